/*
 * Shows the bottom control bar used in portrait, and on tablets outside fullscreen. It holds a
 * mute toggle, a fullscreen button and a seek bar with elapsed and total time. It reaches its
 * owner by casting mediaController to BlacknutGameMediaController to use its volume observer,
 * orientation helper and sibling panels, so it only works inside that controller. During a drag,
 * isSeek is set on touch down so playback progress stops moving the bar under the finger; it is
 * cleared on touch up, when the bar's value is sent to player.seek.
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
import com.component.component_detail.databinding.LayoutDetailVodChildControllerBottomPortraitBinding;
import com.component.component_detail.oneplay.OneplayGameDetailActivity;
import com.component.module_base.utils.DateUtils;
import com.component.module_base.utils.DevicesInfoUtils;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.media.video.IVideoPlayer;
import com.lanmerel.tv.framework.screen.ScreenFit;

public class GameBottomPortraitChildController extends BaseMediaControllerChild implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, RecordSeekBar.OnSeekBarTouchListener {
    public static final String TAG = "BottomMediaController";
    public final LayoutDetailVodChildControllerBottomPortraitBinding bottomBinding;
    @Override
    public int getFixWidth() {
        return -1;
    }
    @Override
    public int getFixHeight() {
        // The bar height is a fixed 50dp converted to pixels through ScreenFit.
        return ScreenFit.dp2px_(getContext(), 50.0F);
    }
    /**
     * Holds the volume from before muting and restores it on unmute; it starts at 0, so unmuting
     * before any mute sets volume 0.
     */
    public int currentClickVolume;
    public boolean isSeek;
    @Override
    public boolean isAutoHide() {
        // Auto-hides only while playing, so a paused bar stays on screen.
        return mediaController.getPlayer().isPlaying();
    }

    public GameBottomPortraitChildController(@NonNull Context context) {
        super(context);
        bottomBinding = LayoutDetailVodChildControllerBottomPortraitBinding.inflate(LayoutInflater.from(context));
        bottomBinding.portraitBottomControllerVolumeImg.setOnClickListener(this);
        bottomBinding.portraitBottomControllerFullscreenImg.setOnClickListener(this);
        bottomBinding.portraitBottomControllerSeekBar.setOnSeekBarChangeListener(this);
        bottomBinding.portraitBottomControllerSeekBar.setOnSeekBarTouchListener(this);
        addView(bottomBinding.getRoot());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    public void onShow(IMediaController controller) {
        super.onShow(controller);
        // Refreshes the mute icon from the live volume each time the bar is shown.
        notifyRefreshVolumeBtn(((BlacknutGameMediaController) mediaController).volumeChangeObserver.getCurrentVolume());
    }

    @Override
    public void onHide(IMediaController controller) {
        super.onHide(controller);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean showMask() {
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Mute toggle: with volume 7, a tap saves 7, sets 0 and shows the mute icon; the next tap,
        // seeing 0, restores 7.
        if (id == R.id.portrait_bottom_controller_volume_img) {
            int cv = ((BlacknutGameMediaController) mediaController).volumeChangeObserver.getCurrentVolume();
            if (cv > 0) {
                currentClickVolume = cv;
                ((BlacknutGameMediaController) mediaController).volumeChangeObserver.setCurrentVolume(0);
                notifyRefreshVolumeBtn(0);
            } else {
                ((BlacknutGameMediaController) mediaController).volumeChangeObserver.setCurrentVolume(currentClickVolume);
                notifyRefreshVolumeBtn(currentClickVolume);
            }
        } else if (id == R.id.portrait_bottom_controller_fullscreen_img) {
            // Tablets: if the host reports portrait, landscape is requested. Otherwise the host
            // switches to fullscreen in place through resolvePlayer, this bar is swapped for the
            // left, landscape-bottom and play panels, and the top and center panels reset their
            // layout. Phones request landscape and mark the change as user-made with
            // setFormUser(true, true), whereas the back key passes (true, false).
            if (DevicesInfoUtils.isTabletDevice(getContext())) {
                if (getContext() instanceof BlacknutGameDetailActivity ? ((BlacknutGameDetailActivity) getContext()).mOrientationPortrait : ((OneplayGameDetailActivity) getContext()).mOrientationPortrait) {
                    ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    if (getContext() instanceof BlacknutGameDetailActivity) {
                        ((BlacknutGameDetailActivity) getContext()).resolvePlayer(false, false);
                    } else {
                        ((OneplayGameDetailActivity) getContext()).resolvePlayer(false, false);
                    }
                    mediaController.hide(this);
                    mediaController.show(
                            ((BlacknutGameMediaController) mediaController).leftChildController,
                            ((BlacknutGameMediaController) mediaController).landBottomChildController,
                            ((BlacknutGameMediaController) mediaController).playChildController
                            );
                    ((BlacknutGameMediaController) mediaController).topChildController.resetLayoutParams(false);
                    ((BlacknutGameMediaController) mediaController).centerPlayChildController.resetLayoutParams(false);
                }
            } else {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                if (((BlacknutGameMediaController) mediaController).orientationHelper != null) {
                    ((BlacknutGameMediaController) mediaController).orientationHelper.setFormUser(true, true);
                }
            }
        }
    }

    @Override
    public void onPrepared(IVideoPlayer player) {
        super.onPrepared(player);
        // The bar's maximum is the duration cast to int, in the same units as the progress values
        // from onProgress and the value handed to seek.
        bottomBinding.portraitBottomControllerSeekBar.setMax((int) player.getDuration());
        bottomBinding.portraitBottomControllerTotalTimeTxt.setText(DateUtils.getFormatTimeMillsToStr(player.getDuration()));
    }

    @Override
    public void onProgress(IVideoPlayer player, long progress, long bufferProgress) {
        super.onProgress(player, progress, bufferProgress);
        bottomBinding.portraitBottomControllerCurrentTimeTxt.setText(DateUtils.getFormatTimeMillsToStr(progress));
        // Skips moving the bar while the finger is on it, so playback updates do not fight the
        // drag.
        if (!isSeek) {
            bottomBinding.portraitBottomControllerSeekBar.setProgress((int) progress);
        }
    }

    public void notifyRefreshVolumeBtn(int vol) {
        if (vol > 0) {
            bottomBinding.portraitBottomControllerVolumeImg.setImageResource(R.drawable.detail_ic_volume_un_mute);
        } else {
            bottomBinding.portraitBottomControllerVolumeImg.setImageResource(R.drawable.detail_ic_volume_mute);
        }
    }

    @Override
    public boolean canFocus() {
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the time text and restart the hide timer; calls to setProgress
        // from onProgress are ignored here.
        if (!fromUser) return;
        bottomBinding.portraitBottomControllerCurrentTimeTxt.setText(DateUtils.getFormatTimeMillsToStr(progress));
        mediaController.delayHide();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mediaController.delayHide();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only refreshes the text; the seek is issued from onTouchUp instead.
        bottomBinding.portraitBottomControllerCurrentTimeTxt.setText(DateUtils.getFormatTimeMillsToStr(seekBar.getProgress()));
    }

    @Override
    public void onTouchDown() {
        isSeek = true;
        mediaController.delayHide();
    }

    @Override
    public void onTouchUp() {
        isSeek = false;
        // Clears isSeek before seeking, so the next onProgress moves the bar again, and seeks to
        // the bar's value in the units set by setMax.
        mediaController.getPlayer().seek(bottomBinding.portraitBottomControllerSeekBar.getProgress());
    }
}
