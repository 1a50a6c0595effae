/*
 * Base scan page that reads its config, token and public key from the arguments and inflates the
 * subclass's layout. It waits for both the camera surface and camera permission before entering
 * the scanning state. Page progress walks through the config's module list by
 * mCurrentPageNumberIndex. Every exit goes through responseWithCode, which sets the host
 * activity's result with the code and any captured content, then finishes it. UI state changes
 * pass through updateUI, which informs the message view and dispatches to the handleAlert and
 * handleCapture hooks that subclasses override.
 */
package com.drabelio.android.phone.zdoc.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.security.bio.service.BioUploadResult;
import com.alipay.zoloz.hardware.camera.CameraData;
import com.alipay.zoloz.hardware.camera.ICameraCallback;
import com.alipay.zoloz.hardware.camera.ICameraInterface;
import com.alipay.zoloz.hardware.camera.widget.CameraSurfaceView;
import com.alipay.zoloz.toyger.algorithm.TGFrame;
import com.drabelio.android.phone.zdoc.R;
import com.drabelio.android.phone.zdoc.mgr.RecordManager;
import com.drabelio.android.phone.zdoc.mgr.UploadManager;
import com.drabelio.android.phone.zdoc.module.DocModule;
import com.drabelio.android.phone.zdoc.module.ZdocRemoteConfig;
import com.drabelio.android.phone.zdoc.ui.BaseMaskView;
import com.drabelio.android.phone.zdoc.ui.DialogHelper;
import com.drabelio.android.phone.zdoc.ui.MessageView;
import com.drabelio.android.phone.zdoc.ui.UIState;

/**
 * A document scan page: camera surface, mask and message views, the page config from the
 * arguments, retry bookkeeping and the answer to the host (result code plus the scan content).
 * Subclasses run the scan tasks.
 */
public abstract class BaseDocFragment extends Fragment implements ICameraCallback {
    /**
     * Argument keys the host fills in; the config arrives as a JSON string.
     */
    public static final String ARG_CONFIG = "zdoc_config";
    public static final String ARG_BIS_TOKEN = "zdoc_bis_token";
    public static final String ARG_PUBLIC_KEY = "zdoc_public_key";
    /**
     * Result extras: the numeric code is always set, and the content bytes only when mContent is
     * set.
     */
    public static final String EXTRA_CODE = "zdoc_code";
    public static final String EXTRA_CONTENT = "zdoc_content";
    private static final int CAMERA_PERMISSION_REQUEST = 1001;

    protected View mRootView;
    protected CameraSurfaceView mCameraSurfaceView;
    protected ICameraInterface mCameraInterface;
    protected MessageView mMessageView;
    protected BaseMaskView mDefaultMaskView;
    /**
     * Starts as a default config and is replaced only by a non-null parse result, so it is never
     * null.
     */
    protected ZdocRemoteConfig mZdocRemoteConfig = new ZdocRemoteConfig();
    protected RecordManager mRecordManager;
    protected UploadManager mUploadManager;
    protected DialogHelper mDialogHelper;
    protected UIState mCurrentState = UIState.INIT;
    /**
     * Index into the config's module list; mCurrentPageNumber is the page number read from that
     * module.
     */
    protected int mCurrentPageNumberIndex = 0;
    protected int mCurrentPageNumber = 1;
    protected int mCurrentRetryTimes = 0;
    protected int mMaxRetryTimes = 3;
    protected int mUiType = 0;
    protected String mDocType;
    protected String mBisToken;
    protected boolean mShowFrame = false;
    protected boolean needRecordImageSize = true;
    protected byte[] mContent;
    protected boolean mIsUTF8;
    protected byte[] mKey;
    /**
     * Posts work to the main thread for runOnUiThread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by the camera surface callbacks; the camera starts only when both this and the
     * permission are in place.
     */
    private boolean mSurfaceCreated = false;

    public abstract int getLayoutId();

    public abstract TGFrame createTGFrame(CameraData cameraData);

    public abstract void retry();

    public abstract void failQuit(BioUploadResult uploadResult);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A missing config or a null parse result keeps the default config.
            String config = args.getString(ARG_CONFIG);
            if (config != null) {
                ZdocRemoteConfig parsed = JSON.parseObject(config, ZdocRemoteConfig.class);
                if (parsed != null) {
                    mZdocRemoteConfig = parsed;
                }
            }
            mBisToken = args.getString(ARG_BIS_TOKEN);
            // The upload manager is created in both branches, with a null key when there are no
            // arguments.
            mUploadManager = new UploadManager(args.getString(ARG_PUBLIC_KEY));
        } else {
            mUploadManager = new UploadManager(null);
        }
        mRecordManager = new RecordManager(requireContext());
        mDialogHelper = new DialogHelper(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        // formatConfigs reads the module at the current index, so it runs only when the list has
        // entries.
        if (!mZdocRemoteConfig.getModules().isEmpty()) {
            formatConfigs();
        }
        // A missing permission is requested here, and the answer comes back to
        // onRequestPermissionsResult.
        if (!hasCameraPermission()) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
        }
        return mRootView;
    }

    public void initView() {
        // The subclass layout must contain these three ids. The camera implementation comes from
        // CameraSurfaceView, and this fragment receives its callbacks.
        mCameraSurfaceView = mRootView.findViewById(R.id.zdoc_camera_surface);
        mMessageView = mRootView.findViewById(R.id.zdoc_message_view);
        mDefaultMaskView = mRootView.findViewById(R.id.layout_mask_view);
        mCameraInterface = CameraSurfaceView.getCameraImpl(getContext());
        mCameraSurfaceView.setCameraCallback(this);
    }

    /** Reads the current page's settings from the config. */
    public void formatConfigs() {
        // Precondition: the index is within the module list. A module without coll keeps the
        // previous doc type and page number.
        DocModule module = mZdocRemoteConfig.getModules().get(mCurrentPageNumberIndex);
        if (module.getColl() != null) {
            mDocType = module.getColl().getDocType();
            mCurrentPageNumber = module.getColl().getPageNo();
        }
    }

    public boolean hasCameraPermission() {
        // Returns false while the fragment is detached and has no context.
        return getContext() != null && ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public void runOnUiThread(Runnable runnable) {
        // Runs inline when already on the main thread, so callers there get synchronous execution;
        // otherwise the runnable is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /** The host activity came back from the background. */
    public void onRestart() {
    }

    /**
     * A Fragment gets no window focus callback from the framework, so this runs only if the host
     * forwards it.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void onCameraInit() {
        updateUI(UIState.SCANNING);
    }

    @Override
    public void onSurfaceCreated() {
        // The surface and the permission can arrive in either order. Each path checks the other,
        // so the camera starts at whichever comes second.
        mSurfaceCreated = true;
        if (hasCameraPermission()) {
            onCameraInit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request counts, and only once the surface exists; a denial leaves the
        // page in its current state.
        if (requestCode == CAMERA_PERMISSION_REQUEST && mSurfaceCreated && hasCameraPermission()) {
            onCameraInit();
        }
    }

    @Override
    public void onSurfaceDestroyed() {
        mSurfaceCreated = false;
    }

    @Override
    public void onPreviewFrame(CameraData cameraData) {
    }

    public void updateUI(UIState state) {
        mCurrentState = state;
        if (mMessageView != null && getActivity() != null) {
            // The same orientation is passed for both orientation arguments.
            int orientation = getResources().getConfiguration().orientation;
            mMessageView.updateUI(state, orientation, orientation);
        }
        switch (state) {
            case ALERT:
                handleAlert(state);
                break;
            case SCANNING:
                handleCapture();
                break;
            default:
                break;
        }
    }

    public void handleAlert(UIState curState) {
    }

    public void handleCapture() {
    }

    public void handleUserConfirm() {
    }

    /** The next page, if the config has one; otherwise the scan is done. */
    public void handleSuccContinue() {
        // Example with three modules: at index 1 it moves to 2, resets the retry count and rereads
        // the settings, while at index 2 the scan ends with code 100. An empty module list ends
        // the scan at once.
        if (mCurrentPageNumberIndex + 1 < mZdocRemoteConfig.getModules().size()) {
            mCurrentPageNumberIndex++;
            mCurrentRetryTimes = 0;
            formatConfigs();
        } else {
            responseWithCode(100, null);
        }
    }

    /**
     * Hands the scan content to the host: there is no upload server in this build, so the content
     * goes back in the result.
     */
    public void upLoadImage() {
        // This is the same exit as the last page in handleSuccContinue.
        responseWithCode(100, null);
    }

    /** The captured frame as a still over the preview. */
    public void showPreviewImg(TGFrame frame) {
        if (frame == null || frame.data == null || frame.width <= 0 || frame.height <= 0) {
            return;
        }
        // Reads the first width times height bytes as 8-bit grey values and repeats each into red,
        // green and blue with full alpha, so 0x80 becomes 0xff808080. If the data is shorter, the
        // remaining pixels stay 0, which is fully transparent.
        int[] pixels = new int[frame.width * frame.height];
        for (int i = 0; i < pixels.length && i < frame.data.length; i++) {
            int y = frame.data[i] & 0xff;
            pixels[i] = 0xff000000 | (y << 16) | (y << 8) | y;
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, frame.width, frame.height, Bitmap.Config.ARGB_8888);
        if (mRootView != null) {
            // The still replaces the root view's background.
            mRootView.setBackground(new android.graphics.drawable.BitmapDrawable(getResources(), bitmap));
        }
    }

    public void alertSystemError() {
        // Nothing happens before onCreate has made the dialog helper.
        if (mDialogHelper == null) {
            return;
        }
        // The state switches to ALERT first, so handleAlert runs before the dialog shows; the exit
        // button ends the page with code 205.
        updateUI(UIState.ALERT);
        mRecordManager.recordAlertAppear("system_error");
        mDialogHelper.alert(getString(R.string.alert_interrupt_error_title),
                getString(R.string.alert_interrupt_error_msg), getString(R.string.btn_exit),
                (dialog, which) -> {
                    dialog.dismiss();
                    responseWithCode(205, null);
                }, null, null);
    }

    /** Ends the page, telling the host the code and, on success, the scan content. */
    public void responseWithCode(int code, BioUploadResult uploadResult) {
        Activity activity = getActivity();
        // A detached fragment has no host to answer, so the call is dropped.
        if (activity == null) {
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_CODE, code);
        if (mContent != null) {
            data.putExtra(EXTRA_CONTENT, mContent);
        }
        // Only code 100 gives RESULT_OK; every other code gives RESULT_CANCELED with the same
        // extras.
        activity.setResult(code == 100 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        activity.finish();
    }
}
