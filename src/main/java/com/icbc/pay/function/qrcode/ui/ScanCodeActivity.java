/*
 * Screen that reads a QR code either from the camera through ZXingView or from an image picked in
 * the gallery. onCreate registers the activity on the EventBus, wires the views, then creates a
 * ScanCodePresenter and gives it the intent's DATA extra. Scan results, camera errors, picker
 * results, key presses and most lifecycle steps are forwarded with a fixed integer to
 * JniLib1642059715. Opening the gallery passes through two permission checks, and BindEvent or
 * AutoEvent posts end loading through loadIngEnd(true). The static access$ methods expose the
 * presenter, the error dialog and isGiveUp to the callback classes.
 */
package com.icbc.pay.function.qrcode.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.common.utils.PermissionUtils;
import com.icbc.pay.function.auto.event.AutoEvent;
import com.icbc.pay.function.auto.event.BindEvent;
import com.icbc.pay.function.qrcode.contract.ScanCodeContract;
import com.icbc.pay.function.qrcode.presenter.ScanCodePresenter;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;

/**
 * 扫二维码
 */
public class ScanCodeActivity extends BaseActivity implements ScanCodeContract.View, QRCodeView.Delegate, View.OnClickListener {
    public static final String DATA = "data_scan"; // 相关信息
    private ScanCodeContract.Presenter mPresenter;
    private ZXingView mZXingView;
    /**
     * onActivityResult receives this value back as requestCode for the picker that selectImage
     * starts.
     */
    private int IMAGE_REQUEST_CODE = 110;//选择图片请求Code

    /**
     * Mirrors the flashlight state, since the single cb_light view both opens and closes it. It
     * starts false, so the first tap opens the light.
     */
    private boolean isLight;
    /**
     * Set true before finish on back and on a denied 4369 result; access$202 can also write it.
     */
    private boolean isGiveUp;

    // Accessors reached by the callbacks through the native layer
    public static ScanCodeContract.Presenter access$000(ScanCodeActivity activity) {
        return activity.mPresenter;
    }

    public static void access$100(ScanCodeActivity activity) {
        activity.showErrorDialog();
    }

    /**
     * Returns the value it wrote, so the call can be used as an expression.
     */
    public static boolean access$202(ScanCodeActivity activity, boolean giveUp) {
        activity.isGiveUp = giveUp;
        return giveUp;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
        // Registration lets the @Subscribe methods below receive posted BindEvent and AutoEvent
        // objects.
        EventBus.get().register(this);
        initView();
        // The presenter is created after initView. getStringExtra yields null when the intent has
        // no DATA extra, and that null is what setUserData then receives.
        mPresenter = new ScanCodePresenter(this);
        mPresenter.setUserData(getIntent().getStringExtra(DATA));
    }

    private void initView() {
        mZXingView = findViewById(R.id.view_zXing);
        // Scan results, camera-open errors and brightness changes from ZXingView arrive at this
        // activity's QRCodeView.Delegate methods.
        mZXingView.setDelegate(this);

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(LanguageUtils.getTrans("77929P", ""));
        findViewById(R.id.iv_back).setOnClickListener(this);

        TextView btPhotoAlbum = findViewById(R.id.bt_photo_album);// 相册
        TextView cbLight = findViewById(R.id.cb_light);// 闪光灯
        TextView tvTips = findViewById(R.id.tv_tips);

        btPhotoAlbum.setText(LanguageUtils.getTrans("77931P", ""));
        cbLight.setText(LanguageUtils.getTrans("77932P", ""));
        tvTips.setText(LanguageUtils.getTrans("77930P", ""));
        btPhotoAlbum.setOnClickListener(this);
        cbLight.setOnClickListener(this);
    }

    /**
     * 说明：动态权限申请结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For 4369, each denied entry sets isGiveUp and calls finish. For 4371, granted ends as
        // the result of the last entry, so with no entries it stays false and no picker opens.
        if (requestCode == 4369) {
            for (int flag : grantResults) {
                if (flag == PackageManager.PERMISSION_DENIED) {
                    isGiveUp = true;
                    finish();
                }
            }
        } else if (requestCode == 4371) {
            boolean granted = false;
            for (int flag : grantResults) {
                granted = flag == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                selectImage();
            }
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_photo_album) {//相册
            // Only a true return opens the picker from this click.
            if (PermissionUtils.requestExternalPermission(this)) {//检查读取的权限
                //请求相册
                selectImage();
            }
        } else if (v.getId() == R.id.iv_back) {
            // The flag is set before finish, so it is already true when the activity closes.
            isGiveUp = true;
            finish();
        } else if (v.getId() == R.id.cb_light) {//闪光灯
            if (!isLight) {
                mZXingView.openFlashlight();//开灯
                isLight = true;
            } else {
                mZXingView.closeFlashlight();//关灯
                isLight = false;
            }
        }
    }

    /**
     * 说明：打开系统图片文件夹
     */
    private void selectImage() {
        // The picker opens only when the camera permission check returns true; otherwise a
        // translated toast (key 77935P) is shown and nothing starts.
        if (PermissionUtils.requestCameraPermission(this)) {
            // ACTION_PICK over MediaStore external images lets the user choose one image, whose
            // Uri comes back in onActivityResult's Intent.
            Intent innerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(innerIntent, IMAGE_REQUEST_CODE);
        } else {
            showToast(LanguageUtils.getTrans("77935P", ""));
        }

    }

    /**
     * 图片文件选择完成回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        JniLib1642059715.cV(this, requestCode, resultCode, data, 3520);
    }

    @Override
    public void onStart() {
        JniLib1642059715.cV(this, 3526);
    }

    @Override
    public void onResume() {
        JniLib1642059715.cV(this, 3523);
    }

    @Override
    public void onStop() {
        JniLib1642059715.cV(this, 3527);
    }

    @Override
    public void onDestroy() {
        JniLib1642059715.cV(this, 3521);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The boolean from JniLib1642059715.cZ goes back to Android, where true marks the key
        // event as consumed.
        return JniLib1642059715.cZ(this, keyCode, event, 3522);
    }

    @Override
    public void onScanQRCodeSuccess(final String result) {
        JniLib1642059715.cV(this, result, 3525);
    }

    /**
     * Required by QRCodeView.Delegate. Brightness changes are ignored, so only cb_light changes
     * the flashlight.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        JniLib1642059715.cV(this, 3524);
    }

    @Override
    public void showToast(String msg) {
        JniLib1642059715.cV(this, msg, 3528);
    }

    /**
     * Otto calls this for each BindEvent posted while the activity is registered; the event's
     * content is not read.
     */
    @Subscribe
    public void getBindSuccessScan(BindEvent event) {
        loadIngEnd(true);
    }

    /**
     * AutoEvent gets the same handling: loading ends with isDispathMain true.
     */
    @Subscribe
    public void getAutoSuccessScan(AutoEvent event) {
        loadIngEnd(true);
    }

    @Override
    public void finishActivity(String result) {
        // The result argument is ignored; the activity only closes.
        finish();
    }

    private void showErrorDialog() {
        JniLib1642059715.cV(this, 3529);
    }


    @Override
    public Activity getActivity() {
        // Returns the activity itself for presenter calls that need an Activity.
        return this;
    }

    @Override
    public void loadIngEnd(boolean isDispathMain) {
        JniLib1642059715.cV(this, isDispathMain, 3519);
    }
}
