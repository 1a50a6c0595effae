/*
 * Drives the portrait bottom control bar of the detail-page VOD player: a volume toggle, a
 * fullscreen button, and a seek bar with current and total time. Player callbacks fill the bar,
 * touch callbacks set isSeek while dragging and seek on lift, and onStop zeros the maximum so the
 * next progress tick reloads the duration. It casts mediaController to DetailVodMediaController to
 * reach the volume observer, tip overlays, orientation helper and sibling children, so it works
 * only under that host. The fullscreen button goes the opposite way from the landscape bar's
 * small-screen button.
 */
package com.component.component_detail.vod.player.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.component.component_common.view.RecordSeekBar;
import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutDetailVodChildControllerBottomPortraitBinding;
import com.component.module_base.utils.DateUtils;
import com.component.module_base.utils.DevicesInfoUtils;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.media.video.IVideoPlayer;
import com.lanmerel.tv.framework.MainLooper;
import com.lanmerel.tv.framework.screen.ScreenFit;

/**
 * 描述==========竖屏播放器底部控制器
 * ==========
 */
public class DetailBottomPortraitChildController extends BaseMediaControllerChild implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, RecordSeekBar.OnSeekBarTouchListener {
    public static final String TAG = "BottomMediaController";


    public final LayoutDetailVodChildControllerBottomPortraitBinding bottomBinding;
    /**
     * Set from onTouchDown until onTouchUp; while true, onProgress stops moving the thumb.
     */
    public boolean isSeek;

    public DetailBottomPortraitChildController(@NonNull Context context) {
        super(context);
        // Inflated with the one-argument inflate, then added as this view's child. The volume
        // image, fullscreen image and seek bar all report back to this object.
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
    public int getFixWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getFixHeight() {
        return ScreenFit.dp2px_(getContext(), 50f);
    }

    @Override
    public boolean isAutoHide() {
        // Auto-hide applies only during playback; a paused player keeps the bar up.
        return mediaController.getPlayer().isPlaying();
    }

    @Override
    public boolean canFocus() {
        return true;
    }

    @Override
    public void onShow(IMediaController iMediaController) {
        super.onShow(iMediaController);
        // Refreshes the mute icon from the volume observer each time the bar appears.
        notifyRefreshVolumeBtn(((DetailVodMediaController) mediaController).volumeChangeObserver.getCurrentVolume());
        // Visible tips move to their portrait top positions while the bar is up. onHide checks
        // each tip separately and moves it back down.
        if (((DetailVodMediaController) mediaController).previewTipChildController.isShown()) {
            ((DetailVodMediaController) mediaController).previewTipChildController.translateRightTop();
        }
        if (((DetailVodMediaController) mediaController).watchFeatureTipChildController.isShown()) {
            ((DetailVodMediaController) mediaController).watchFeatureTipChildController.translateTop();
        }


    }

    @Override
    public void onHide(IMediaController iMediaController) {
        super.onHide(iMediaController);
        if (((DetailVodMediaController) mediaController).previewTipChildController.isShown()) {
            ((DetailVodMediaController) mediaController).previewTipChildController.translateLeftBottom();
        }
        if (((DetailVodMediaController) mediaController).watchFeatureTipChildController.isShown()) {
            ((DetailVodMediaController) mediaController).watchFeatureTipChildController.translateBottom();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a switch into portrait while the preview tip is visible schedules the 50 ms
        // main-looper task. That task then places both tips according to whether this bar is
        // showing when it runs.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (!((DetailVodMediaController) mediaController).previewTipChildController.isShown())
                return;
            //DELAY一下
            MainLooper.postDelayed_(() -> {
                boolean showing = mediaController.isShowing(this);
                if (showing) {
                    ((DetailVodMediaController) mediaController).previewTipChildController.translateRightTop();
                    ((DetailVodMediaController) mediaController).watchFeatureTipChildController.translateTop();
                } else {
                    ((DetailVodMediaController) mediaController).previewTipChildController.translateLeftBottom();
                    ((DetailVodMediaController) mediaController).watchFeatureTipChildController.translateBottom();
                }

            }, 50);
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Mute toggle: a positive volume is stored in currentClickVolume and set to 0. At 0 the
        // stored value is restored, which is still 0 if no mute tap stored one earlier. Unlike the
        // landscape bar, this branch does not call delayHide.
        if (vId == R.id.portrait_bottom_controller_volume_img) {
            int currentVolume = ((DetailVodMediaController) mediaController).volumeChangeObserver.getCurrentVolume();
            if (currentVolume > 0) {
                currentClickVolume = currentVolume;
                ((DetailVodMediaController) mediaController).volumeChangeObserver.setCurrentVolume(0);
                notifyRefreshVolumeBtn(0);
            } else {
                ((DetailVodMediaController) mediaController).volumeChangeObserver.setCurrentVolume(currentClickVolume);
                notifyRefreshVolumeBtn(currentClickVolume);
            }
        } else if (vId == R.id.portrait_bottom_controller_fullscreen_img) {
            // Tablets with vodFragment.mOrientationPortrait set request sensor landscape. Other
            // tablets switch in place: resolvePlayer(false, false), hide this bar, show the left
            // and landscape bottom children, and reset the top and centre-play layouts. Phones
            // request sensor landscape and pass (true, true) to setFormUser when orientationHelper
            // exists. getContext() must be an Activity for the cast to succeed.
            if (DevicesInfoUtils.isTabletDevice(getContext())) {
                if (((DetailVodMediaController) mediaController).vodFragment.mOrientationPortrait) {
                    ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    ((DetailVodMediaController) mediaController).vodFragment.resolvePlayer(false, false);
                    mediaController.hide(this);
                    mediaController.show(((DetailVodMediaController) mediaController).leftChildController, ((DetailVodMediaController) mediaController).bottomLandChildController);
                    ((DetailVodMediaController) mediaController).topChildController.resetLayoutParams(false);
                    ((DetailVodMediaController) mediaController).centerPlayChildController.resetLayoutParams(false);
                }
            } else {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                if (((DetailVodMediaController) mediaController).orientationHelper != null)
                    ((DetailVodMediaController) mediaController).orientationHelper.setFormUser(true, true);
            }
        }
    }

    @Override
    public void onPrepared(IVideoPlayer iVideoPlayer) {
        super.onPrepared(iVideoPlayer);
        // Max is the duration cast to int, so positions from onProgress index the bar directly.
        // For a duration of 600000, a position of 150000 puts the thumb a quarter along.
        bottomBinding.portraitBottomControllerSeekBar.setMax((int) iVideoPlayer.getDuration());
        bottomBinding.portraitBottomControllerTotalTimeTxt.setText(DateUtils.getFormatTimeMillsToStr(iVideoPlayer.getDuration()));
    }

    @Override
    public void onProgress(IVideoPlayer iVideoPlayer, long position, long bufferPercentage) {
        super.onProgress(iVideoPlayer, position, bufferPercentage);
        //PROGRESS和DURATION赋值分离
        if (bottomBinding.portraitBottomControllerSeekBar.getMax() == 0) {
            // Max 0 means no duration is loaded yet (before onPrepared or after onStop), so the
            // first tick fills it in.
            bottomBinding.portraitBottomControllerSeekBar.setMax((int) iVideoPlayer.getDuration());
            bottomBinding.portraitBottomControllerTotalTimeTxt.setText(DateUtils.getFormatTimeMillsToStr(iVideoPlayer.getDuration()));
        }

        // The current time text follows playback even while dragging, while the thumb is held by
        // isSeek; onProgressChanged rewrites the text on each drag move.
        bottomBinding.portraitBottomControllerCurrentTimeTxt.setText(DateUtils.getFormatTimeMillsToStr(position));
        if (!isSeek)
            bottomBinding.portraitBottomControllerSeekBar.setProgress((int) position);
    }

    @Override
    public void onStop(IVideoPlayer iVideoPlayer) {
        super.onStop(iVideoPlayer);
        // Resets the max so a later onProgress reloads the duration.
        bottomBinding.portraitBottomControllerSeekBar.setMax(0);
    }

    /**
     * Volume saved by the last mute tap; 0 until one happens.
     */
    public int currentClickVolume;

    public void notifyRefreshVolumeBtn(int volume) {
        // The icon depends on volume alone: above 0 shows un-mute, otherwise mute.
        if (volume > 0) {
            bottomBinding.portraitBottomControllerVolumeImg.setImageResource(R.drawable.detail_ic_volume_un_mute);
        } else {
            bottomBinding.portraitBottomControllerVolumeImg.setImageResource(R.drawable.detail_ic_volume_mute);
        }
    }

    @Override
    public boolean showMask() {
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the text and call delayHide; setProgress from onProgress is
        // ignored.
        if (!fromUser) return;
        bottomBinding.portraitBottomControllerCurrentTimeTxt.setText(DateUtils.getFormatTimeMillsToStr((long) progress));
        mediaController.delayHide();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mediaController.delayHide();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Shows the released position as text; the seek itself happens in onTouchUp.
        bottomBinding.portraitBottomControllerCurrentTimeTxt.setText(DateUtils.getFormatTimeMillsToStr((long) seekBar.getProgress()));
    }

    @Override
    public void onTouchDown() {
        // Raised as the finger goes down, so playback ticks stop moving the thumb under it.
        isSeek = true;
        mediaController.delayHide();
    }

    @Override
    public void onTouchUp() {
        isSeek = false;
        // isSeek is cleared before seeking, so the next tick resumes thumb updates from the new
        // position.
        mediaController.getPlayer().seek(bottomBinding.portraitBottomControllerSeekBar.getProgress());
    }

}
