/*
 * Shows local media in a grid whose first tile is a camera entry, sends a picked or captured item
 * to cropping, and delivers the crop result. doCreateView resolves config, builds the loader and
 * grid, then asks the view model to check storage permission. Permission outcomes return through
 * onGranted or onDenied, keyed on the static PermissionConfig.CURRENT_REQUEST_PERMISSION, and
 * loaded albums arrive in onFetchAllAlbumDataObserver. onActivityResult handles the settings
 * return, a capture result (built on an IO thread and merged into the grid and folders) and a crop
 * result (given to the static result listener, optionally after compression, before the activity
 * finishes).
 */
package com.component.component_mine.activity.pictureSelector.selectPicture.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.component.component_common.adapter.RecyclerSpaceItemDecoration;
import com.component.component_mine.R;
import com.component.component_mine.activity.pictureSelector.selectPicture.fragment.adapter.SelectPictureAdapter;
import com.component.component_mine.activity.pictureSelector.selector.base.PictureMediaScannerConnection;
import com.component.component_mine.activity.pictureSelector.selector.config.Crop;
import com.component.component_mine.activity.pictureSelector.selector.config.PictureConfig;
import com.component.component_mine.activity.pictureSelector.selector.config.PictureMimeType;
import com.component.component_mine.activity.pictureSelector.selector.config.PictureSelectionConfig;
import com.component.component_mine.activity.pictureSelector.selector.config.SelectMimeType;
import com.component.component_mine.activity.pictureSelector.selector.entity.LocalMedia;
import com.component.component_mine.activity.pictureSelector.selector.entity.LocalMediaFolder;
import com.component.component_mine.activity.pictureSelector.selector.entity.MediaExtraInfo;
import com.component.component_mine.activity.pictureSelector.selector.interfaces.CompressEngine;
import com.component.component_mine.activity.pictureSelector.selector.interfaces.OnResultCallbackListener;
import com.component.component_mine.activity.pictureSelector.selector.loader.IBridgeMediaLoader;
import com.component.component_mine.activity.pictureSelector.selector.loader.LocalMediaLoader;
import com.component.component_mine.activity.pictureSelector.selector.manager.SelectedManager;
import com.component.component_mine.activity.pictureSelector.selector.permissions.PermissionChecker;
import com.component.component_mine.activity.pictureSelector.selector.permissions.PermissionConfig;
import com.component.component_mine.activity.pictureSelector.selector.permissions.PermissionResultCallback;
import com.component.component_mine.activity.pictureSelector.selector.permissions.PermissionUtil;
import com.component.component_mine.activity.pictureSelector.selector.utils.ActivityCompatHelper;
import com.component.component_mine.activity.pictureSelector.selector.utils.BitmapUtils;
import com.component.component_mine.activity.pictureSelector.selector.utils.MediaUtils;
import com.component.component_mine.activity.pictureSelector.selector.utils.PictureFileUtils;
import com.component.component_mine.activity.pictureSelector.selector.utils.PictureThreadUtils;
import com.component.component_mine.activity.pictureSelector.selector.utils.SdkVersionUtils;
import com.component.component_mine.activity.pictureSelector.selector.utils.ValueOf;
import com.component.component_mine.databinding.LayoutFragmentSelectPictureBinding;
import com.component.module_base.page.BaseFragment;
import com.lanmerel.tv.framework.screen.ScreenFit;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SelectPictureFragment extends BaseFragment<SelectPictureFragmentViewModel, LayoutFragmentSelectPictureBinding>
        implements SelectPictureFragmentView, PermissionResultCallback {

    public static final String TAG = "SelectPictureFragment";
    /**
     * Saved and restored with the instance state and compared in isAddSameImp; a finished capture
     * resets it to 0, so that check is false from then on.
     */
    public int allFolderSize;
    public int currentPosition = -1;   //当前选中 item 下标
    public boolean isCameraMemoryRecycling;
    public PictureSelectionConfig config;
    public IBridgeMediaLoader mLoader;
    public SelectPictureAdapter pictureAdapter;
    public boolean isDisplayCamera;
    /**
     * Folders from the last album load; mergeFolder looks up a capture's folder here by name, or
     * appends a new folder.
     */
    public List<LocalMediaFolder> mAllLocalMediaFolders = new ArrayList<>();
    /**
     * Index 0 holds the camera placeholder with id -1, and real media start at index 1.
     */
    public List<LocalMedia> mAllPictures = new ArrayList<>();

    /**
     * Sets an empty argument bundle; nothing in this class reads arguments back.
     */
    public static SelectPictureFragment getInstance() {
        SelectPictureFragment fragment = new SelectPictureFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public SelectPictureFragmentViewModel createViewModel() {
        return new SelectPictureFragmentViewModel(getActivity().getApplication(), this, new SelectPictureFragmentModel());
    }

    @Override
    public void doCreate(@Nullable Bundle bundle) {

    }

    @Override
    public void doStart() {

    }

    @Override
    public void doStop() {

    }

    @Override
    public void doDestroyView() {

    }

    @Override
    public void doUserVisibleHint(boolean isVisibleToUser) {

    }

    @Override
    public void doResume() {

    }

    @Override
    public void doPause() {

    }

    /**
     * allFolderSize is saved every time, config only when set; doCreateView reads that config back
     * before falling back to the global instance.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(PictureConfig.EXTRA_ALL_FOLDER_SIZE, allFolderSize);
        if (config != null) {
            outState.putParcelable(PictureConfig.EXTRA_PICTURE_SELECTOR_CONFIG, config);
        }
    }

    /**
     * With saved state, only allFolderSize is restored; without it the camera flag is copied from
     * config, so config must be set first, as doCreateView does.
     */
    public void reStartSavedInstance(Bundle bundle) {
        if (bundle != null) {
            allFolderSize = bundle.getInt(PictureConfig.EXTRA_ALL_FOLDER_SIZE);
        } else {
            isDisplayCamera = config.isDisplayCamera;
        }
    }

    @Override
    public void doCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A config saved by onSaveInstanceState wins over the global instance.
        if (savedInstanceState != null) {
            config = savedInstanceState.getParcelable(PictureConfig.EXTRA_PICTURE_SELECTOR_CONFIG);
        }
        //获取全局默认配置
        if (config == null) {
            config = PictureSelectionConfig.getInstance();
        }
        reStartSavedInstance(savedInstanceState);
        mLoader = new LocalMediaLoader(getContext(), config);
        // Zero or negative span counts fall back to 4 columns, e.g. imageSpanCount 0 gives a
        // 4-wide grid.
        int spanCount = config.imageSpanCount <= 0 ? 4 : config.imageSpanCount;
        GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount);
        mViewBinding.pictureRecycler.setLayoutManager(manager);
        // The count check keeps the 5dp spacing from being added twice to the same RecyclerView.
        if (mViewBinding.pictureRecycler.getItemDecorationCount() == 0) {
            mViewBinding.pictureRecycler.addItemDecoration(new RecyclerSpaceItemDecoration(ScreenFit.dp2px_(getContext(), 5.0F), 0, false, LinearLayoutManager.VERTICAL));
        }
        // 解决调用 notifyItemChanged 导致图片闪烁的问题
        RecyclerView.ItemAnimator itemAnimator = mViewBinding.pictureRecycler.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            mViewBinding.pictureRecycler.setItemAnimator(null);
        }
        mViewBinding.pictureRecycler.setHasFixedSize(true);
        //检测是否有SD卡读写权限,无权限则请求权限
        mViewModel.checkExternalStoragePermission(this, mLoader);
    }

    @Override
    public void doDestroy() {
        //每走过一次onDestroy就释放一下
        PictureSelectionConfig.destroy();
    }

    /**
     * PermissionChecker receives this fragment as the PermissionResultCallback, so the outcome
     * comes back through onGranted or onDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionChecker.getInstance().onRequestPermissionsResult(grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three request codes are handled, and any other code does nothing beyond the super call.
        switch (requestCode) {
            // Return from the settings screen that onDenied opens with 1102; the permission last
            // requested decides between reloading albums and reopening the camera, and only if
            // that permission is now held.
            case 1102:
                //权限设置返回
                if (PermissionConfig.CURRENT_REQUEST_PERMISSION == PermissionConfig.READ_WRITE_EXTERNAL_STORAGE) {
                    if (PermissionChecker.isCheckReadStorage(getContext())) {
                        //重新获取所有专辑
                        mViewModel.loadAllAlbum(mLoader);
                    }
                } else if (PermissionConfig.CURRENT_REQUEST_PERMISSION == PermissionConfig.CAMERA) {
                    if (PermissionChecker.isCheckCamera(getContext())) {
                        //重新打开相机
                        mViewModel.openCamera(this, config);
                    }
                }
                break;
            // The path is resolved and the LocalMedia built inside an IO task, because building
            // reads the file and may rotate it; onSuccess then updates the grid.
            case 909:
                if (resultCode == Activity.RESULT_OK) {
                    PictureThreadUtils.executeByIo(new PictureThreadUtils.SimpleTask<LocalMedia>() {
                        @Override
                        public LocalMedia doInBackground() throws IOException {
                            String outPutCameraPath = getOutputPath(data);
                            // 自定义拍照保存路径
                            if (!TextUtils.isEmpty(outPutCameraPath)) {
                                config.cameraPath = outPutCameraPath;
                            }
                            // With no path from the intent and none stored in config, the task
                            // yields null and onSuccess does nothing.
                            if (TextUtils.isEmpty(config.cameraPath)) {
                                return null;
                            }
                            return buildLocalMedia(config.cameraPath);
                        }

                        @Override
                        public void onSuccess(LocalMedia result) {
                            PictureThreadUtils.cancel(this);
                            if (result != null) {
                                onScannerScanFile(result);
                                // Inserting at 1 keeps the placeholder at index 0; the
                                // range-changed call rebinds every item from 1 to the end, since
                                // each one moved down by one.
                                mAllPictures.add(1, result);
                                if (pictureAdapter != null) {
                                    pictureAdapter.notifyItemInserted(1);
                                    pictureAdapter.notifyItemRangeChanged(1, pictureAdapter.getData().size());
                                }
                                // The capture goes straight to cropping and is then merged into
                                // the folder list; resetting allFolderSize makes later
                                // isAddSameImp calls return false.
                                mViewModel.openCropPage(SelectPictureFragment.this, result);
                                mergeFolder(result);
                                allFolderSize = 0;
                            }
                        }
                    });
                }
                break;
            // The crop result is applied to the first selected item, so a null or empty selection
            // returns early and the activity stays open.
            case 69:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<LocalMedia> list = SelectedManager.getSelectedResult();
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    LocalMedia item = list.get(0);
                    Uri output = Crop.getOutput(data);
                    // A null crop output gives an empty cut path, which marks the item as not cut;
                    // the same cut path becomes the sandbox path.
                    String cutPath = output != null ? output.getPath() : "";
                    item.setCutPath(cutPath);
                    item.setCut(!TextUtils.isEmpty(item.getCutPath()));
                    item.setCropImageWidth(Crop.getOutputImageWidth(data));
                    item.setCropImageHeight(Crop.getOutputImageHeight(data));
                    item.setCropOffsetX(Crop.getOutputImageOffsetX(data));
                    item.setCropOffsetY(Crop.getOutputImageOffsetY(data));
                    item.setCropResultAspectRatio(Crop.getOutputCropAspectRatio(data));
                    item.setCustomData(Crop.getOutputCustomExtraData(data));
                    item.setSandboxPath(item.getCutPath());
                    // Delivery and finish are both skipped when the activity is already destroyed.
                    if (!ActivityCompatHelper.isDestroy(getActivity())) {
                        CompressEngine compressEngine = PictureSelectionConfig.compressEngine;
                        if (compressEngine != null) {
                            // With a compress engine set, the result listener and finish run
                            // inside the compress callback.
                            compressEngine.onStartCompress(getContext(), list, result -> {
                                OnResultCallbackListener<LocalMedia> onResultCallListener = PictureSelectionConfig.onResultCallListener;
                                if (onResultCallListener != null) {
                                    onResultCallListener.onResult(list);
                                }
                                getActivity().finish();
                            });
                        } else {
                            // Without a compress engine the listener gets the list at once, and
                            // the activity finishes even if no listener is set.
                            OnResultCallbackListener<LocalMedia> onResultCallListener = PictureSelectionConfig.onResultCallListener;
                            if (onResultCallListener != null) {
                                onResultCallListener.onResult(list);
                            }
                            getActivity().finish();
                        }
                    }
                }
                break;
        }
    }


    /**
     * A new adapter is created on every call. A null or empty album list leaves only the
     * placeholder and keeps the previous folder list; otherwise the first album becomes the
     * current folder and supplies the media.
     */
    @Override
    public void onFetchAllAlbumDataObserver(List<LocalMediaFolder> separationAlbumList) {
        mAllPictures.clear();
        //第一项是拍照
        LocalMedia localMedia = new LocalMedia();
        localMedia.setId(-1L);
        mAllPictures.add(localMedia);
        if (separationAlbumList != null && separationAlbumList.size() != 0) {
            mAllLocalMediaFolders.clear();
            mAllLocalMediaFolders.addAll(separationAlbumList);
            LocalMediaFolder currentLocalMediaFolder = separationAlbumList.get(0);
            //设置默认当前文件夹。
            SelectedManager.setCurrentLocalMediaFolder(currentLocalMediaFolder);
            mAllPictures.addAll(currentLocalMediaFolder.getData());
        }
        pictureAdapter = new SelectPictureAdapter(mAllPictures);
        mViewBinding.pictureRecycler.setAdapter(pictureAdapter);
        // Clicks are routed by child view id: the camera tile first checks camera permission, and
        // an image tile opens crop for the mAllPictures entry at that position.
        pictureAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.select_pic_camera) {
                //打开相机
                mViewModel.checkCameraPermission(this, config);
            } else if (id == R.id.select_pic_img){
                mViewModel.openCropPage(this, mAllPictures.get(position));
            }
        });
    }


    /**
     * The static CURRENT_REQUEST_PERMISSION tells which flow asked, so this one callback serves
     * both the camera and storage requests.
     */
    @Override
    public void onGranted() {
        if (PermissionConfig.CURRENT_REQUEST_PERMISSION == PermissionConfig.CAMERA) {
            mViewModel.openCamera(this, config);
        } else if (PermissionConfig.CURRENT_REQUEST_PERMISSION == PermissionConfig.READ_WRITE_EXTERNAL_STORAGE) {
            mViewModel.loadAllAlbum(mLoader);
        }
    }

    /**
     * Any denial opens the settings screen with request code 1102, and onActivityResult checks the
     * permission again on return.
     */
    @Override
    public void onDenied() {
        PermissionUtil.goIntentSetting(this, false, 1102);
    }

    /**
     * 获取输出路径
     */
    public String getOutputPath(Intent data) {
        if (data != null) {
            Uri uri = null;
            if (config.chooseMode == SelectMimeType.ofAudio()) {
                if (data.getData() != null) {
                    uri = data.getData();
                } else {
                    uri = data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                }
            } else {
                uri = data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            }
            if (uri != null) {
                return PictureMimeType.isContent(uri.toString()) ? uri.toString() : uri.getPath();
            }
        }
        return null;
    }

    /**
     * create LocalMedia
     */
    public LocalMedia buildLocalMedia(String newPath) throws IOException {
        // Returns null when the activity is gone, and the capture callback then skips the insert.
        if (ActivityCompatHelper.isDestroy(getActivity())) {
            return null;
        }
        long id, folderBucketId;
        File cameraFile;
        String mimeType;
        int lastIndexOf;
        // A content URI is resolved to a real file for its mime type, size and bucket, while the
        // id comes from the URI itself.
        if (PictureMimeType.isContent(newPath)) {
            Uri cameraUri = Uri.parse(newPath);
            String absolutePath = PictureFileUtils.getPath(getActivity(), cameraUri);
            cameraFile = new File(absolutePath);
            mimeType = MediaUtils.getMimeTypeFromMediaUrl(cameraFile.getAbsolutePath());
            if (PictureFileUtils.isMediaDocument(cameraUri)) {
                String documentId = DocumentsContract.getDocumentId(cameraUri);
                if (!TextUtils.isEmpty(documentId)) {
                    // Media document ids take the form type:number, so the part after the colon is
                    // the id, e.g. image:42 gives 42; without a colon or id the id is 0.
                    String[] split = documentId.split(":");
                    if (split.length > 1) {
                        id = ValueOf.toLong(split[1]);
                    } else {
                        id = 0L;
                    }
                } else {
                    id = 0L;
                }
            } else if (PictureFileUtils.isDownloadsDocument(cameraUri)) {
                String documentId = DocumentsContract.getDocumentId(cameraUri);
                id = ValueOf.toLong(documentId);
            } else {
                lastIndexOf = newPath.lastIndexOf("/") + 1;
                id = lastIndexOf > 0 ? ValueOf.toLong(newPath.substring(lastIndexOf)) : System.currentTimeMillis();
            }
            folderBucketId = PictureMimeType.isHasAudio(mimeType)
                    ? MediaUtils.generateSoundsBucketId(getContext(), cameraFile, "")
                    : MediaUtils.generateCameraBucketId(getContext(), cameraFile, "");
        } else {
            // A plain file path carries no media id, so the current time in milliseconds becomes
            // the id, and the bucket is derived with config.outPutCameraDir instead of an empty
            // directory.
            cameraFile = new File(newPath);
            mimeType = MediaUtils.getMimeTypeFromMediaUrl(cameraFile.getAbsolutePath());
            id = System.currentTimeMillis();
            folderBucketId = PictureMimeType.isHasAudio(mimeType)
                    ? MediaUtils.generateSoundsBucketId(getContext(), cameraFile, config.outPutCameraDir)
                    : MediaUtils.generateCameraBucketId(getContext(), cameraFile, config.outPutCameraDir);
        }
        if (PictureMimeType.isHasImage(mimeType)) {
            if (config.isCameraRotateImage) {
                //纠正自带相机拍照旋转问题
                BitmapUtils.rotateImage(getContext(), newPath);
            }
        }
        // Size and duration are read by media type, and anything that is neither video nor audio
        // is read as an image.
        MediaExtraInfo audioVideoExtraData;
        if (PictureMimeType.isHasVideo(mimeType)) {
            audioVideoExtraData = MediaUtils.getVideoSize(getContext(), newPath);
        } else if (PictureMimeType.isHasAudio(mimeType)) {
            audioVideoExtraData = MediaUtils.getAudioSize(getContext(), newPath);
        } else {
            audioVideoExtraData = MediaUtils.getImageSize(getContext(), newPath);
        }
        // 生成拍照父路径
        String cameraFileName = MediaUtils.generateCameraFolderName(cameraFile.getAbsolutePath());
        // lastModified is in milliseconds, so dividing by 1000 stores seconds.
        LocalMedia localMedia = LocalMedia.parseLocalMedia(id, newPath, cameraFile.getAbsolutePath(), cameraFile.getName(),
                cameraFileName, audioVideoExtraData.getDuration(), config.chooseMode, mimeType, audioVideoExtraData.getWidth(),
                audioVideoExtraData.getHeight(), cameraFile.length(), folderBucketId, cameraFile.lastModified() / 1000);
        // From Android Q, a plain file path is also kept as the sandbox path, while a content URI
        // gets none.
        if (SdkVersionUtils.isQ()) {
            localMedia.setSandboxPath(PictureMimeType.isContent(newPath) ? null : newPath);
        }
        return localMedia;
    }


    /**
     * From Android Q, only videos whose camera path is a content URI are scanned. Below Q, the
     * real path or the camera path is scanned, and for an image the newest DCIM image id is
     * removed when one is found, which is any value other than -1.
     */
    public final void onScannerScanFile(LocalMedia media) {
        if (ActivityCompatHelper.isDestroy(getActivity())) {
            return;
        }
        if (SdkVersionUtils.isQ()) {
            if (PictureMimeType.isHasVideo(media.getMimeType())) {
                if (PictureMimeType.isContent(config.cameraPath)) {
                    new PictureMediaScannerConnection(getActivity(), media.getRealPath());
                }
            }
        } else {
            String scanPath = PictureMimeType.isContent(config.cameraPath) ? media.getRealPath() : config.cameraPath;
            new PictureMediaScannerConnection(getActivity(), scanPath);
            if (PictureMimeType.isHasImage(media.getMimeType())) {
                int lastImageId = MediaUtils.getDCIMLastImageId(getContext());
                if (lastImageId != -1) {
                    MediaUtils.removeMedia(getContext(), lastImageId);
                }
            }
        }
    }

    /**
     * 将拍照结果合并到相册文件夹
     */
    public final void mergeFolder(LocalMedia media) {
        // Temporary camera folder built from the adapter's data minus its first entry, with bucket
        // id -1; it becomes current only when SelectedManager has no current folder.
        LocalMediaFolder cameraFolder = new LocalMediaFolder();
        // 创建新的相册
        cameraFolder.setFirstImagePath(media.getPath());
        cameraFolder.setFirstMimeType(media.getMimeType());
        List<LocalMedia> data = new ArrayList<>(pictureAdapter.getData().subList(1, pictureAdapter.getData().size()));
        //设置数据
        cameraFolder.setData(data);
        cameraFolder.setBucketId(-1);
        cameraFolder.setFolderTotalNum(isAddSameImp(cameraFolder.getFolderTotalNum()) ? cameraFolder.getFolderTotalNum()
                : cameraFolder.getFolderTotalNum() + 1);
        if (SelectedManager.getCurrentLocalMediaFolder() == null) {
            SelectedManager.setCurrentLocalMediaFolder(cameraFolder);
        }
        LocalMediaFolder newFolder = null;
        // The first folder whose name equals the capture's parent folder name is taken.
        for (int i = 0; i < mAllLocalMediaFolders.size(); i++) {
            LocalMediaFolder folder = mAllLocalMediaFolders.get(i);
            if (TextUtils.equals(folder.getFolderName(), media.getParentFolderName())) {
                newFolder = folder;
                break;
            }
        }
        if (newFolder != null) {
            // Since && binds tighter than ||, the capture is prepended when paging is off and the
            // count is not a repeat, or when either output directory is set.
            if (!config.isPageStrategy && !isAddSameImp(cameraFolder.getFolderTotalNum())
                    || !TextUtils.isEmpty(config.outPutCameraDir)
                    || !TextUtils.isEmpty(config.outPutAudioDir))
                newFolder.getData().add(0, media);
            // A bucket id of -1 or 0 counts as unset and takes the capture's bucket.
            if (newFolder.getBucketId() == -1 || newFolder.getBucketId() == 0) {
                newFolder.setBucketId(media.getBucketId());
            }
            // The count grows by one unless isAddSameImp reports the total as already counted.
            newFolder.setFolderTotalNum(isAddSameImp(cameraFolder.getFolderTotalNum()) ? newFolder.getFolderTotalNum()
                    : newFolder.getFolderTotalNum() + 1);
            newFolder.setFirstImagePath(config.cameraPath);
            newFolder.setFirstMimeType(media.getMimeType());
        } else {
            // No folder matched, so a new one named after the capture's parent folder is appended;
            // the capture joins its data only when an output directory is set.
            newFolder = new LocalMediaFolder();
            newFolder.setFolderName(media.getParentFolderName());
            newFolder.setBucketId(media.getBucketId());
            mAllLocalMediaFolders.add(newFolder);
            if (!TextUtils.isEmpty(config.outPutCameraDir) || !TextUtils.isEmpty(config.outPutAudioDir))
                newFolder.getData().add(0, media);
            newFolder.setFolderTotalNum(isAddSameImp(cameraFolder.getFolderTotalNum()) ? newFolder.getFolderTotalNum()
                    : newFolder.getFolderTotalNum() + 1);
            newFolder.setFirstImagePath(config.cameraPath);
            newFolder.setFirstMimeType(media.getMimeType());
        }
    }

    /**
     * 是否重复添加
     */
    public final boolean isAddSameImp(int num) {
        // True only when num is non-zero and a positive allFolderSize is smaller than num. For
        // example, allFolderSize 10 with num 12 gives true and with num 8 gives false, and
        // allFolderSize 0 (as after a capture) gives false.
        if (num == 0) {
            return false;
        }
        if (allFolderSize > 0) {
            if (allFolderSize < num) {
                return true;
            }
        }
        return false;
    }
}
