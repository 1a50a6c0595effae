/*
 * Shows a centred play/pause button over the live player that toggles playback on the player
 * reached through the inherited mediaController, and swaps its icon as play, resume and pause
 * callbacks arrive. The child auto-hides only while the player is playing, and it ignores touches
 * whenever the controller reports it hidden. Each show and each configuration change calls
 * resetLayoutParams, which resizes the button and its container for portrait, phone landscape or
 * tablet landscape.
 */
package com.component.component_detail.live.player.controller;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutDetailVodChildControllerCenterPlayBinding;
import com.component.component_detail.live.LiveActivity;
import com.component.module_base.utils.DeviceSettingUtils;
import com.component.module_base.utils.DevicesInfoUtils;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.media.video.IVideoPlayer;
import com.lanmerel.tv.framework.screen.ScreenFit;

public class LiveCenterPlayChildController extends BaseMediaControllerChild implements View.OnClickListener {

    /**
     * Inflated once in the constructor and attached with addView; it is public so other code can
     * reach the button views directly.
     */
    public final LayoutDetailVodChildControllerCenterPlayBinding centerPlayBinding;

    public LiveCenterPlayChildController(@NonNull Context context) {
        super(context);
        // Inflated with a null parent and attachToParent false, so the addView call below is what
        // actually attaches the layout.
        centerPlayBinding = LayoutDetailVodChildControllerCenterPlayBinding.inflate(LayoutInflater.from(context), null, false);
        centerPlayBinding.centerControllerPlayImg.setOnClickListener(this);
        // The shared center-play layout also holds previous and next episode buttons; both are
        // hidden here so only the play button shows.
        centerPlayBinding.centerControllerLastEpisodeImg.setVisibility(View.GONE);
        centerPlayBinding.centerControllerNextEpisodeImg.setVisibility(View.GONE);

        addView(centerPlayBinding.getRoot());
    }

    @Override
    public boolean canFocus() {
        return false;
    }

    @Override
    public boolean showMask() {
        return false;
    }

    @Override
    public int getFixWidth() {
        return -1;
    }

    @Override
    public int getFixHeight() {
        return -1;
    }

    @Override
    public boolean isAutoHide() {
        // While the player is paused this returns false, so the button stays up for the viewer to
        // resume; it auto-hides only during playback.
        return mediaController.getPlayer().isPlaying();
    }

    @Override
    public void onShow(IMediaController mediaController) {
        super.onShow(mediaController);
        // No Configuration is at hand here, so the current orientation is read from the device
        // settings instead.
        resetLayoutParams(DeviceSettingUtils.isScreenOrientationPortrait(getContext()));
    }

    @Override
    public void onHide(IMediaController mediaController) {
        super.onHide(mediaController);
    }

    @Override
    public void onPlay(IVideoPlayer player) {
        super.onPlay(player);
        // onPlay and onResume set detail_ic_play and onPause sets detail_ic_pause, so the icon
        // follows the last player callback, not the click itself.
        centerPlayBinding.centerControllerPlayImg.setImageResource(R.drawable.detail_ic_play);
    }

    @Override
    public void onResume(IVideoPlayer player, boolean isUser) {
        super.onResume(player, isUser);
        centerPlayBinding.centerControllerPlayImg.setImageResource(R.drawable.detail_ic_play);
        // Restarts the controller's hide timer after a resume, because isAutoHide returns true
        // again once the player is playing.
        mediaController.delayHide();
    }

    @Override
    public void onPause(IVideoPlayer player, boolean isUser) {
        super.onPause(player, isUser);
        centerPlayBinding.centerControllerPlayImg.setImageResource(R.drawable.detail_ic_pause);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resetLayoutParams(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false while the controller reports this child hidden lets touches fall
        // through, so a hidden button cannot toggle playback.
        if (!mediaController.isShowing(this)) return false;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        // Decides by asking the player for its current state instead of keeping a flag here; the
        // icon changes later through the onPause and onResume callbacks.
        if (mediaController.getPlayer().isPlaying()) {
            mediaController.getPlayer().pause();
        } else {
            mediaController.getPlayer().resume();
        }
    }

    public void resetLayoutParams(boolean _isPortVertical) {
        // The resize is posted with a 50 ms delay rather than applied at once; each call queues
        // its own update, they run in order, and the last one sets the final sizes.
        postDelayed(() -> {
            // These are the views' existing params, changed in place and then set back so the
            // views lay out again; both casts need the views to sit inside a RelativeLayout.
            final RelativeLayout.LayoutParams playImgParams = (RelativeLayout.LayoutParams) centerPlayBinding.centerControllerPlayImg.getLayoutParams();
            RelativeLayout.LayoutParams playContainerParams = (RelativeLayout.LayoutParams) centerPlayBinding.centerControllerPlayContainer.getLayoutParams();
            playContainerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Sizes in dp: portrait uses a 36 icon and a 140 container, phone landscape 46 and
            // 150, and tablet landscape 46 and 150 in full screen, otherwise 36 and 140.
            if (_isPortVertical) {
                // 竖屏状态下
                playImgParams.width = ScreenFit.dp2px_(getContext(), 36);
                playImgParams.height = ScreenFit.dp2px_(getContext(), 36);
                playContainerParams.width = ScreenFit.dp2px_(getContext(), 140);
            } else {
                // 横屏状态下
                if (DevicesInfoUtils.isTabletDevice(getContext())) {
                    // The context must be a LiveActivity or this cast throws ClassCastException;
                    // only the tablet landscape path reads isFullScreen.
                    if (((LiveActivity) getContext()).isFullScreen) {
                        playImgParams.width = ScreenFit.dp2px_(getContext(), 46);
                        playImgParams.height = ScreenFit.dp2px_(getContext(), 46);
                        playContainerParams.width = ScreenFit.dp2px_(getContext(), 150);
                    } else {
                        playImgParams.width = ScreenFit.dp2px_(getContext(), 36);
                        playImgParams.height = ScreenFit.dp2px_(getContext(), 36);
                        playContainerParams.width = ScreenFit.dp2px_(getContext(), 140);
                    }
                    // 平板横屏时修改现有参数后重新设置
                    centerPlayBinding.centerControllerPlayImg.setLayoutParams(playImgParams);
                    centerPlayBinding.centerControllerPlayContainer.setLayoutParams(playContainerParams);
                    // The same two setLayoutParams calls as the shared tail below have just run,
                    // so returning here has the same effect as falling through.
                    return;
                } else {
                    playImgParams.width = ScreenFit.dp2px_(getContext(), 46);
                    playImgParams.height = ScreenFit.dp2px_(getContext(), 46);
                    playContainerParams.width = ScreenFit.dp2px_(getContext(), 150);
                }
            }
            centerPlayBinding.centerControllerPlayImg.setLayoutParams(playImgParams);
            centerPlayBinding.centerControllerPlayContainer.setLayoutParams(playContainerParams);
        }, 50);
    }
}
