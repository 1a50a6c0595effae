/*
 * Runs a camera QR-code scan screen that opens the camera, decodes frames and hands the scanned
 * text to the confirm-login page. doCreate sets up CameraManager and an optional beep player.
 * doResume opens the camera at once if the preview surface already exists, and otherwise waits for
 * surfaceCreated. initCamera opens the driver and builds a ScanActivityHandler, which doPause
 * quits before closing the driver. When handleDecode receives a result, it stores the text and
 * plays the beep; navigation then happens when the beep completes or errors, or at once if beeping
 * is off.
 */
package com.component.component_mine.activity.scan;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_mine.MineRouterNavigateManager;
import com.component.component_mine.R;
import com.component.component_mine.activity.scan.camera.CameraManager;
import com.component.component_mine.activity.scan.decoding.ScanActivityHandler;
import com.component.component_mine.activity.scan.view.ViewfinderView;
import com.component.component_mine.databinding.LayoutActivityScanQrCodeBinding;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;
import com.component.module_base.utils.DensityUtil;
import com.component.module_base.utils.DevicesInfoUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.lanmerel.tv.log.L;

import java.io.IOException;
import java.util.Vector;

@Route(path = "/mine/ScanQRCodeActivity")
public class ScanQRCodeActivity extends BaseActivity<ScanQRCodePageViewModel,LayoutActivityScanQrCodeBinding> implements ScanQRCodePageView, SurfaceHolder.Callback ,MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener{


    public static final String TAG = "ScanQRCodeActivity";

    /**
     * Set true in surfaceCreated and false in surfaceDestroyed; doResume reads it to choose
     * between opening the camera now and waiting for the surface callback.
     */
    public boolean hasSurface;
    public Vector<com.google.zxing.BarcodeFormat> decodeFormats;
    public String characterSet;
    /**
     * Built in initCamera only while null and cleared in doPause, so each resume after a pause
     * gets a fresh handler.
     */
    public ScanActivityHandler handler;
    /**
     * Cleared in doCreate when the ringer is not in normal mode, or when the beep fails to load.
     * handleDecode reads it to decide whether navigation waits for the beep.
     */
    public boolean playBeep = true;
    public static final float BEEP_VOLUME = 0.10f;
    public MediaPlayer mediaPlayer;
    /**
     * Kept in a field because onCompletion and onError run after handleDecode has returned and
     * still need the scanned text.
     */
    public String scanResultString;

    @Override
    public ScanQRCodePageViewModel createViewModel() {
        return new ScanQRCodePageViewModel(getApplication(),this,new ScanQRCodePageModel());
    }

    @Override
    public void doCreate() {
        initActionBar(getResources().getString(R.string.mine_scan_qr_code_str));

        //初始化相机，参数为Application
        CameraManager.init(getApplication());
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // Silent and vibrate modes both fail this check, so playBeep is false before initBeepSound
        // runs and no player is created.
        if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
    }

    @Override
    public void doStart() {

    }

    @Override
    public void doStop() {

    }

    @Override
    public void doResume() {
        SurfaceHolder surfaceHolder = mViewBinding.scannerView.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        //平板的分辨率设置
        if(DevicesInfoUtils.isTabletDevice(this)){
            CameraManager.get().setScreenResolution(new Point(DensityUtil.screenWidth(this),DensityUtil.screenHeight(this)));
            CameraManager.get().resetFramingRect();
        }
        decodeFormats = null;
        characterSet = null;
    }

    /**
     * If opening the driver throws an IOException or RuntimeException, this returns before a
     * handler is built, so no decoding starts. The null check stops a second handler being made
     * when both doResume and surfaceCreated reach here.
     */
    public final void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (handler == null) {
            handler = new ScanActivityHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void doPause() {
        // The handler is stopped before the driver is closed, and nulled so initCamera builds a
        // new one on the next resume.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    public void doDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public PageTask getPageTask() {
        return null;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // Guards against opening the camera twice if this callback fires again while the surface
        // is already known.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // Makes the next doResume wait for surfaceCreated instead of opening the camera on a
        // surface that no longer exists.
        hasSurface = false;
    }

    @Override
    public void onActivitySwipeStart() {

    }

    @Override
    public void onActivitySwipeRelease() {

    }

    @Override
    public void onActivitySwipeOpened() {

    }

    @Override
    public void onActivitySwipeClosed() {

    }

    @Override
    public boolean requireOpenSwipeFlag() {
        return false;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //平板可实时监测横屏和竖屏来设置扫码
        if(DevicesInfoUtils.isTabletDevice(this)){
            CameraManager.get().setScreenResolution(new Point(DensityUtil.screenWidth(this),DensityUtil.screenHeight(this)));
            CameraManager.get().resetFramingRect();
        }
    }

    public ViewfinderView getViewfinderView() {
        return mViewBinding.viewfinderContent;
    }

    public ScanActivityHandler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        mViewBinding.viewfinderContent.drawViewfinder();
    }

    /**
     * Creates the player once, and only when playBeep is set. It loads the raw beep resource on
     * the music stream and prepares it synchronously. The resource descriptor is closed in the
     * finally block whether setDataSource succeeds or not. On IOException the player is released
     * and beeping is turned off, so handleDecode falls back to navigating immediately.
     */
    public final void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            // Play the beep on the music stream.
            this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                try {
                    mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                } finally {
                    file.close();
                }
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer.release();
                mediaPlayer = null;
                playBeep = false;
            }
        }
    }

    public final void playBeepSound() {
        // The null check covers the case where no player was created.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * With beeping on, this only starts the sound and leaves navigation to onCompletion or
     * onError. With beeping off, it navigates and finishes the activity at once.
     */
    public void handleDecode(Result result, Bitmap barcode) {
        scanResultString = result.getText();
        L.e(TAG,"resultString--->>>"+scanResultString);
        if (playBeep) {
            playBeepSound();
        } else {
            MineRouterNavigateManager.navigateConfirmLoginPage(this,scanResultString);
            finish();
        }

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The beep has finished, so the deferred navigation with the stored scan text happens
        // here.
        MineRouterNavigateManager.navigateConfirmLoginPage(this,scanResultString);
        finish();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        MineRouterNavigateManager.navigateConfirmLoginPage(this,scanResultString);
        finish();
        return true;
    }
}
