/*
 * Drives the landscape bottom control bar of the detail-page VOD player. It inflates the bar,
 * keeps its seek bar and time texts in step with player callbacks, and turns taps into volume,
 * orientation and panel changes on the host controller. Callbacks cast mediaController to
 * DetailVodMediaController to reach sibling children (top, left, centre play, preview and
 * watch-feature tips, definition, speed and episode panels), so the bar only works under that
 * host. Seeking is split: touch callbacks set isSeek and seek on lift, and onProgress stops moving
 * the thumb while isSeek is true. onStop clears the bar maximum so the next progress tick reloads
 * the duration.
 */
package com.component.component_detail.vod.player.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.component.component_common.view.RecordSeekBar;
import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutDetailVodChildControllerBottomLandBinding;
import com.component.component_detail.vod.model.AssetDefinitionModel;
import com.component.module_base.utils.DateUtils;
import com.component.module_base.utils.DevicesInfoUtils;
import com.media.inner.IVideoView;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.media.video.IVideoPlayer;
import com.lanmerel.tv.framework.MainLooper;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.log.L;

import java.util.List;

/**
 * 描述==========横屏播放器底部控制器
 * ==========
 */
public class DetailBottomLandChildController extends BaseMediaControllerChild implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, RecordSeekBar.OnSeekBarTouchListener {
    public static final String TAG = "BottomLandController";
    public final LayoutDetailVodChildControllerBottomLandBinding bottomLandBinding;
    /**
     * True from onTouchDown until onTouchUp; while set, onProgress leaves both the thumb and the
     * current time text alone so playback ticks do not fight the drag.
     */
    public boolean isSeek;
    public int defaultScaleType = IVideoView.ScaleType.ORIGIN.ordinal();//默认ScaleType


    public DetailBottomLandChildController(@NonNull Context context) {
        super(context);
        // Inflated with no parent and attached by addView at the end; every clickable view and
        // both seek-bar listeners route back to this object.
        bottomLandBinding = LayoutDetailVodChildControllerBottomLandBinding.inflate(LayoutInflater.from(context), null, false);
        bottomLandBinding.landBottomControllerSmallScreenImg.setOnClickListener(this);
        bottomLandBinding.landBottomControllerVolumeImg.setOnClickListener(this);
        bottomLandBinding.landBottomControllerSeekBar.setOnSeekBarChangeListener(this);
        bottomLandBinding.landBottomControllerSeekBar.setOnSeekBarTouchListener(this);
        bottomLandBinding.landBottomControllerDefinitionTxt.setOnClickListener(this);
        bottomLandBinding.landBottomControllerSpeedTxt.setOnClickListener(this);
        bottomLandBinding.landBottomControllerSelectEpisodeTxt.setOnClickListener(this);
        addView(bottomLandBinding.getRoot());
    }

    @Override
    public int getFixWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getFixHeight() {
        return ScreenFit.dp2px_(getContext(), 88f);
    }

    @Override
    public boolean isAutoHide() {
        // The bar is auto-hidden only while the player is playing; when paused it is not
        // auto-hidden.
        return mediaController.getPlayer().isPlaying();
    }

    @Override
    public void onShow(IMediaController iMediaController) {
        super.onShow(iMediaController);
        // The volume is read again each time the bar appears, so the icon reflects changes made
        // while it was hidden; a current volume of 0 shows the mute icon.
        int currentVolume = ((DetailVodMediaController) mediaController).volumeChangeObserver.getCurrentVolume();
        L.e("MoreController", "currentVolume--->>>" + currentVolume);
        notifyRefreshVolumeBtn(currentVolume);
        // Tips that are visible move to their landscape top positions while the bar is shown;
        // onHide moves them back down.
        if (((DetailVodMediaController) mediaController).previewTipChildController.isShown()) {
            ((DetailVodMediaController) mediaController).previewTipChildController.translateRightTop_Land();
        }
        if (((DetailVodMediaController) mediaController).watchFeatureTipChildController.isShown()) {
            ((DetailVodMediaController) mediaController).watchFeatureTipChildController.translateTop_Land();
        }

        // The episode selector appears only for assets of type Column or Series. If detailBean is
        // null, the visibility set on the previous show is kept.
        if (((DetailVodMediaController) mediaController).detailBean != null) {
            String assetType = ((DetailVodMediaController) mediaController).detailBean.getAssetType();
            if (TextUtils.equals(assetType, "Column") || TextUtils.equals(assetType, "Series")) {
                bottomLandBinding.landBottomControllerSelectEpisodeTxt.setVisibility(View.VISIBLE);
            } else {
                bottomLandBinding.landBottomControllerSelectEpisodeTxt.setVisibility(View.GONE);
            }
        }

        String realPath = mediaController.getPlayer().getRealPath();
        // For "youtube" paths, definition and speed are hidden. They are shown again for a later
        // non-youtube path.
        if (!TextUtils.isEmpty(realPath) && realPath.startsWith("youtube")) {
            bottomLandBinding.landBottomControllerDefinitionTxt.setVisibility(View.GONE);
            bottomLandBinding.landBottomControllerSpeedTxt.setVisibility(View.GONE);
        } else {
            bottomLandBinding.landBottomControllerDefinitionTxt.setVisibility(View.VISIBLE);
            bottomLandBinding.landBottomControllerSpeedTxt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHide(IMediaController iMediaController) {
        super.onHide(iMediaController);
        // Both tips are moved down only when the preview tip is visible, so the watch-feature tip
        // moves here only together with the preview tip.
        if (((DetailVodMediaController) mediaController).previewTipChildController.isShown()) {
            ((DetailVodMediaController) mediaController).previewTipChildController.translateLeftBottom_Land();
            ((DetailVodMediaController) mediaController).watchFeatureTipChildController.translateBottom_Land();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reacts only to a switch into landscape, and only if the preview tip is visible at that
        // moment. The task posted to the main looper runs 50 ms later and checks isShowing again
        // to choose top or bottom positions for both tips.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!((DetailVodMediaController) mediaController).previewTipChildController.isShown())
                return;
            //DELAY一下
            MainLooper.postDelayed_(() -> {
                boolean showing = mediaController.isShowing(this);
                if (showing) {
                    ((DetailVodMediaController) mediaController).previewTipChildController.translateRightTop_Land();
                    ((DetailVodMediaController) mediaController).watchFeatureTipChildController.translateTop_Land();
                } else {
                    ((DetailVodMediaController) mediaController).previewTipChildController.translateLeftBottom_Land();
                    ((DetailVodMediaController) mediaController).watchFeatureTipChildController.translateBottom_Land();
                }

            }, 50);
        }
    }

    @Override
    public boolean canFocus() {
        return true;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // On tablets with vodFragment.mOrientationPortrait set, the activity is asked for sensor
        // portrait. Other tablets switch in place: resolvePlayer(true, false), hide this bar and
        // the left child, show the portrait bottom bar, and reset the top and centre-play layouts.
        // Phones always request sensor portrait and, when orientationHelper exists, call
        // setFormUser(true, false). getContext() must be an Activity or the cast throws.
        if (vId == R.id.land_bottom_controller_small_screen_img) {
            if (DevicesInfoUtils.isTabletDevice(getContext())) {
                if (((DetailVodMediaController) mediaController).vodFragment.mOrientationPortrait) {
                    ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                } else {
                    ((DetailVodMediaController) mediaController).vodFragment.resolvePlayer(true, false);
                    mediaController.hide(this, ((DetailVodMediaController) mediaController).leftChildController);
                    mediaController.show(((DetailVodMediaController) mediaController).portraitBottomChildController);
                    ((DetailVodMediaController) mediaController).topChildController.resetLayoutParams(true);
                    ((DetailVodMediaController) mediaController).centerPlayChildController.resetLayoutParams(true);
                }
            } else {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                if (((DetailVodMediaController) mediaController).orientationHelper != null)
                    ((DetailVodMediaController) mediaController).orientationHelper.setFormUser(true, false);
            }
        } else if (vId == R.id.land_bottom_controller_volume_img) {
            mediaController.delayHide();
            int currentVolume = ((DetailVodMediaController) mediaController).volumeChangeObserver.getCurrentVolume();
            // Mute toggle: a positive volume, say 7, is saved in currentClickVolume and replaced
            // by 0, and a tap at 0 restores the saved value. If no earlier mute stored a value,
            // currentClickVolume is still 0, so the volume stays 0 with the mute icon.
            if (currentVolume > 0) {
                currentClickVolume = currentVolume;
                ((DetailVodMediaController) mediaController).volumeChangeObserver.setCurrentVolume(0);
                notifyRefreshVolumeBtn(0);
            } else {
                ((DetailVodMediaController) mediaController).volumeChangeObserver.setCurrentVolume(currentClickVolume);
                notifyRefreshVolumeBtn(currentClickVolume);
            }
        } else if (vId == R.id.land_bottom_controller_definition_txt) {
            // While playing, hideCurView(true) clears the current controls. While paused, this bar
            // and the top, centre-play and left children are hidden explicitly. The panel shown
            // next depends on the same youtube path prefix that onShow checks.
            if (mediaController.getPlayer().isPlaying()) {
                mediaController.hideCurView(true);
            } else {
                mediaController.hide(this, ((DetailVodMediaController) mediaController).topChildController, ((DetailVodMediaController) mediaController).centerPlayChildController, ((DetailVodMediaController) mediaController).leftChildController);
            }

            String realPath = mediaController.getPlayer().getRealPath();
            if (!TextUtils.isEmpty(realPath) && realPath.startsWith("youtube")) {
                mediaController.show(((DetailVodMediaController) mediaController).youtubeDefinitionChildController);
            } else {
                mediaController.show(((DetailVodMediaController) mediaController).definitionLandChildController);
            }
        } else if (vId == R.id.land_bottom_controller_speed_txt) {
            // Same hide rule as the definition branch, then the youtube or the regular speed panel
            // is shown.
            if (mediaController.getPlayer().isPlaying()) {
                mediaController.hideCurView(true);
            } else {
                mediaController.hide(this, ((DetailVodMediaController) mediaController).topChildController, ((DetailVodMediaController) mediaController).centerPlayChildController, ((DetailVodMediaController) mediaController).leftChildController);
            }
            String realPath = mediaController.getPlayer().getRealPath();
            if (!TextUtils.isEmpty(realPath) && realPath.startsWith("youtube")) {
                mediaController.show(((DetailVodMediaController) mediaController).youtubeSpeedChildController);
            } else {
                mediaController.show(((DetailVodMediaController) mediaController).speedChildController);
            }

        } else if (vId == R.id.land_bottom_controller_select_episode_txt) {
            // Same hide rule; the episode panel has no youtube variant.
            if (mediaController.getPlayer().isPlaying()) {
                mediaController.hideCurView(true);
            } else {
                mediaController.hide(this, ((DetailVodMediaController) mediaController).topChildController, ((DetailVodMediaController) mediaController).centerPlayChildController, ((DetailVodMediaController) mediaController).leftChildController);
            }
            mediaController.show(((DetailVodMediaController) mediaController).selectEpisodeChildController);
        }

    }

    @Override
    public void onPrepared(IVideoPlayer iVideoPlayer) {
        super.onPrepared(iVideoPlayer);
        // The seek bar range is the player duration cast to int, so positions from onProgress map
        // directly onto it. With a duration of 90000, a position of 45000 puts the thumb halfway.
        // The duration label uses the same value.
        bottomLandBinding.landBottomControllerSeekBar.setMax((int) iVideoPlayer.getDuration());
        bottomLandBinding.landBottomControllerDurationTimeTxt.setText(DateUtils.getFormatTimeMillsToStr(iVideoPlayer.getDuration()));
    }

    @Override
    public void onProgress(IVideoPlayer iVideoPlayer, long position, long bufferPercentage) {
        super.onProgress(iVideoPlayer, position, bufferPercentage);
        //PROGRESS和DURATION赋值分离
        if (bottomLandBinding.landBottomControllerSeekBar.getMax() == 0) {
            // Reached when max is 0, as onStop leaves it or before onPrepared sets it, so the
            // first tick after that loads the duration.
            bottomLandBinding.landBottomControllerSeekBar.setMax((int) iVideoPlayer.getDuration());
            bottomLandBinding.landBottomControllerDurationTimeTxt.setText(DateUtils.getFormatTimeMillsToStr(iVideoPlayer.getDuration()));
        }

        // While a finger is on the bar, the thumb and the time text are left where the user
        // drags it.
        if (!isSeek) {
            bottomLandBinding.landBottomControllerCurrentTimeTxt.setText(DateUtils.getFormatTimeMillsToStr(position));
            bottomLandBinding.landBottomControllerSeekBar.setProgress((int) position);
        }
    }

    @Override
    public void onCompleted(IVideoPlayer iVideoPlayer) {
        super.onCompleted(iVideoPlayer);
    }

    @Override
    public void onStop(IVideoPlayer iVideoPlayer) {
        super.onStop(iVideoPlayer);
        // Zeroing the max marks the duration as unknown, which makes the next onProgress reload
        // it.
        bottomLandBinding.landBottomControllerSeekBar.setMax(0);
    }

    /**
     * Volume saved at the last mute tap so the next tap can restore it; it is 0 until a mute tap
     * stores a value.
     */
    public int currentClickVolume;

    public void notifyRefreshVolumeBtn(int volume) {
        // Zero or negative volume shows the mute icon; anything above 0 shows the un-mute icon.
        if (volume <= 0) {
            bottomLandBinding.landBottomControllerVolumeImg.setImageResource(R.drawable.detail_ic_volume_mute);
        } else {
            bottomLandBinding.landBottomControllerVolumeImg.setImageResource(R.drawable.detail_ic_volume_un_mute);
        }
    }

    @Override
    public boolean showMask() {
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setProgress calls from onProgress are ignored. Only drag updates rewrite the current
        // time text to the thumb position and call delayHide.
        if (!fromUser) return;
        bottomLandBinding.landBottomControllerCurrentTimeTxt.setText(DateUtils.getFormatTimeMillsToStr((long) progress));
        mediaController.delayHide();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mediaController.delayHide();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Shows the released thumb position as text; the actual seek is issued in onTouchUp, not
        // here.
        bottomLandBinding.landBottomControllerCurrentTimeTxt.setText(DateUtils.getFormatTimeMillsToStr((long) seekBar.getProgress()));
    }

    @Override
    public void onTouchDown() {
        // Raised when the finger goes down, so progress ticks stop overwriting the thumb during
        // the drag.
        isSeek = true;
        mediaController.delayHide();
    }

    @Override
    public void onTouchUp() {
        isSeek = false;
        // isSeek is lowered so later ticks move the thumb again, then the player seeks to the
        // thumb's progress. For example, progress 120000 seeks to position 120000 on a bar whose
        // max is the duration.
        mediaController.getPlayer().seek(bottomLandBinding.landBottomControllerSeekBar.getProgress());
    }

    public void notifyRefreshBottomChildUI(List<AssetDefinitionModel.DataBean.VodListBean> data) {
        String realPath = mediaController.getPlayer().getRealPath();
        // Nothing is updated for youtube paths, where onShow hides the definition text.
        if (!TextUtils.isEmpty(realPath) && realPath.startsWith("youtube")) return;

        // Takes the first item flagged as the current play item. An empty list, or one with no
        // flagged item, leaves the definition text unchanged.
        for (AssetDefinitionModel.DataBean.VodListBean vodListBean : data) {
            if (!vodListBean.isCurrentPLayItem())
                continue;
            bottomLandBinding.landBottomControllerDefinitionTxt.setText(vodListBean.getDefinitionName(getContext()));
            break;
        }
    }
}
