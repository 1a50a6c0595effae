/*
 * Provides the central play/pause button of the game player. Tapping it pauses or resumes the
 * player according to its live isPlaying state, and the onPlay, onResume and onPause callbacks
 * swap the button image. The button and container sizes depend on orientation, on whether the
 * device is a tablet and, on tablets, on the hosting activity's isFullScreen flag.
 * resetLayoutParams is rerun on every show and on every configuration change. Touches reach the
 * button only while the owning controller reports this child as showing.
 */
package com.component.component_detail.blacknut.player.controller;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.component.component_detail.R;
import com.component.component_detail.blacknut.BlacknutGameDetailActivity;
import com.component.component_detail.databinding.LayoutDetailVodChildControllerCenterPlayBinding;
import com.component.component_detail.oneplay.OneplayGameDetailActivity;
import com.component.module_base.utils.DeviceSettingUtils;
import com.component.module_base.utils.DevicesInfoUtils;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.media.video.IVideoPlayer;
import com.lanmerel.tv.framework.screen.ScreenFit;

public class GameCenterPlayChildController extends BaseMediaControllerChild implements View.OnClickListener {

    /**
     * Public and final so that other controllers can reach the bound views.
     */
    public final LayoutDetailVodChildControllerCenterPlayBinding centerPlayBinding;

    public GameCenterPlayChildController(@NonNull Context context) {
        super(context);
        centerPlayBinding = LayoutDetailVodChildControllerCenterPlayBinding.inflate(LayoutInflater.from(context), null, false);
        // Only the play image gets a click listener, and the previous and next episode images are
        // removed from layout.
        centerPlayBinding.centerControllerPlayImg.setOnClickListener(this);

        centerPlayBinding.centerControllerLastEpisodeImg.setVisibility(View.GONE);
        centerPlayBinding.centerControllerNextEpisodeImg.setVisibility(View.GONE);

        addView(centerPlayBinding.getRoot());
    }

    @Override
    public boolean canFocus() {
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
    public boolean showMask() {
        return false;
    }

    @Override
    public boolean isAutoHide() {
        // Auto-hide is allowed only while the player is playing, so a paused player keeps this
        // button on screen.
        return mediaController.getPlayer().isPlaying();
    }

    @Override
    public void onShow(IMediaController mediaController) {
        super.onShow(mediaController);
        // No Configuration is passed here, so the orientation comes from the device settings
        // helper instead.
        resetLayoutParams(DeviceSettingUtils.isScreenOrientationPortrait(getContext()));
    }

    @Override
    public void onHide(IMediaController mediaController) {
        super.onHide(mediaController);
    }

    @Override
    public void onPlay(IVideoPlayer player) {
        super.onPlay(player);
        centerPlayBinding.centerControllerPlayImg.setImageResource(R.drawable.detail_ic_play);
    }

    @Override
    public void onResume(IVideoPlayer player, boolean transientPause) {
        super.onResume(player, transientPause);
        centerPlayBinding.centerControllerPlayImg.setImageResource(R.drawable.detail_ic_play);
        // Unlike onPlay, resuming also calls delayHide on the owning controller.
        mediaController.delayHide();
    }

    @Override
    public void onPause(IVideoPlayer player, boolean transientPause) {
        super.onPause(player, transientPause);
        centerPlayBinding.centerControllerPlayImg.setImageResource(R.drawable.detail_ic_pause);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resetLayoutParams(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While this child is not showing, returning false passes on the touch, so the hidden
        // button cannot pause or resume the player.
        if (!mediaController.isShowing(this)) {
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void onClick(View v) {
        // The action follows the player's isPlaying state, not the image currently shown.
        if (mediaController.getPlayer().isPlaying()) {
            mediaController.getPlayer().pause();
        } else {
            mediaController.getPlayer().resume();
        }
    }

    /**
     * 根据横竖屏调整中间播放按钮的尺寸
     *
     * @param isPortrait 当前是否为竖屏
     */
    public void resetLayoutParams(boolean isPortrait) {
        // The sizing runs 50 ms later on this view's handler and uses the isPortrait value
        // captured at call time, not a fresh check.
        postDelayed(() -> {
            RelativeLayout.LayoutParams playImgLp = (RelativeLayout.LayoutParams) centerPlayBinding.centerControllerPlayImg.getLayoutParams();
            RelativeLayout.LayoutParams playContainerLp = (RelativeLayout.LayoutParams) centerPlayBinding.centerControllerPlayContainer.getLayoutParams();
            // Centring is re-added on each run, and setting the same rule again leaves it
            // unchanged.
            playContainerLp.addRule(RelativeLayout.CENTER_IN_PARENT);

            // Sizes are chosen as follows: portrait gives a 36dp icon in a 140dp-wide container,
            // and a landscape phone gives 46dp in 150dp. A landscape tablet gives 46dp in 150dp
            // when full screen, otherwise 36dp in 140dp.
            if (isPortrait) {
                playImgLp.width = ScreenFit.dp2px_(getContext(), 36f);
                playImgLp.height = ScreenFit.dp2px_(getContext(), 36f);
                playContainerLp.width = ScreenFit.dp2px_(getContext(), 140f);
            } else {
                if (DevicesInfoUtils.isTabletDevice(getContext())) {
                    // The context must be one of the two detail activities, because any other
                    // context falls through to the Oneplay cast and throws ClassCastException.
                    boolean isFullScreen = getContext() instanceof BlacknutGameDetailActivity
                            ? ((BlacknutGameDetailActivity) getContext()).isFullScreen
                            : ((OneplayGameDetailActivity) getContext()).isFullScreen;
                    if (isFullScreen) {
                        playImgLp.width = ScreenFit.dp2px_(getContext(), 46f);
                        playImgLp.height = ScreenFit.dp2px_(getContext(), 46f);
                        playContainerLp.width = ScreenFit.dp2px_(getContext(), 150f);
                    } else {
                        playImgLp.width = ScreenFit.dp2px_(getContext(), 36f);
                        playImgLp.height = ScreenFit.dp2px_(getContext(), 36f);
                        playContainerLp.width = ScreenFit.dp2px_(getContext(), 140f);
                    }
                } else {
                    playImgLp.width = ScreenFit.dp2px_(getContext(), 46f);
                    playImgLp.height = ScreenFit.dp2px_(getContext(), 46f);
                    playContainerLp.width = ScreenFit.dp2px_(getContext(), 150f);
                }
            }
            // The modified params are set back on the views so the new sizes trigger a relayout.
            centerPlayBinding.centerControllerPlayImg.setLayoutParams(playImgLp);
            centerPlayBinding.centerControllerPlayContainer.setLayoutParams(playContainerLp);
        }, 50);
    }

}
