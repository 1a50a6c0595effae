/*
 * Backs the settings screen: it reports login status, app version and storage size, checks for an
 * app update, logs the user out, and runs the avatar change flow. Results go back through
 * callbacks on SettingPageView, except the update check, which also publishes the page model
 * through modelMutableLiveData. In the avatar flow, openAlbum picks, crops and compresses one
 * image and hands it to uploadUserIcon, which sends it as a multipart form and reports the result
 * on the main thread. The camera helpers form a separate chain: getOutputPath turns a result
 * intent into a path, buildLocalMedia turns that path into a LocalMedia, and openCropPage opens
 * the crop screen on it. The media helpers share the PictureSelectionConfig singleton.
 */
package com.component.component_mine.activity.setting;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.component.component_common.BaseModel;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_mine.activity.pictureSelector.crop.UCrop;
import com.component.component_mine.activity.pictureSelector.crop.UCropImageEngine;
import com.component.component_mine.activity.pictureSelector.selector.GlideEngine;
import com.component.component_mine.activity.pictureSelector.selector.ImageCompressEngine;
import com.component.component_mine.activity.pictureSelector.selector.ImageCropEngine;
import com.component.component_mine.activity.pictureSelector.selector.MySandboxFileEngine;
import com.component.component_mine.activity.pictureSelector.selector.base.PictureMediaScannerConnection;
import com.component.component_mine.activity.pictureSelector.selector.base.PictureSelector;
import com.component.component_mine.activity.pictureSelector.selector.config.PictureMimeType;
import com.component.component_mine.activity.pictureSelector.selector.config.PictureSelectionConfig;
import com.component.component_mine.activity.pictureSelector.selector.config.SelectMimeType;
import com.component.component_mine.activity.pictureSelector.selector.entity.LocalMedia;
import com.component.component_mine.activity.pictureSelector.selector.entity.MediaExtraInfo;
import com.component.component_mine.activity.pictureSelector.selector.interfaces.OnResultCallbackListener;
import com.component.component_mine.activity.pictureSelector.selector.manager.SelectedManager;
import com.component.component_mine.activity.pictureSelector.selector.utils.ActivityCompatHelper;
import com.component.component_mine.activity.pictureSelector.selector.utils.BitmapUtils;
import com.component.component_mine.activity.pictureSelector.selector.utils.DateUtils;
import com.component.component_mine.activity.pictureSelector.selector.utils.ImageLoaderUtils;
import com.component.component_mine.activity.pictureSelector.selector.utils.MediaStoreUtils;
import com.component.component_mine.activity.pictureSelector.selector.utils.MediaUtils;
import com.component.component_mine.activity.pictureSelector.selector.utils.PictureFileUtils;
import com.component.component_mine.activity.pictureSelector.selector.utils.SdkVersionUtils;
import com.component.component_mine.activity.pictureSelector.selector.utils.ValueOf;
import com.component.component_mine.model.UpdateAppModel;
import com.component.component_mine_export.IMineFragmentService;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.BaseApp;
import com.component.module_base.page.PageViewModel;
import com.component.module_base.statistics.behavior.Behavior;
import com.component.module_base.statistics.behavior.Statistics;
import com.component.module_base.utils.AppUtils;
import com.component.module_base.utils.DevicesInfoUtils;
import com.component.module_base.utils.ExtCache;
import com.component.module_base.utils.PathUtil;
import com.component.module_base.utils.PermissionUtils;
import com.lanmerel.tv.framework.MainLooper;
import com.lanmerel.tv.log.L;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import lanmerel.tv.cache.CacheHelper;

/**
 * Implements Behavior, so parameters() and headers() supply the statistics fields for this page,
 * and the generic types bind it to SettingPageView callbacks and SettingPageModel data.
 */
public class SettingPageViewModel extends PageViewModel<SettingPageView, SettingPageModel> implements Behavior {
    public static final String TAG = "SettingPageViewModel";
    /**
     * Exposed through mutablePageModel(); only checkAppVersionIsLatest writes it, with the updated
     * page model on success or null on failure, so observers must accept null.
     */
    public MutableLiveData<SettingPageModel> modelMutableLiveData = new MutableLiveData<>();
    /**
     * Resolved once when the view model is built; it supplies the login flag, the last logout
     * reason, and the user's tel, id and token for the requests below.
     */
    public final IMineFragmentService mineFragmentService = MineFragmentServiceManager.getMineFragmentService();

    public SettingPageViewModel(@NonNull Application application, @NonNull SettingPageView pageView, @NonNull SettingPageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public SettingPageView pageView() {
        return pageView;
    }

    @Override
    public SettingPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<SettingPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    /**
     * Reads the login flag synchronously and forwards it to the view; no network call is made.
     */
    public void fetchUserLoginStatus() {
        boolean isLogged = mineFragmentService.isLogged();
        pageView().onUserLoginStatusObserver(isLogged);
    }

    /**
     * Reports the version name and an app size that leaves out the Glide-style "diskCache" folder
     * under the cache dir; a missing folder counts as 0 bytes.
     */
    public void fetchOtherSettingData(Context context) {
        String curVersionName = AppUtils.getAppVersionName(context);
        try {
            File file = new File(context.getCacheDir(), "diskCache");
            long folderSize = 0L;
            if (file.exists()) {
                folderSize = AppUtils.getFolderSize(file);
            }
            L.e("AppUtils", "diskCacheFolderSize--->>>" + AppUtils.getFormatSize(folderSize));
            // The lambda below can only capture an effectively final local, so the size is copied
            // out of the reassigned folderSize.
            long finalFolderSize = folderSize;
            // The package size arrives asynchronously; the shown figure is totalSize minus the
            // disk cache, e.g. a total of 50 MB with 8 MB of disk cache is shown as 42 MB.
            AppUtils.getAppPackageSizeInfo(context,
                    (succeeded, stats, totalSize) -> pageView().onOtherSettingDataObserver(curVersionName, AppUtils.getFormatSize((totalSize - finalFolderSize))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the update service whether a newer build exists, identifying the app by device id,
     * package name and version code.
     */
    public void checkAppVersionIsLatest(Context context) {
        String userId = "xxxxxxxxxxxx";
        // Only the query part is built here; it is appended directly to ASM_ROOT_URL, so that root
        // must already end where the parameters begin.
        String url = "&appDeviceId=" + userId + "&appPackage=" + context.getPackageName() + "&appVer=" + AppUtils.getAppVersionCode(context);

        HttpRequestManager.getInstance().<UpdateAppModel>httpGetRequest(HttpRequestManager.ASM_ROOT_URL + url, UpdateAppModel.class, new HttpRequestManager.OnHttpRequestListener<UpdateAppModel>() {
            @Override
            public void onRequestSuccess(UpdateAppModel updateAppModel) {
                // The model is stored before the LiveData is set and the view is notified, so both
                // observers read the same UpdateAppModel from pageModel().
                pageModel().setUpdateAppModel(updateAppModel);
                modelMutableLiveData.setValue(pageModel());
                pageView().onCheckAppVersionDataObserver();
            }

            @Override
            public void onRequestFail(int responseCode, String errorMsg) {
                // A failure clears the LiveData instead of calling the view, so the page learns of
                // it only by observing a null value.
                modelMutableLiveData.setValue(null);
            }
        });
    }

    /**
     * Sends a logout request for the current account and clears the local login cache only when
     * the server confirms it.
     */
    @Statistics
    public void logout(Context context) {
        // The account is identified by the user's tel, id and token, plus the device id and the
        // protocol version.
        Map<String, String> commonParamsMap = new HashMap<>();
        commonParamsMap.put("accountId", mineFragmentService.getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        commonParamsMap.put("userId", mineFragmentService.getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        commonParamsMap.put("userToken", mineFragmentService.getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        commonParamsMap.put("mac", DevicesInfoUtils.fetchDeviceID(context));
        commonParamsMap.put("version", HttpRequestManager.UDS_VERSION);
        String url = String.format("%suser/ctmlogin/logout", HttpRequestManager.BMS_ROOT_URL);
        HttpRequestManager.getInstance().<BaseModel>httpPostRequest(url, commonParamsMap, BaseModel.class, new HttpRequestManager.OnHttpRequestListener<BaseModel>() {
            @Override
            public void onRequestSuccess(BaseModel bmsModel) {
                // An HTTP success can still carry a business failure; any code other than 200
                // leaves the cached login untouched and reports false.
                if (bmsModel.getCode() != 200) {
                    pageView().onLogoutObserver(false);
                    return;
                }
                // Drops the cached user info, email, pre-login token and the cached code so the
                // next start sees no logged-in user.
                CacheHelper.getDisk().remove("userInfo");
                CacheHelper.getDisk().remove(MineFragmentServiceManager.USER_INFO_TYPE.USER_EMAIL.name());
                CacheHelper.getDisk().remove("tvbPreLoginToken");
                CacheHelper.getDisk().remove(MineFragmentServiceManager.USER_INFO_TYPE.USER_DU_CODE.name());
                // Both login timestamps are reset to 0 instead of removed, so readers get a zero
                // time rather than a missing key.
                ExtCache.setLong("hmvod_login_time_cache_key", 0);
                ExtCache.setLong("tvb_pre_login_time_cache_key", 0);

                pageView().onLogoutObserver(true);
            }

            @Override
            public void onRequestFail(int responseCode, String errorMsg) {
                pageView().onLogoutObserver(false);
            }
        });
    }

    /**
     * Request codes for results passed back to the hosting activity; REQUEST_CAMERA_PERMISSION is
     * the code used when asking again for camera access.
     */
    public static final int REQUEST_ALBUM = 0x01;
    public static final int REQUEST_CAMERA = 0x02;
    public static final int REQUEST_EDIT = 0x03;
    public static final int REQUEST_CAMERA_PERMISSION = 0x04;
    /**
     * Set only by openCropIconImg on Android 11 and above: it holds the MediaStore row that the
     * system crop writes into.
     */
    public Uri cutUri;
    /**
     * Timestamp-based name of the last crop output, refreshed on each openCropIconImg call.
     */
    public String cropHeadImgName;
    /**
     * Shared selector configuration singleton; getOutputPath, buildLocalMedia, onScannerScanFile
     * and the camera URI creation all read its mode, camera path and output directory.
     */
    public final PictureSelectionConfig selectionConfig = PictureSelectionConfig.getInstance();

    /**
     * 相册
     *
     * @param activity
     */
    public void openAlbum(Activity activity) {
        // Opens the image-only gallery in single mode with direct return, so one tap returns at
        // once after the crop and compress engines have run.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())// 设置图片加载引擎
                .setCropEngine(new ImageCropEngine(activity))// 设置裁剪引擎
                .setCompressEngine(new ImageCompressEngine())// 设置压缩引擎
                .setSandboxFileEngine(new MySandboxFileEngine())// 设置沙盒缓存目录，特殊处理路径
                .setSelectionMode(1)// 单选
                .setLanguage(1)// 设置语言
                .setQuerySortOrder("")// 设置查询图片的排序方式
                .setOutputCameraDir("")
                .isDisplayTimeAxis(false)// 是否显示时间轴效果
                .isPageStrategy(false)// 分页加载
                .isDisplayCamera(true)// 是否显示拍照
                .isWithSelectVideoImage(false)// 图片视频同时选择
                .isDirectReturnSingle(true) // 单图时，是否点击后直接return（true|false）
                .isGif(false)// 是否显示gif图
                .forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // An empty or null result, like a cancel, starts no upload; with single selection
                // only the first item matters.
                if (null != result && result.size() != 0) {
                    //单选
                    LocalMedia media = result.get(0);
                    L.e(TAG, "文件名: " + media.getFileName());
                    L.e(TAG, "是否压缩:" + media.isCompressed());
                    L.e(TAG, "压缩:" + media.getCompressPath());
                    L.e(TAG, "原图:" + media.getPath());
                    L.e(TAG, "绝对路径:" + media.getRealPath());
                    L.e(TAG, "是否裁剪:" + media.isCut());
                    L.e(TAG, "裁剪:" + media.getCutPath());
                    L.e(TAG, "是否开启原图:" + media.isOriginal());
                    L.e(TAG, "原图路径:" + media.getOriginalPath());
                    L.e(TAG, "沙盒路径:" + media.getSandboxPath());
                    L.e(TAG, "原始宽高: " + media.getWidth() + "x" + media.getHeight());
                    L.e(TAG, "裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
                    L.e(TAG, "文件大小: " + media.getSize());
                    // 优先使用压缩图片，没有压缩图片时使用裁剪图片
                    String path = media.getCompressPath();
                    if (TextUtils.isEmpty(path)) {
                        path = media.getCutPath();
                    }
                    File file = new File(path);
                    uploadUserIcon(file);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 相机
     *
     * @param activity
     */
    public void openCamera(Activity activity) {
        // Starts the system camera only once CAMERA is granted; otherwise it asks for it again
        // under REQUEST_CAMERA_PERMISSION.
        String needPermissions = Manifest.permission.CAMERA;
        PermissionUtils.checkPermission(activity, needPermissions, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                Uri cameraOutImageUri;
                String cameraAction;
                cameraAction = MediaStore.ACTION_IMAGE_CAPTURE;
                Intent takePictureIntent = new Intent(cameraAction);
                // The output URI is built from selectionConfig; if it cannot be created, no camera
                // is launched and nothing is reported.
                cameraOutImageUri = MediaStoreUtils.createCameraOutImageUri(activity, selectionConfig);
                if (cameraOutImageUri != null) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutImageUri);
                    // With EXTRA_OUTPUT set, the photo is written to that URI and the activity
                    // receives the result under request code 909.
                    activity.startActivityForResult(takePictureIntent, 909);
                }
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                // Both denial cases issue the same request, so the outcome is left to the system
                // dialog and the activity's permission callback.
                PermissionUtils.requestPermission(activity, needPermissions, REQUEST_CAMERA_PERMISSION);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDoNotAsk(String... permission) {
                PermissionUtils.requestPermission(activity, needPermissions, REQUEST_CAMERA_PERMISSION);
            }
        });
    }

    /**
     * Turns a camera or recorder result intent into a path string, or null when the intent or its
     * URI is missing.
     */
    public String getOutputPath(Intent intent) {
        if (intent != null) {
            Uri resultUri;
            // Only audio mode trusts intent.getData() first; other modes read the URI that was
            // passed in as EXTRA_OUTPUT.
            if (selectionConfig.chooseMode == SelectMimeType.ofAudio()) {
                // 音频单独处理
                if (intent.getData() != null) {
                    resultUri = intent.getData();
                } else {
                    resultUri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                }
            } else {
                resultUri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            }
            if (resultUri != null) {
                String url = resultUri.toString();
                return PictureMimeType.isContent(url) ? url : resultUri.getPath();
            }
        }
        return null;
    }

    /**
     * Builds a LocalMedia for a newly captured file from either a content URI or a plain path; it
     * returns null if the activity is already destroyed, so callers must check.
     */
    public LocalMedia buildLocalMedia(Activity activity, String absolutePath) throws IOException {
        if (ActivityCompatHelper.isDestroy(activity)) {
            return null;
        }
        long id = 0;
        long bucketId;
        String mimeType;
        File file;
        if (PictureMimeType.isContent(absolutePath)) {
            Uri parse = Uri.parse(absolutePath);
            String path = PictureFileUtils.getPath(activity, parse);
            file = new File(path);
            mimeType = MediaUtils.getMimeTypeFromMediaUrl(file.getAbsolutePath());
            if (PictureFileUtils.isMediaDocument(parse)) {
                final String docId = DocumentsContract.getDocumentId(parse);
                if (!TextUtils.isEmpty(docId)) {
                    // A media document id has the form "image:42"; the part after the colon, 42,
                    // becomes the media id.
                    final String[] split = docId.split(":");
                    if (split.length > 1) {
                        id = ValueOf.toLong(split[1]);
                    }
                }
            } else if (PictureFileUtils.isDownloadsDocument(parse)) {
                // Download documents carry the numeric id as the whole document id.
                id = ValueOf.toLong(DocumentsContract.getDocumentId(parse));
            } else {
                // For other content URIs the last path segment is parsed as the id; lastIndexOf
                // returns -1 when there is no slash, which gives 0, and then the current time is
                // used instead.
                int lastIndexOf = absolutePath.lastIndexOf("/") + 1;
                id = lastIndexOf > 0 ? ValueOf.toLong(absolutePath.substring(lastIndexOf)) : System.currentTimeMillis();
            }
            if (PictureMimeType.isHasAudio(mimeType)) {
                bucketId = MediaUtils.generateSoundsBucketId(activity, file, "");
            } else {
                bucketId = MediaUtils.generateCameraBucketId(activity, file, "");
            }
        } else {
            file = new File(absolutePath);
            mimeType = MediaUtils.getMimeTypeFromMediaUrl(file.getAbsolutePath());
            // Plain files have no MediaStore id, so the capture time in milliseconds stands in as
            // the id.
            id = System.currentTimeMillis();
            if (PictureMimeType.isHasAudio(mimeType)) {
                bucketId = MediaUtils.generateSoundsBucketId(activity, file, selectionConfig.outPutCameraDir);
            } else {
                bucketId = MediaUtils.generateCameraBucketId(activity, file, selectionConfig.outPutCameraDir);
            }
        }
        // Rotation is applied only to images and only when the shared config asks for it, before
        // the size is read, so the width and height below match the rotated file.
        if (PictureMimeType.isHasImage(mimeType) && selectionConfig.isCameraRotateImage) {
            BitmapUtils.rotateImage(activity, absolutePath);
        }
        MediaExtraInfo extraInfo;
        if (PictureMimeType.isHasVideo(mimeType)) {
            extraInfo = MediaUtils.getVideoSize(activity, absolutePath);
        } else if (PictureMimeType.isHasAudio(mimeType)) {
            extraInfo = MediaUtils.getAudioSize(activity, absolutePath);
        } else {
            extraInfo = MediaUtils.getImageSize(activity, absolutePath);
        }
        String folderName = MediaUtils.generateCameraFolderName(file.getAbsolutePath());
        // lastModified is in milliseconds; dividing by 1000 stores seconds, e.g. 1700000000123
        // becomes 1700000000.
        LocalMedia media = LocalMedia.parseLocalMedia(id, absolutePath, file.getAbsolutePath(), file.getName(), folderName, extraInfo.getDuration(),
                selectionConfig.chooseMode, mimeType, extraInfo.getWidth(), extraInfo.getHeight(), file.length(), bucketId, file.lastModified() / 1000);
        // From Android 10, only plain file paths are kept as the sandbox path, because content
        // URIs are not files the app can open directly.
        if (SdkVersionUtils.isQ()) {
            media.setSandboxPath(PictureMimeType.isContent(absolutePath) ? null : absolutePath);
        }
        return media;
    }

    /**
     * Tells the system media library about a new capture; it does nothing once the activity is
     * destroyed.
     */
    public void onScannerScanFile(Activity activity, LocalMedia media) {
        if (ActivityCompatHelper.isDestroy(activity)) {
            return;
        }
        if (SdkVersionUtils.isQ()) {
            // content路径下的视频需要重新通知系统媒体库更新
            if (PictureMimeType.isHasVideo(media.getMimeType()) && PictureMimeType.isContent(selectionConfig.cameraPath)) {
                new PictureMediaScannerConnection(activity, media.getRealPath());
            }
        } else {
            String cameraPath = selectionConfig.cameraPath;
            // Below Android 10, a content camera path is scanned through the media's real path,
            // and a plain camera path is scanned directly.
            new PictureMediaScannerConnection(activity, PictureMimeType.isContent(cameraPath) ? media.getRealPath() : cameraPath);
            if (PictureMimeType.isHasImage(media.getMimeType())) {
                // For images, the newest DCIM entry is removed when one is found; -1 means no
                // entry was found.
                int lastImageId = MediaUtils.getDCIMLastImageId(activity);
                if (lastImageId != -1) {
                    MediaUtils.removeMedia(activity, lastImageId);
                }
            }
        }
    }

    /**
     * 裁剪头像
     *
     * @param activity
     * @param data
     */
    @Deprecated
    public void openCropIconImg(Activity activity, Uri data) {
        // Launches the platform crop activity for a square avatar (1:1, 200x200 JPEG) and writes
        // the result to a file, not to the returned intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(data, "image/*");
        intent.putExtra("scale", true);
        intent.putExtra("crop", true); // crop是可以进行裁切
        intent.putExtra("aspectX", 1); // 裁切的宽比例
        intent.putExtra("aspectY", 1); // 裁切的高比例
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG);
        // With return-data false, the cropped image is read back from EXTRA_OUTPUT, not from the
        // result intent's extras.
        intent.putExtra("return-data", false);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        Date date = new Date(System.currentTimeMillis());
        // The name is "icon_head" followed by 14 digits of yyyyMMddHHmmss, so repeated crops
        // within the same second share a name.
        cropHeadImgName = "icon_head" + formatter.format(date);
        // On Android 11 and above, the output goes into a new MediaStore image row, and its URI is
        // kept in cutUri for the caller to read back after REQUEST_EDIT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File oldFile = new File(PathUtil.getPublicStoragePath(activity) + "/pictures", cropHeadImgName + ".jpeg");
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DATA, oldFile.getAbsolutePath());
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, cropHeadImgName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, PathUtil.getPublicStoragePath(activity) + "/pictures");
            ContentResolver contentResolver = activity.getContentResolver();
            cutUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cutUri);
        } else {
            // Older versions receive a plain file URI under the app storage Pictures folder.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(PathUtil.getStoragePath(activity) + "/Pictures", cropHeadImgName + ".jpeg")));
        }
        activity.startActivityForResult(intent, REQUEST_EDIT);
    }

    /**
     * 上传用户头像
     * 注意：gif图片不支持
     */
    public void uploadUserIcon(File uploadImgFile) {
        // Checks run in order: a missing file, a gif, then an extension other than png, jpg or
        // jpeg; each failure calls the view with code -1 and sends no request.
        if (uploadImgFile == null || !uploadImgFile.exists()) {
            pageView().onUploadUserIconFail(-1, "file is null");
            return;
        }
        String imgName = uploadImgFile.getName();
        // This check is case-sensitive, but an upper-case ".GIF" still ends in the
        // unsupported-type branch below.
        if (imgName.endsWith(".gif")) {
            pageView().onUploadUserIconFail(-1, "gif is unsupported");
            return;
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        //创建MultipartBody.Builder，用于添加请求的数据
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM); //表单类型
        //MediaType.parse()里面是上传的文件类型
        String lowerImgName = imgName.toLowerCase(Locale.ROOT);
        if (lowerImgName.endsWith(".png")) {
            builder.addFormDataPart("image", imgName, RequestBody.create(MediaType.parse("image/png"), uploadImgFile));
        } else if (lowerImgName.endsWith(".jpeg") || lowerImgName.endsWith(".jpg")) {
            builder.addFormDataPart("image", imgName, RequestBody.create(MediaType.parse("image/jpeg"), uploadImgFile));
        } else {
            pageView().onUploadUserIconFail(-1, "image type is unsupported");
            return;
        }
        // The remaining form fields identify the platform, the user and the protocol version next
        // to the image part.
        builder.addFormDataPart("platformCode", "118");
        builder.addFormDataPart("userId", mineFragmentService.getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        builder.addFormDataPart("userToken", mineFragmentService.getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        builder.addFormDataPart("version", "1");
        MultipartBody multipartBody = builder.build();
        //创建Request
        String url = String.format("%suser/login/uploadImg", HttpRequestManager.BMS_ROOT_URL);
        Request request = new Request.Builder().url(url).post(multipartBody).build();
        Call call = okHttpClient.newCall(request);
        // OkHttp runs these callbacks on a background thread, so every view call below is posted
        // to the main looper.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                MainLooper.post_(() -> pageView().onUploadUserIconFail(-1, e.getMessage()));
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) {
                try {
                    int responseCode = response.code();
                    L.e(TAG, "responseCode--->>>" + responseCode);
                    // A non-200 HTTP status is reported with its status line message; the response
                    // is closed here because the body is never read on this path.
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        String message = response.message();
                        response.close();
                        MainLooper.post_(() -> pageView().onUploadUserIconFail(responseCode, message));
                        return;
                    }
                    // string() reads the whole body and closes it.
                    String result = response.body().string();
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        // optInt returns 0 when "code" is absent, so a body without it is treated
                        // as a failure.
                        int code = jsonObject.optInt("code");
                        MainLooper.post_(() -> {
                            if (code == HttpURLConnection.HTTP_OK) {
                                pageView().onUploadUserIconSuccess(jsonObject);
                            } else {
                                pageView().onUploadUserIconFail(code, jsonObject.optString("mes"));
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MainLooper.post_(() -> pageView().onUploadUserIconFail(-1, e.getMessage()));
                }
            }
        });
    }

    /**
     * 更新用户头像
     *
     * @param iconUrl
     */
    public void updateUserIcon(String iconUrl) {
        // Saves an uploaded image URL as the user's avatar; the outcome is only logged, and no
        // view callback is made.
        Map<String, String> params = new HashMap<>();
        params.put("userId", mineFragmentService.getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        params.put("userToken", mineFragmentService.getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        params.put("image", iconUrl);
        params.put("version", "1");
        params.put("lang", CacheHelper.getDisk().getAsString("LANG"));
        params.put("platformCode", "118");
        String url = String.format("%suser/login/changeUserInfo", HttpRequestManager.BMS_ROOT_URL);
        HttpRequestManager.getInstance().<BaseModel>httpPostRequest(url, params, BaseModel.class, new HttpRequestManager.OnHttpRequestListener<BaseModel>() {
            @Override
            public void onRequestSuccess(BaseModel baseModel) {
                L.e("setting", "updateUserIcon success");
            }

            @Override
            public void onRequestFail(int responseCode, String errorMsg) {
                L.e("setting", "updateUserIcon fail");
            }
        });
    }

    /**
     * Opens the UCrop screen on a single media item and writes the result as a CROP_*.jpg file in
     * the sandbox directory.
     */
    public void openCropPage(Activity activity, LocalMedia media) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        // The shared selection is reset to just this media before the crop page starts.
        SelectedManager.clearSelectResult();
        SelectedManager.addSelectResult(media);
        String currentCropPath = list.get(0).getAvailablePath();
        Uri inputUri;
        // Content and http sources are parsed as they are; anything else is treated as a local
        // file path.
        if (PictureMimeType.isContent(currentCropPath) || PictureMimeType.isHasHttp(currentCropPath)) {
            inputUri = Uri.parse(currentCropPath);
        } else {
            inputUri = Uri.fromFile(new File(currentCropPath));
        }
        String fileName = DateUtils.getCreateFileName("CROP_") + ".jpg";
        Uri destinationUri = Uri.fromFile(new File(getSandboxPath(activity), fileName));
        // 自定义UCrop配置
        UCrop.Options options = buildOptions(activity);
        ArrayList<String> dataCropSource = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            dataCropSource.add(list.get(i).getAvailablePath());
        }
        // The source list holds the same single path, matching the one-item selection set above.
        UCrop uCrop = UCrop.of(inputUri, destinationUri, dataCropSource);
        uCrop.withOptions(options);
        uCrop.setImageEngine(new UCropImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                if (!ImageLoaderUtils.assertValidRequest(context)) {
                    return;
                }
                // Previews inside the crop screen load as 180x180 thumbnails; requests for an
                // invalid context are dropped.
                Glide.with(context).load(url).override(180, 180).into(imageView);
            }

            @Override
            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                if (!ImageLoaderUtils.assertValidRequest(context)) {
                    return;
                }
                // The bitmap is capped at the size the crop view asks for; on failure the callback
                // gets null, so the receiver must handle a missing bitmap.
                Glide.with(context).asBitmap().override(maxWidth, maxHeight).load(url).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (call != null) {
                            call.onCall(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (call != null) {
                            call.onCall(null);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // 不作处理
                    }
                });
            }
        });
        // The crop result returns to the activity under request code 69.
        uCrop.start(activity,activity, 69);
    }

    /**
     * Fixed 1:1 crop shown with a circular dim layer and no controls, frame or grid; gif and webp
     * are not cropped, and output goes to the sandbox directory.
     */
    public final UCrop.Options buildOptions(Activity activity) {
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);
        options.setShowCropFrame(false);
        options.setShowCropGrid(false);
        options.setCircleDimmedLayer(true);
        options.withAspectRatio(1.0f,1.0f);
        options.setCropOutputPathDir(getSandboxPath(activity));
        options.isCropDragSmoothToCenter(false);
        options.isUseCustomLoaderBitmap(false);
        options.isForbidCropGifWebp(true);
        options.isForbidSkipMultipleCrop(false);
        options.setMaxScaleMultiplier(100);
        return options;
    }

    /**
     * 沙盒存储目录
     *
     * @param context
     * @return
     */
    public final String getSandboxPath(Context context) {
        // Uses the external cache when storage is mounted and the internal cache otherwise, then
        // makes sure a "Sandbox" folder exists there.
        File externalFilesDir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? context.getExternalCacheDir() : context.getCacheDir();
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        // The trailing separator lets callers append a file name directly.
        return customFile.getAbsolutePath() + File.separator;
    }


    @Override
    public Map<String, String> parameters() {
        Map<String, String> params = new HashMap<>();
        params.put("event", "108");
        // Reason "2" gives state 2; every other reason, including "4", gives 1.
        params.put("state", mineFragmentService.getLastLogoutReason().equals("2") ? "2" : "1");//退出状态 1 主动  2被动
        // Reason "2" gives "token过期", reason "4" gives "其它", and any other reason gives an empty
        // message.
        params.put("msg", mineFragmentService.getLastLogoutReason().equals("2") ? "token过期" : (mineFragmentService.getLastLogoutReason().equals("4") ? "其它" : ""));
        String userId = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name());
        params.put("user_id", userId);
        params.put("ip", DevicesInfoUtils.fetchIP(BaseApp.applicationContext));
        params.put("carrier", DevicesInfoUtils.fetchCarrier(BaseApp.applicationContext));
        params.put("network_type", DevicesInfoUtils.fetchNetworkType(BaseApp.applicationContext));
        // Marked as logged in only when the cached tel is non-empty.
        params.put("is_login_in", TextUtils.isEmpty(userId) ? "0" : "1");
        return params;
    }

    @Override
    public Map<String, String> headers() {
        return null;
    }
}
