/*
 * Bottom bar of the live player overlay with a mute toggle and a fullscreen toggle, laid out
 * differently for portrait, tablet half-screen and landscape fullscreen. It reads and writes
 * volume through the parent LiveMediaController's volume observer. For fullscreen it either
 * requests a new activity orientation or, on tablets with orientation unlocked, resizes the player
 * through LiveActivity and re-lays out the top, center and bottom children itself. Layout changes
 * are posted with a delay, so they read the activity's state when they run. Its casts require the
 * controller to be a LiveMediaController and, on tablets, the context to be the LiveActivity.
 */
package com.component.component_detail.live.player.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutDetailLiveChildControllerBottomBinding;
import com.component.component_detail.live.LiveActivity;
import com.component.module_base.utils.DeviceSettingUtils;
import com.component.module_base.utils.DevicesInfoUtils;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.lanmerel.tv.framework.screen.ScreenFit;

public class LiveBottomChildController extends BaseMediaControllerChild implements View.OnClickListener {

    //上一次点击静音按钮记录的音量值(音量恢复时用到）
    public int currentClickVolume;

    /**
     * Inflated with no parent, then added as this view's child in the constructor.
     */
    public final LayoutDetailLiveChildControllerBottomBinding bottomBinding;

    public LiveBottomChildController(@NonNull Context context) {
        super(context);
        bottomBinding = LayoutDetailLiveChildControllerBottomBinding.inflate(LayoutInflater.from(context), null, false);
        bottomBinding.bottomControllerVolumeBtn.setOnClickListener(this);
        bottomBinding.bottomControllerFullscreenBtn.setOnClickListener(this);
        addView(bottomBinding.getRoot());
    }

    @Override
    public int getFixWidth() {
        return -1;
    }

    @Override
    public int getFixHeight() {
        // Fixed height of 68 dp converted to pixels for the current screen.
        return ScreenFit.dp2px_(getContext(), 68);
    }

    @Override
    public boolean canFocus() {
        return true;
    }

    @Override
    public boolean isAutoHide() {
        // Auto-hides only while the player is playing, so the bar stays up when playback is paused
        // or stopped.
        return mediaController.getPlayer().isPlaying();
    }

    @Override
    public void onShow(IMediaController mediaController) {
        super.onShow(mediaController);
        // Syncs the mute icon with the observer's current volume each time the bar appears, rather
        // than with the last click.
        notifyRefreshVolumeBtn(((LiveMediaController) this.mediaController).volumeChangeObserver.getCurrentVolume());
        resetLayoutParams(DeviceSettingUtils.isScreenOrientationPortrait(getContext()));
    }

    @Override
    public void onHide(IMediaController mediaController) {
        super.onHide(mediaController);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Uses the orientation of the configuration being applied instead of querying the device.
        resetLayoutParams(configuration.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    @Override
    public void onClick(View view) {
        //切换静音
        if (view.getId() == R.id.bottom_controller_volume_btn) {
            int currentVolume = ((LiveMediaController) this.mediaController).volumeChangeObserver.getCurrentVolume();
            // Example: at volume 7 a click stores 7 and mutes; the next click restores 7. If the
            // volume is already 0 before any click, currentClickVolume is still 0, so the restore
            // leaves it muted.
            if (currentVolume > 0) {//静音
                currentClickVolume = currentVolume;
                ((LiveMediaController) this.mediaController).volumeChangeObserver.setCurrentVolume(0);
                notifyRefreshVolumeBtn(0);
            } else {//恢复到静音前的音量
                ((LiveMediaController) this.mediaController).volumeChangeObserver.setCurrentVolume(currentClickVolume);
                notifyRefreshVolumeBtn(currentClickVolume);
            }
        }
        //全屏操作
        else if (view.getId() == R.id.bottom_controller_fullscreen_btn) {
            if (DeviceSettingUtils.isScreenOrientationPortrait(getContext())) {//竖屏

                if (DevicesInfoUtils.isTabletDevice(getContext())) {//平板设备锁住竖屏时手动旋转横竖屏
                    // A tablet with portrait locked gets a sensor-landscape request; otherwise the
                    // orientation stays and only the player is resized with resolvePlayer(false,
                    // false), with the children switched to their landscape layouts.
                    if (((LiveActivity) getContext()).mOrientationPortrait) {//竖屏下屏幕被锁
                        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    } else {//手动切换横竖屏
                        ((LiveActivity) getContext()).resolvePlayer(false, false);
                        // The left controller is shown, and top, center and this bar are reset
                        // with false, the non-portrait layout.
                        mediaController.show(((LiveMediaController)mediaController).leftChildController);
                        ((LiveMediaController) mediaController).topChildController.resetLayoutParams(false);
                        ((LiveMediaController) mediaController).centerPlayChildController.resetLayoutParams(false);
                        resetLayoutParams(false);
                    }
                } else {//非平板设备竖屏时点击切换到横屏
                    ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    // On phones the helper, when present, is told the change came from the user,
                    // with true as the second argument here and false in the landscape branch; a
                    // null helper is skipped.
                    if (((LiveMediaController) mediaController).orientationHelper != null) {
                        ((LiveMediaController) mediaController).orientationHelper.setFormUser(true, true);
                    }
                }
            } else {//横屏
                if (DevicesInfoUtils.isTabletDevice(getContext())) {//平板设备锁住竖屏时手动旋转横竖屏
                    // A locked tablet in landscape gets a sensor-portrait request; otherwise
                    // resolvePlayer gets the current isFullScreen, and the left controller and the
                    // three layouts follow that flag: fullscreen shows the left controller and
                    // uses non-portrait layouts, half-screen hides it and uses the portrait ones.
                    if (((LiveActivity) getContext()).mOrientationPortrait) {//竖屏下屏幕被锁
                        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    } else {//手动切换横竖屏
                        ((LiveActivity) getContext()).resolvePlayer(((LiveActivity) getContext()).isFullScreen, false);
                        //全屏显示左侧控制器
                        if (((LiveActivity) getContext()).isFullScreen) {
                            mediaController.show(((LiveMediaController)mediaController).leftChildController);
                        } else {
                            mediaController.hide(((LiveMediaController)mediaController).leftChildController);
                        }
                        ((LiveMediaController) mediaController).topChildController.resetLayoutParams(!((LiveActivity) getContext()).isFullScreen);
                        ((LiveMediaController) mediaController).centerPlayChildController.resetLayoutParams(!((LiveActivity) getContext()).isFullScreen);
                        resetLayoutParams(!((LiveActivity) getContext()).isFullScreen);
                    }
                } else {//非平板设备横屏时点击切换到竖屏
                    ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    if (((LiveMediaController) mediaController).orientationHelper != null) {
                        ((LiveMediaController) mediaController).orientationHelper.setFormUser(true, false);
                    }
                }
            }
        }
    }

    /**
     * Runs after 50 ms on this view's message queue, so it uses isFullScreen and the device type
     * as they are then; calls are applied in the order made, and the last one decides the layout.
     */
    public void resetLayoutParams(boolean isPortrait) {
        // 延迟 50ms 后调整按钮布局
        this.postDelayed(() -> {
            RelativeLayout.LayoutParams volumeLayoutParams = (RelativeLayout.LayoutParams) bottomBinding.bottomControllerVolumeBtn.getLayoutParams();
            RelativeLayout.LayoutParams fullScreenLayoutParams = (RelativeLayout.LayoutParams) bottomBinding.bottomControllerFullscreenBtn.getLayoutParams();
            // Portrait form: the volume button is hidden, the fullscreen button sits 8 dp from the
            // bottom and 12 dp from the right with the enter-fullscreen icon, and the background
            // is transparent.
            if (isPortrait) {
                bottomBinding.bottomControllerVolumeBtn.setVisibility(View.GONE);
                fullScreenLayoutParams.bottomMargin = ScreenFit.dp2px_(getContext(), 8);
                fullScreenLayoutParams.rightMargin = ScreenFit.dp2px_(getContext(), 12);
                bottomBinding.bottomControllerFullscreenBtn.setLayoutParams(fullScreenLayoutParams);
                bottomBinding.bottomControllerFullscreenBtn.setImageResource(R.drawable.detail_ic_full_screen);
                bottomBinding.getRoot().setBackgroundResource(R.color.transparent);
            } else {
                if (DevicesInfoUtils.isTabletDevice(getContext())) {//平板手动切换横屏全屏
                    // On tablets, landscape splits on isFullScreen: fullscreen shows the volume
                    // button with 30/36 dp margins, the exit icon and the gradient; half-screen
                    // repeats the portrait form.
                    if (((LiveActivity) getContext()).isFullScreen) {// 横屏全屏显示音量键 和 横屏半屏不显示音量键
                        bottomBinding.bottomControllerVolumeBtn.setVisibility(View.VISIBLE);
                        volumeLayoutParams.bottomMargin = ScreenFit.dp2px_(getContext(), 30);
                        bottomBinding.bottomControllerVolumeBtn.setLayoutParams(volumeLayoutParams);
                        fullScreenLayoutParams.bottomMargin = ScreenFit.dp2px_(getContext(), 30);
                        fullScreenLayoutParams.rightMargin = ScreenFit.dp2px_(getContext(), 36);
                        bottomBinding.bottomControllerFullscreenBtn.setImageResource(R.drawable.detail_ic_un_full_screen);
                        bottomBinding.getRoot().setBackgroundResource(R.drawable.detail_shape_gradient_70000000_20000000);
                    } else {
                        bottomBinding.bottomControllerVolumeBtn.setVisibility(View.GONE);
                        fullScreenLayoutParams.bottomMargin = ScreenFit.dp2px_(getContext(), 8);
                        fullScreenLayoutParams.rightMargin = ScreenFit.dp2px_(getContext(), 12);
                        bottomBinding.bottomControllerFullscreenBtn.setImageResource(R.drawable.detail_ic_full_screen);
                        bottomBinding.getRoot().setBackgroundResource(R.color.transparent);
                    }
                    // Applied once here for both tablet cases.
                    bottomBinding.bottomControllerFullscreenBtn.setLayoutParams(fullScreenLayoutParams);
                } else {
                    // Phones in landscape always get the fullscreen form, whatever isFullScreen
                    // holds.
                    bottomBinding.bottomControllerVolumeBtn.setVisibility(View.VISIBLE);
                    volumeLayoutParams.bottomMargin = ScreenFit.dp2px_(getContext(), 30);
                    bottomBinding.bottomControllerVolumeBtn.setLayoutParams(volumeLayoutParams);
                    fullScreenLayoutParams.bottomMargin = ScreenFit.dp2px_(getContext(), 30);
                    fullScreenLayoutParams.rightMargin = ScreenFit.dp2px_(getContext(), 36);
                    bottomBinding.bottomControllerFullscreenBtn.setLayoutParams(fullScreenLayoutParams);
                    bottomBinding.bottomControllerFullscreenBtn.setImageResource(R.drawable.detail_ic_un_full_screen);
                    bottomBinding.getRoot().setBackgroundResource(R.drawable.detail_shape_gradient_70000000_20000000);
                }
            }
        }, 50);
    }

    public void notifyRefreshVolumeBtn(int volume) {
        // Any volume at or below zero shows the mute icon.
        if (volume > 0) {// 开音
            bottomBinding.bottomControllerVolumeBtn.setImageResource(R.drawable.detail_ic_volume_un_mute);
        } else {// 静音
            bottomBinding.bottomControllerVolumeBtn.setImageResource(R.drawable.detail_ic_volume_mute);
        }
    }
}
