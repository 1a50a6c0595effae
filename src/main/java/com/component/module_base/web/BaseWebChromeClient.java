/*
 * Connects a WebView's JavaScript prompts and file inputs to the hosting Activity or Fragment.
 * onJsPrompt treats the prompt message as a URI: malformed ones are reported as failures, ones
 * with another scheme or authority go to the default handling, and matching ones pass their last
 * path segment to the listener. The file-input entry points store the page's callback and call
 * takePhoto, which opens the gallery or the camera with a request code. onActivityResult, which
 * the host must forward, answers the stored callback with the picked or captured Uri and clears
 * it. uploadMessage holds the array-style callback and mUploadMessage the single-Uri one, and
 * fileUri keeps the camera output target between takePhoto and the result.
 */
package com.component.module_base.web;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.component.module_base.utils.ImgUtils;
import com.component.module_base.utils.PathUtil;
import com.just.agentweb.WebChromeClient;
import com.lanmerel.tv.log.L;

import java.util.ArrayList;
import java.util.List;

public class BaseWebChromeClient extends WebChromeClient {

    public static final String TAG = "BaseWebChromeClient";
    /**
     * The *_SHOW codes answer uploadMessage with a Uri array, and the *_OPEN codes answer
     * mUploadMessage with a single Uri.
     */
    public static final int REQUEST_ALBUM_SHOW = 10000;
    public static final int REQUEST_ALBUM_OPEN = 10001;
    public static final int REQUEST_CAMERA_SHOW = 10002;
    public static final int REQUEST_CAMERA_OPEN = 10003;
    public static final int REQUEST_CAMERA_PERMISSION = 10004;
    public Object object;
    public Activity activity;
    public Uri fileUri;
    public String mUriScheme;
    public String mUriAuthority;
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> uploadMessage;
    public JsPromptStatusListener mJsPromptStatusListener;

    /**
     * object is the host that starts pickers. activity is set only for an Activity or Fragment
     * host, and for a Fragment it is whatever getActivity returns at construction time.
     */
    public BaseWebChromeClient(Object object, String uriScheme, String uriAuthority) {
        this.object = object;
        mUriScheme = uriScheme;
        mUriAuthority = uriAuthority;
        if (object instanceof Activity) {
            activity = (Activity) object;
        } else if (object instanceof Fragment) {
            activity = ((Fragment) object).getActivity();
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        L.e(TAG, "url----->>>>>" + url + "::message----->>>>>" + message);
        Uri uri = Uri.parse(message);
        if (uri == null || TextUtils.isEmpty(uri.getScheme()) || TextUtils.isEmpty(uri.getAuthority()) || TextUtils.isEmpty(uri.getLastPathSegment())) {
            if (mJsPromptStatusListener != null) {
                mJsPromptStatusListener.onJsPromptFailure(result);
            }
            return false;
        }

        // Prompts for another scheme or authority are left to the library's default handling
        // untouched.
        if (!TextUtils.equals(uri.getScheme(), mUriScheme) || !TextUtils.equals(uri.getAuthority(), mUriAuthority)) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        String ty = uri.getLastPathSegment();
        if (mJsPromptStatusListener != null) {
            // The last segment becomes the action type. Returning true tells the WebView the
            // prompt is handled here.
            mJsPromptStatusListener.onJsPromptSuccess(ty, message, uri, result);
        }
        return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        L.e(TAG, "fileChooserParams--->>>" + fileChooserParams.toString());
        // Any earlier pending callback is answered with null before being replaced, so the page is
        // not left waiting.
        if (this.uploadMessage != null) {
            this.uploadMessage.onReceiveValue(null);
            this.uploadMessage = null;
        }
        this.uploadMessage = filePathCallback;
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        // Only the first accept type is used. With none, the callback is answered with null right
        // away. true is returned in both cases because the callback is always answered here or
        // later in onActivityResult.
        if (acceptTypes != null && acceptTypes.length > 0 && !TextUtils.isEmpty(acceptTypes[0])) {
            takePhoto(acceptTypes[0], "show");
        } else {
            this.uploadMessage.onReceiveValue(null);
            this.uploadMessage = null;
        }
        return true;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        super.openFileChooser(uploadMsg);
        L.e(TAG, "--------openFileChooser--------");
        // Passes an empty accept type, for which takePhoto opens nothing.
        openFileChooser(uploadMsg, "");
    }

    @Override
    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        super.openFileChooser(uploadMsg, acceptType);
        L.e(TAG, "--------openFileChooser--------acceptType::::" + acceptType);
        // The single-Uri callback is stored and picked with the "open" status, so the result
        // arrives under an *_OPEN code.
        this.mUploadMessage = uploadMsg;
        takePhoto(acceptType, "open");
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        super.openFileChooser(uploadMsg, acceptType, capture);
        L.e(TAG, "--------openFileChooser--------acceptType:::" + acceptType);
        openFileChooser(uploadMsg, acceptType);
    }

    public final void takePhoto(String acceptType, String requestStatus) {
        if (TextUtils.isEmpty(acceptType)) {
            return;
        }
        if (acceptType.contains("image")) {
            L.e(TAG, "从相册选择");
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            if (TextUtils.equals(requestStatus, "show")) {
                // A host that is not an Activity is cast to Fragment here.
                if (object instanceof Activity) {
                    ((Activity) object).startActivityForResult(intent, REQUEST_ALBUM_SHOW);
                } else {
                    ((Fragment) object).startActivityForResult(intent, REQUEST_ALBUM_SHOW);
                }
            } else {
                if (object instanceof Activity) {
                    ((Activity) object).startActivityForResult(intent, REQUEST_ALBUM_OPEN);
                } else {
                    ((Fragment) object).startActivityForResult(intent, REQUEST_ALBUM_OPEN);
                }
            }
        } else {
            L.e(TAG, "相机拍照");
            String[] permission = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
            List<String> applyPermission = new ArrayList<>();
            for (int i = 0; i < permission.length; ++i) {
                String curPerm = permission[i];
                // Collects the permissions not yet granted. If any are missing, all three are
                // requested, not just the missing ones.
                if (ContextCompat.checkSelfPermission(activity, curPerm) != PackageManager.PERMISSION_GRANTED) {
                    applyPermission.add(curPerm);
                }
            }
            if (applyPermission.size() != 0) {
                ActivityCompat.requestPermissions(activity, permission, REQUEST_CAMERA_PERMISSION);
                // While permissions are pending, both callbacks are answered with null and nothing
                // opens. The page has to start the file input again after permission is granted.
                if (this.uploadMessage != null) {
                    this.uploadMessage.onReceiveValue(null);
                    this.uploadMessage = null;
                }
                if (this.mUploadMessage != null) {
                    this.mUploadMessage.onReceiveValue(null);
                    this.mUploadMessage = null;
                }
                return;
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes to a "<millis>.jpeg" file under the storage path's Pictures
            // folder. fileUri keeps that target so onActivityResult can return it when the camera
            // returns no data Uri.
            fileUri = ImgUtils.getOutputMediaFileUri(activity, PathUtil.getStoragePath(activity) + "/Pictures/", System.currentTimeMillis() + ".jpeg", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            // Lets the camera app write to the output Uri.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (TextUtils.equals(requestStatus, "show")) {
                if (object instanceof Activity) {
                    ((Activity) object).startActivityForResult(intent, REQUEST_CAMERA_SHOW);
                } else if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent, REQUEST_CAMERA_SHOW);
                }
            } else {
                if (object instanceof Activity) {
                    ((Activity) object).startActivityForResult(intent, REQUEST_CAMERA_OPEN);
                } else if (object instanceof Fragment) {
                    ((Fragment) object).startActivityForResult(intent, REQUEST_CAMERA_OPEN);
                }
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any result other than OK, such as a cancel, answers both pending callbacks with null so
        // the page's file input is not left waiting.
        if (resultCode != Activity.RESULT_OK) {
            if (this.uploadMessage != null) {
                this.uploadMessage.onReceiveValue(null);
                this.uploadMessage = null;
            }
            if (this.mUploadMessage != null) {
                this.mUploadMessage.onReceiveValue(null);
                this.mUploadMessage = null;
            }
            return;
        }

        if (requestCode == REQUEST_ALBUM_SHOW || requestCode == REQUEST_CAMERA_SHOW) {
            if (this.uploadMessage == null) {
                return;
            }
            // A Uri in the result Intent (a gallery pick) comes first, then the stored camera
            // fileUri, then an empty array.
            Uri uri = data == null ? null : data.getData();
            if (uri != null) {
                uploadMessage.onReceiveValue(new Uri[]{uri});
            } else if (fileUri != null) {
                uploadMessage.onReceiveValue(new Uri[]{fileUri});
            } else {
                uploadMessage.onReceiveValue(new Uri[0]);
            }
            this.uploadMessage = null;
        } else if (requestCode == REQUEST_ALBUM_OPEN || requestCode == REQUEST_CAMERA_OPEN) {
            if (this.mUploadMessage == null) {
                return;
            }
            // Same order as above, but the single-Uri callback receives null when neither Uri
            // exists. Request codes not listed here are ignored.
            Uri uri = data == null ? null : data.getData();
            if (uri != null) {
                mUploadMessage.onReceiveValue(uri);
            } else if (fileUri != null) {
                mUploadMessage.onReceiveValue(fileUri);
            } else {
                mUploadMessage.onReceiveValue(null);
            }
            this.mUploadMessage = null;
        }
    }

    public void setJsPromptStatusListener(JsPromptStatusListener mJsPromptStatusListener) {
        this.mJsPromptStatusListener = mJsPromptStatusListener;
    }
}
