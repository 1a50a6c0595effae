/*
 * A center play overlay for the detail video controller: a play/pause toggle between
 * previous-episode and next-episode buttons. A click on play pauses or resumes the player
 * directly. Episode clicks hide the current view and are forwarded to an
 * OnCenterPlayControllerChildViewClickListener, which also hears each show and hide. Player
 * callbacks swap the play icon. Orientation changes resize the button and its container after a
 * short delay, and show the episode buttons only for Column or Series assets in landscape;
 * setAssetType must run before a configuration change for that rule to see the asset type.
 */
package com.component.component_detail.vod.player.controller;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutDetailVodChildControllerCenterPlayBinding;
import com.component.module_base.utils.DeviceSettingUtils;
import com.component.module_base.utils.DevicesInfoUtils;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.media.video.IVideoPlayer;
import com.lanmerel.tv.framework.screen.ScreenFit;

/**
 * video player mediacontroller center play childView control container
 */
public class DetailCenterPlayChildController extends BaseMediaControllerChild implements View.OnClickListener {

    public final LayoutDetailVodChildControllerCenterPlayBinding centerPlayBinding;
    //ui callback listener
    public OnCenterPlayControllerChildViewClickListener onCenterPlayControllerChildViewClickListener;
    /**
     * This is the asset type read on configuration change. It stays null until setAssetType is
     * called, and a null type hides both episode buttons because TextUtils.equals then fails for
     * Column and Series.
     */
    public String mAssetType;

    public DetailCenterPlayChildController(@NonNull Context context) {
        super(context);

        centerPlayBinding = LayoutDetailVodChildControllerCenterPlayBinding.inflate(LayoutInflater.from(context), null, false);
        //控制器初始化
        centerPlayBinding.centerControllerPlayImg.setOnClickListener(this);
        // All three buttons share this class's onClick, which dispatches by view id.
        centerPlayBinding.centerControllerLastEpisodeImg.setOnClickListener(this);
        centerPlayBinding.centerControllerNextEpisodeImg.setOnClickListener(this);

        addView(centerPlayBinding.getRoot());
    }

    public void setAssetType(String assetType) {
        mAssetType = assetType;
    }

    @Override
    public void onShow(IMediaController mediaController) {
        super.onShow(mediaController);
        // Here the orientation comes from the device setting, whereas onConfigurationChanged uses
        // the new Configuration. Only the latter also refreshes the visibility of the episode
        // buttons.
        boolean portrait = DeviceSettingUtils.isScreenOrientationPortrait(getContext());
        //reset ui
        resetLayoutParams(portrait);

        // The listener is optional; when it is null, the show notification is skipped.
        if (onCenterPlayControllerChildViewClickListener != null) {
            onCenterPlayControllerChildViewClickListener.onCenterPlayControllerShow(true);
        }
    }

    @Override
    public void onHide(IMediaController mediaController) {
        super.onHide(mediaController);
        if (onCenterPlayControllerChildViewClickListener != null) {
            onCenterPlayControllerChildViewClickListener.onCenterPlayControllerShow(false);
        }
    }

    @Override
    public void onPlay(IVideoPlayer player) {
        super.onPlay(player);
        // onPlay and onResume set the same drawable and onPause sets the other one, so the icon
        // follows the last player state callback rather than the click.
        centerPlayBinding.centerControllerPlayImg.setImageResource(R.drawable.detail_ic_play);
    }

    @Override
    public void onResume(IVideoPlayer player, boolean byInstabilityBuffering) {
        super.onResume(player, byInstabilityBuffering);
        centerPlayBinding.centerControllerPlayImg.setImageResource(R.drawable.detail_ic_play);
        // After resuming, the controller is scheduled to hide again. This matches isAutoHide,
        // which is true only while the player is playing.
        mediaController.delayHide();
    }

    @Override
    public void onPause(IVideoPlayer player, boolean byInstabilityBuffering) {
        super.onPause(player, byInstabilityBuffering);
        centerPlayBinding.centerControllerPlayImg.setImageResource(R.drawable.detail_ic_pause);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;

        resetLayoutParams(portrait);

        // Example: a Series asset rotated to landscape shows both episode buttons; rotated back to
        // portrait, they become GONE.
        notifyRefreshCenterPlayChildUI(mAssetType, newConfig.orientation);
    }

    @Override
    public int getFixWidth() {
        // -1 equals LayoutParams.MATCH_PARENT, so the overlay fills the controller.
        return -1;
    }

    @Override
    public int getFixHeight() {
        return -1;
    }

    @Override
    public boolean canFocus() {
        return false;
    }

    @Override
    public boolean isAutoHide() {
        // It auto-hides only while the player is playing, so a paused video keeps the play button
        // on screen.
        return mediaController.getPlayer().isPlaying();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The toggle pauses a playing player and resumes in every other case. The icon is not
        // changed here; it updates through the onPause and onResume callbacks.
        if (id == R.id.center_controller_play_img) {
            if (mediaController.getPlayer().isPlaying()) {
                mediaController.getPlayer().pause();

            } else {
                mediaController.getPlayer().resume();
            }

        } else if (id == R.id.center_controller_last_episode_img) {
            // The current view is hidden before the listener is notified, and the listener alone
            // decides how the other episode is loaded.
            mediaController.hideCurView(true);
            if (onCenterPlayControllerChildViewClickListener != null) {
                onCenterPlayControllerChildViewClickListener.onCenterControllerPlayLastEpisodeClick();
            }

        } else if (id == R.id.center_controller_next_episode_img) {
            mediaController.hideCurView(true);
            if (onCenterPlayControllerChildViewClickListener != null) {
                // This button always passes 1 as the continuousPlay argument.
                onCenterPlayControllerChildViewClickListener.onCenterControllerPlayNextEpisodeClick(1);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While this child is not showing it consumes no touches: returning false lets them fall
        // through to the views beneath it.
        if (!mediaController.isShowing(this)) {
            return false;
        }
        //transmit TouchEvent to video player
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean showMask() {
        return false;
    }

    /**
     * 重置控件ui布局
     *
     * @param portrait 是否竖屏
     */
    public void resetLayoutParams(boolean portrait) {
        // Sizing is posted with a 50 ms delay. Calls made in quick succession each queue their own
        // run, so the last queued orientation is the one that sticks.
        postDelayed(() -> {
            RelativeLayout.LayoutParams centerPlayParams = (RelativeLayout.LayoutParams) centerPlayBinding.centerControllerPlayImg.getLayoutParams();
            RelativeLayout.LayoutParams centerChildControllerParams = (RelativeLayout.LayoutParams) centerPlayBinding.centerControllerPlayContainer.getLayoutParams();
            // The container is always centred in its parent; only the widths and the play icon
            // size change between cases.
            centerChildControllerParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            // Portrait uses a 36dp icon in a 140dp container, and phone landscape uses 46dp in
            // 150dp. Tablet landscape uses 46dp and 150dp only in full screen, otherwise the
            // portrait sizes.
            if (portrait) {
                centerPlayParams.width = ScreenFit.dp2px_(getContext(), 36);
                centerPlayParams.height = ScreenFit.dp2px_(getContext(), 36);
                centerChildControllerParams.width = ScreenFit.dp2px_(getContext(), 140);
            } else {
                if (DevicesInfoUtils.isTabletDevice(getContext())) {
                    // The full-screen flag is read from the owning controller's fragment when the
                    // delayed block runs, not when resetLayoutParams was called.
                    if (((DetailVodMediaController)mediaController).vodFragment.isFullScreen) {
                        centerPlayParams.width = ScreenFit.dp2px_(getContext(), 46);
                        centerPlayParams.height = ScreenFit.dp2px_(getContext(), 46);
                        centerChildControllerParams.width = ScreenFit.dp2px_(getContext(), 150);
                    } else {
                        centerPlayParams.width = ScreenFit.dp2px_(getContext(), 36);
                        centerPlayParams.height = ScreenFit.dp2px_(getContext(), 36);
                        centerChildControllerParams.width = ScreenFit.dp2px_(getContext(), 140);
                    }
                    // This branch applies its sizes and leaves the lambda here, so the two
                    // setLayoutParams calls below run only for portrait and phone landscape.
                    centerPlayBinding.centerControllerPlayImg.setLayoutParams(centerPlayParams);
                    centerPlayBinding.centerControllerPlayContainer.setLayoutParams(centerChildControllerParams);
                    return;
                } else {
                    centerPlayParams.width = ScreenFit.dp2px_(getContext(), 46);
                    centerPlayParams.height = ScreenFit.dp2px_(getContext(), 46);
                    centerChildControllerParams.width = ScreenFit.dp2px_(getContext(), 150);
                }
            }
            centerPlayBinding.centerControllerPlayImg.setLayoutParams(centerPlayParams);
            centerPlayBinding.centerControllerPlayContainer.setLayoutParams(centerChildControllerParams);
        }, 50);

    }

    /**
     * refresh center play child view ui info
     */
    public void notifyRefreshCenterPlayChildUI(String assetType, int orientation) {
        // The episode buttons appear only when the asset type is exactly Column or Series and the
        // orientation is landscape. Every other combination, including a null type or a Movie in
        // landscape, sets both to GONE.
        if ((TextUtils.equals(assetType, "Column") || TextUtils.equals(assetType, "Series")) && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            centerPlayBinding.centerControllerLastEpisodeImg.setVisibility(View.VISIBLE);
            centerPlayBinding.centerControllerNextEpisodeImg.setVisibility(View.VISIBLE);
        } else {
            centerPlayBinding.centerControllerLastEpisodeImg.setVisibility(View.GONE);
            centerPlayBinding.centerControllerNextEpisodeImg.setVisibility(View.GONE);
        }
    }

    /**
     * 设置UI回调
     */
    public interface OnCenterPlayControllerChildViewClickListener {
        //中间按钮展示
        void onCenterPlayControllerShow(boolean show);

        //上一集
        void onCenterControllerPlayLastEpisodeClick();

        //下一集
        void onCenterControllerPlayNextEpisodeClick(int continuousPlay);
    }

    public void setOnCenterControllerChildViewClickListener(OnCenterPlayControllerChildViewClickListener onCenterPlayControllerChildViewClickListener) {
        this.onCenterPlayControllerChildViewClickListener = onCenterPlayControllerChildViewClickListener;
    }
}
