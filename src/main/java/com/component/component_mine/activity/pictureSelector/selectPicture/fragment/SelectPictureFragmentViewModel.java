/*
 * Runs the picture grid's actions for its fragment. These are permission requests whose grant
 * callbacks land on the fragment, album loading whose result goes straight to the page view,
 * launching the camera, and opening the crop page for one chosen picture. The fragment passes
 * itself in, and each launcher stops quietly when the fragment has no activity. Results come back
 * under request codes 909 for the camera and 69 for the crop.
 */
package com.component.component_mine.activity.pictureSelector.selectPicture.fragment;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_mine.activity.pictureSelector.crop.UCrop;
import com.component.component_mine.activity.pictureSelector.selector.MySandboxFileEngine;
import com.component.component_mine.activity.pictureSelector.selector.config.PictureMimeType;
import com.component.component_mine.activity.pictureSelector.selector.config.PictureSelectionConfig;
import com.component.component_mine.activity.pictureSelector.selector.engine.SandboxFileEngine;
import com.component.component_mine.activity.pictureSelector.selector.entity.LocalMedia;
import com.component.component_mine.activity.pictureSelector.selector.loader.IBridgeMediaLoader;
import com.component.component_mine.activity.pictureSelector.selector.manager.SelectedManager;
import com.component.component_mine.activity.pictureSelector.selector.permissions.PermissionChecker;
import com.component.component_mine.activity.pictureSelector.selector.permissions.PermissionConfig;
import com.component.component_mine.activity.pictureSelector.selector.utils.DateUtils;
import com.component.component_mine.activity.pictureSelector.selector.utils.MediaStoreUtils;
import com.component.module_base.page.PageViewModel;

import java.io.File;
import java.util.ArrayList;

/**
 * The picture grid's work: permissions, album loading, the camera and the crop page.
 */
public class SelectPictureFragmentViewModel extends PageViewModel<SelectPictureFragmentView, SelectPictureFragmentModel> {

    public MutableLiveData<SelectPictureFragmentModel> modelMutableLiveData = new MutableLiveData<>();

    public SelectPictureFragmentViewModel(@NonNull Application application, @NonNull SelectPictureFragmentView pageView, @NonNull SelectPictureFragmentModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public SelectPictureFragmentView pageView() {
        return pageView;
    }

    @Override
    public SelectPictureFragmentModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<SelectPictureFragmentModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    /**
     * Asks for storage access; the fragment's onGranted then loads the albums.
     */
    public void checkExternalStoragePermission(SelectPictureFragment fragment, IBridgeMediaLoader loader) {
        PermissionChecker.getInstance().requestPermissions(fragment, PermissionConfig.READ_WRITE_EXTERNAL_STORAGE, fragment);
    }

    /**
     * The loader's callback hands the folder list to the page view unchanged.
     */
    public void loadAllAlbum(IBridgeMediaLoader loader) {
        loader.loadAllAlbum(folders -> pageView().onFetchAllAlbumDataObserver(folders));
    }

    /**
     * Asks for the camera; the fragment's onGranted then opens it.
     */
    public void checkCameraPermission(SelectPictureFragment fragment, PictureSelectionConfig config) {
        PermissionChecker.getInstance().requestPermissions(fragment, PermissionConfig.CAMERA, fragment);
    }

    /**
     * Opens the camera app; the picture lands in config.cameraPath and comes back under 909.
     */
    public void openCamera(SelectPictureFragment fragment, PictureSelectionConfig config) {
        if (fragment.getActivity() == null) {
            return;
        }
        // A null output URI ends the call without opening the camera.
        Uri outUri = MediaStoreUtils.createCameraOutImageUri(fragment.getActivity(), config);
        if (outUri == null) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        // Lets the camera app write the picture into outUri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, 909);
    }

    /**
     * Makes media the only selected picture and opens the square crop page; the result comes back
     * under 69.
     */
    public void openCropPage(SelectPictureFragment fragment, LocalMedia media) {
        if (fragment.getActivity() == null) {
            return;
        }
        // After these two calls the selection holds exactly this one media.
        SelectedManager.clearSelectResult();
        SelectedManager.addSelectResult(media);
        String path = media.getAvailablePath();
        Uri inputUri = PictureMimeType.isContent(path) || PictureMimeType.isHasHttp(path) ? Uri.parse(path) : Uri.fromFile(new File(path));
        // Uses the configured sandbox engine, or this module's own when none is set, for both the
        // output file and the crop output folder.
        SandboxFileEngine sandboxFileEngine = PictureSelectionConfig.sandboxFileEngine != null
                ? PictureSelectionConfig.sandboxFileEngine : new MySandboxFileEngine();
        String sandbox = sandboxFileEngine.getSandboxPath(fragment.getActivity());
        // The output is a CROP_-prefixed .jpg in the sandbox folder.
        Uri destinationUri = Uri.fromFile(new File(sandbox, DateUtils.getCreateFileName("CROP_") + ".jpg"));
        UCrop.Options options = new UCrop.Options();
        // Fixed 1:1 crop with a circular dim layer and no frame, grid or bottom controls.
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);
        options.setShowCropFrame(false);
        options.setShowCropGrid(false);
        options.setCircleDimmedLayer(true);
        options.withAspectRatio(1.0f, 1.0f);
        options.setCropOutputPathDir(sandbox);
        options.isForbidCropGifWebp(true);
        // The crop page receives the source path as a one-item data source list.
        ArrayList<String> dataSource = new ArrayList<>();
        dataSource.add(path);
        UCrop uCrop = UCrop.of(inputUri, destinationUri, dataSource);
        uCrop.withOptions(options);
        // Started with both the activity and the fragment, under request code 69.
        uCrop.start(fragment.getActivity(), fragment, 69);
    }
}
