/*
 * Provides the landscape bottom bar of the game player: a seek bar with current and total time, a
 * mute toggle, a speed entry and a button to leave landscape or full screen. The seek range comes
 * from onPrepared and the position from onProgress. While a RecordSeekBar drag is under way,
 * isSeek holds back progress updates, and on release the player seeks to the dragged position.
 * Showing or hiding the bar moves the owning controller's playChildController up or down, and a
 * landscape configuration change does the same after 50 ms. Volume is read and written through the
 * owning controller's volumeChangeObserver.
 */
package com.component.component_detail.blacknut.player.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.component.component_common.view.RecordSeekBar;
import com.component.component_detail.R;
import com.component.component_detail.blacknut.BlacknutGameDetailActivity;
import com.component.component_detail.databinding.LayoutDetailVodChildControllerBottomLandBinding;
import com.component.component_detail.oneplay.OneplayGameDetailActivity;
import com.component.module_base.utils.DateUtils;
import com.component.module_base.utils.DevicesInfoUtils;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.media.video.IVideoPlayer;
import com.lanmerel.tv.framework.MainLooper;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.log.L;

public class GameLandBottomChildController extends BaseMediaControllerChild implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, RecordSeekBar.OnSeekBarTouchListener {

    public final LayoutDetailVodChildControllerBottomLandBinding bottomLandBinding;

    public GameLandBottomChildController(@NonNull Context context) {
        super(context);
        bottomLandBinding = LayoutDetailVodChildControllerBottomLandBinding.inflate(LayoutInflater.from(context), null, false);
        bottomLandBinding.landBottomControllerSmallScreenImg.setOnClickListener(this);
        bottomLandBinding.landBottomControllerVolumeImg.setOnClickListener(this);
        bottomLandBinding.landBottomControllerSeekBar.setOnSeekBarChangeListener(this);
        bottomLandBinding.landBottomControllerSeekBar.setOnSeekBarTouchListener(this);
        bottomLandBinding.landBottomControllerSpeedTxt.setOnClickListener(this);

        // Definition and episode selection are removed from layout, so only time, seek, volume,
        // speed and small-screen controls remain.
        bottomLandBinding.landBottomControllerDefinitionTxt.setVisibility(View.GONE);
        bottomLandBinding.landBottomControllerSelectEpisodeTxt.setVisibility(View.GONE);

        addView(bottomLandBinding.getRoot());
    }

    @Override
    public boolean canFocus() {
        return true;
    }

    @Override
    public int getFixWidth() {
        return -1;
    }

    @Override
    public int getFixHeight() {
        // Unlike the full-size siblings, this bar has a fixed height of 88dp, scaled through
        // ScreenFit.
        return ScreenFit.dp2px_(getContext(), 88f);
    }

    @Override
    public boolean showMask() {
        return false;
    }

    @Override
    public boolean isAutoHide() {
        return mediaController.getPlayer().isPlaying();
    }

    @Override
    public void onShow(IMediaController iMediaController) {
        super.onShow(iMediaController);
        // The volume is read from the shared observer on every show, so the icon matches the
        // current value even if it changed while the bar was hidden.
        int currentVolume = ((BlacknutGameMediaController) mediaController).volumeChangeObserver.getCurrentVolume();
        L.e("MoreController", "currentVolume--->>>" + currentVolume + "");
        notifyRefreshVolumeBtn(currentVolume);

        //底部栏显示时将 playChildController 上移
        if (((BlacknutGameMediaController) mediaController).playChildController.isShown()) {
            ((BlacknutGameMediaController) mediaController).playChildController.translateTop_Land();
        }
    }

    @Override
    public void onHide(IMediaController iMediaController) {
        super.onHide(iMediaController);
        if (((BlacknutGameMediaController) mediaController).playChildController.isShown()) {
            ((BlacknutGameMediaController) mediaController).playChildController.translateBottom_Land();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The 50 ms delay means isShowing is checked when the task runs, not when the
            // configuration changed.
            MainLooper.postDelayed_(() -> {
                if (mediaController.isShowing(this)) {
                    ((BlacknutGameMediaController) mediaController).playChildController.translateTop_Land();
                } else {
                    ((BlacknutGameMediaController) mediaController).playChildController.translateBottom_Land();
                }
            }, 50);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.land_bottom_controller_small_screen_img) {
            //平板：切换为竖屏方向或退出全屏
            if (DevicesInfoUtils.isTabletDevice(getContext())) {
                // On a tablet the activity's mOrientationPortrait flag decides the action: true
                // requests sensor portrait, while false stays in landscape and leaves full screen
                // instead.
                boolean isMediaPortrait = getContext() instanceof BlacknutGameDetailActivity
                        ? ((BlacknutGameDetailActivity) getContext()).mOrientationPortrait
                        : ((OneplayGameDetailActivity) getContext()).mOrientationPortrait;
                if (isMediaPortrait) {
                    //切换为竖屏
                    ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                } else {
                    // Leaving full screen is done in steps: resolvePlayer(true, false) runs on the
                    // activity, then this bar, the left and the play children are hidden, and the
                    // portrait bottom bar is shown. Finally the top and center children are
                    // resized with portrait sizes.
                    if (getContext() instanceof BlacknutGameDetailActivity) {
                        ((BlacknutGameDetailActivity) getContext()).resolvePlayer(true, false);
                    } else {
                        ((OneplayGameDetailActivity) getContext()).resolvePlayer(true, false);
                    }
                    mediaController.hide(
                            this,
                            ((BlacknutGameMediaController) mediaController).leftChildController,
                            ((BlacknutGameMediaController) mediaController).playChildController);
                    mediaController.show(((BlacknutGameMediaController) mediaController).portraitBottomChildController);
                    ((BlacknutGameMediaController) mediaController).topChildController.resetLayoutParams(true);
                    ((BlacknutGameMediaController) mediaController).centerPlayChildController.resetLayoutParams(true);
                }
            } else {
                //手机上点击切换为竖屏
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                // On a phone, portrait is always requested, and the orientation helper is told
                // about the change only if it exists.
                if (((BlacknutGameMediaController) mediaController).orientationHelper != null) {
                    ((BlacknutGameMediaController) mediaController).orientationHelper.setFormUser(true, false);
                }
            }
        } else if (v.getId() == R.id.land_bottom_controller_volume_img) {
            mediaController.delayHide();
            int currentVolume = ((BlacknutGameMediaController) mediaController).volumeChangeObserver.getCurrentVolume();
            // The mute toggle stores the last non-zero volume, for example 7, in
            // currentClickVolume and sets 0. The next click finds 0 and restores 7. If the volume
            // was already 0 before any mute click, currentClickVolume is still 0 and the volume
            // stays 0.
            if (currentVolume > 0) {
                currentClickVolume = currentVolume;
                ((BlacknutGameMediaController) mediaController).volumeChangeObserver.setCurrentVolume(0);
                notifyRefreshVolumeBtn(0);
            } else {
                ((BlacknutGameMediaController) mediaController).volumeChangeObserver.setCurrentVolume(currentClickVolume);
                notifyRefreshVolumeBtn(currentClickVolume);
            }
        } else if (v.getId() == R.id.land_bottom_controller_speed_txt) {
            // While playing, hideCurView(true) clears the current children. Otherwise this bar,
            // top, center and left are hidden by name, and in both cases the speed child is shown
            // next.
            if (mediaController.getPlayer().isPlaying()) {
                mediaController.hideCurView(true);
            } else {
                mediaController.hide(
                        this,
                        ((BlacknutGameMediaController) mediaController).topChildController,
                        ((BlacknutGameMediaController) mediaController).centerPlayChildController,
                        ((BlacknutGameMediaController) mediaController).leftChildController);
            }
            mediaController.show(((BlacknutGameMediaController) mediaController).speedChildController);
        }

    }

    @Override
    public void onPrepared(IVideoPlayer player) {
        super.onPrepared(player);
        // Seek bar units are milliseconds: the duration is cast to int, so the max is the duration
        // in ms, which onProgress and onTouchUp both rely on.
        bottomLandBinding.landBottomControllerSeekBar.setMax((int) player.getDuration());
        bottomLandBinding.landBottomControllerDurationTimeTxt.setText(DateUtils.getFormatTimeMillsToStr(player.getDuration()));
    }

    @Override
    public void onProgress(IVideoPlayer player, long currentPosition, long totalTime) {
        super.onProgress(player, currentPosition, totalTime);
        bottomLandBinding.landBottomControllerCurrentTimeTxt.setText(DateUtils.getFormatTimeMillsToStr(currentPosition));
        // Progress updates are skipped while isSeek is true, so the thumb does not jump back under
        // the user's finger during a drag.
        if (!isSeek) {
            bottomLandBinding.landBottomControllerSeekBar.setProgress((int) currentPosition);
        }

    }

    @Override
    public void onCompleted(IVideoPlayer player) {
        super.onCompleted(player);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls from onProgress arrive with fromUser false and are
        // ignored, so the time text follows only user drags here.
        if (!fromUser) {
            return;
        }
        bottomLandBinding.landBottomControllerCurrentTimeTxt.setText(DateUtils.getFormatTimeMillsToStr(progress));
        mediaController.delayHide();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mediaController.delayHide();

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Stopping tracking only refreshes the time text, and the actual seek happens in
        // onTouchUp.
        bottomLandBinding.landBottomControllerCurrentTimeTxt.setText(DateUtils.getFormatTimeMillsToStr(seekBar.getProgress()));
    }

    /**
     * isSeek is true between onTouchDown and onTouchUp.
     */
    public boolean isSeek;
    /**
     * Holds the volume saved by the last mute click and restored by the next unmute click; it
     * starts at 0.
     */
    public int currentClickVolume;

    @Override
    public void onTouchDown() {
        isSeek = true;
        mediaController.delayHide();

    }

    @Override
    public void onTouchUp() {
        isSeek = false;
        // Clearing isSeek before seeking lets the next onProgress move the thumb again, and the
        // seek target is the bar's progress in milliseconds.
        mediaController.getPlayer().seek(bottomLandBinding.landBottomControllerSeekBar.getProgress());
    }

    public void notifyRefreshVolumeBtn(int currentVolume) {
        // Any value of 0 or below shows the muted icon, and any positive value shows the unmuted
        // one.
        if (currentVolume <= 0) {
            bottomLandBinding.landBottomControllerVolumeImg.setImageResource(R.drawable.detail_ic_volume_mute);
        } else {
            bottomLandBinding.landBottomControllerVolumeImg.setImageResource(R.drawable.detail_ic_volume_un_mute);
        }
    }
}
