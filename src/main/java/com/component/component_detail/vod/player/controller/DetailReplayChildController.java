/*
 * Shows a full-screen panel with collect, share and replay actions and clears the other player
 * controls while it is up. onShow hides ten sibling children of the DetailVodMediaController, sets
 * the layout for the current orientation and shows the top child with its more view gone; onHide
 * makes that more view visible again. Replay restarts the player from its real path and play
 * parameters, share swaps this panel for the share child, and collect goes to an optional
 * listener. Orientation changes run the layout again, and touches pass through while the
 * controller does not report this child as showing.
 */
package com.component.component_detail.vod.player.controller;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutDetailVodChildControllerReplayBinding;
import com.component.module_base.player.BaseAppPlayer;
import com.component.module_base.utils.DeviceSettingUtils;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.lanmerel.tv.framework.screen.ScreenFit;

public class DetailReplayChildController extends BaseMediaControllerChild implements View.OnClickListener {
    public final LayoutDetailVodChildControllerReplayBinding replayBinding;
    /**
     * Optional; while it is null, collect taps are ignored.
     */
    public OnReplayControllerChildViewClickListener onReplayControllerChildViewClickListener;

    public DetailReplayChildController(@NonNull Context context) {
        super(context);
        replayBinding = LayoutDetailVodChildControllerReplayBinding.inflate(LayoutInflater.from(context), null, false);
        replayBinding.replayControllerCollectContainer.setOnClickListener(this);
        replayBinding.replayControllerShareContainer.setOnClickListener(this);
        replayBinding.replayControllerReplayContainer.setOnClickListener(this);
        addView(replayBinding.getRoot());
    }

    @Override
    public boolean canFocus() {
        return true;
    }

    @Override
    public int getFixWidth() {
        // Fills the parent in both directions, so while shown it covers the whole player area.
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getFixHeight() {
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    public boolean isAutoHide() {
        return false;
    }

    @Override
    public void onShow(IMediaController controller) {
        super.onShow(controller);
        // Hides the other children first, including the more panel and episode selection, so that
        // the top child is the only one this method shows.
        mediaController.hide(((DetailVodMediaController) mediaController).centerPlayChildController,
                ((DetailVodMediaController) mediaController).leftChildController,
                ((DetailVodMediaController) mediaController).bottomLandChildController,
                ((DetailVodMediaController) mediaController).portraitBottomChildController,
                ((DetailVodMediaController) mediaController).definitionLandChildController,
                ((DetailVodMediaController) mediaController).youtubeDefinitionChildController,
                ((DetailVodMediaController) mediaController).speedChildController,
                ((DetailVodMediaController) mediaController).youtubeSpeedChildController,
                ((DetailVodMediaController) mediaController).moreChildController,
                ((DetailVodMediaController) mediaController).selectEpisodeChildController);
        resetLayoutParams(DeviceSettingUtils.isScreenOrientationPortrait(getContext()));
        // The top child's more view is set GONE here, and onHide sets it VISIBLE again; these two
        // calls must stay paired, or the more view stays hidden after the panel closes.
        mediaController.show(((DetailVodMediaController) mediaController).topChildController);
        ((DetailVodMediaController) mediaController).topChildController.notifyRefreshTopMoreViewVisibility(View.GONE);
    }

    @Override
    public void onHide(IMediaController controller) {
        // Runs on every hide, including the hide(this) calls in onClick, so the more view comes
        // back before replay or share goes on.
        super.onHide(controller);
        ((DetailVodMediaController) mediaController).topChildController.notifyRefreshTopMoreViewVisibility(View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean orientationPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        resetLayoutParams(orientationPortrait);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.replay_controller_replay_container) {
            // 重播、重置播放器
            mediaController.hide(this);
            // Reuses the current real path and the play parameters held by the player, so the same
            // content starts again; the cast requires the player to be a BaseAppPlayer.
            mediaController.getPlayer().play(mediaController.getPlayer().getRealPath(), ((BaseAppPlayer)mediaController.getPlayer()).getPlayParams());
        } else if (viewId == R.id.replay_controller_collect_container) {
            if (onReplayControllerChildViewClickListener != null) {
                onReplayControllerChildViewClickListener.onReplayControllerCollectViewClick();
            }
        } else if (viewId == R.id.replay_controller_share_container) {
            // 分享
            mediaController.hide(this);
            // Share is handled by the share child, not here; hiding this panel first runs onHide,
            // which restores the top more view.
            mediaController.show(((DetailVodMediaController) mediaController).shareChildController);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the controller does not report this child as showing, returning false lets touches
        // reach the views beneath this full-screen panel.
        if (!mediaController.isShowing(this)) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void resetLayoutParams(boolean orientationPortrait) {
        // Applied 50 ms later on the view's message queue; calls keep their order, so the last
        // orientation passed wins.
        postDelayed(() -> {
            // Both casts need the containers' parent to be a LinearLayout. Portrait uses 68 dp
            // outer margins and text size 14, landscape uses 200 dp and 16, and setTextSize(float)
            // takes sp. Only the left margin of collect and the right margin of replay change; the
            // share container between them is left as it is.
            LinearLayout.LayoutParams collectLayoutParams = (LinearLayout.LayoutParams) replayBinding.replayControllerCollectContainer.getLayoutParams();
            LinearLayout.LayoutParams replayLayoutParams = (LinearLayout.LayoutParams) replayBinding.replayControllerReplayContainer.getLayoutParams();
            if (orientationPortrait) {
                collectLayoutParams.leftMargin = ScreenFit.dp2px_(getContext(), 68);
                replayBinding.replayControllerCollectContainer.setLayoutParams(collectLayoutParams);
                replayLayoutParams.rightMargin = ScreenFit.dp2px_(getContext(), 68);
                replayBinding.replayControllerReplayContainer.setLayoutParams(replayLayoutParams);
                replayBinding.replayControllerCollectTxt.setTextSize(14);
                replayBinding.replayControllerShareTxt.setTextSize(14);
                replayBinding.replayControllerReplayTxt.setTextSize(14);
            } else {
                collectLayoutParams.leftMargin = ScreenFit.dp2px_(getContext(), 200);
                replayBinding.replayControllerCollectContainer.setLayoutParams(collectLayoutParams);
                replayLayoutParams.rightMargin = ScreenFit.dp2px_(getContext(), 200);
                replayBinding.replayControllerReplayContainer.setLayoutParams(replayLayoutParams);
                replayBinding.replayControllerCollectTxt.setTextSize(16);
                replayBinding.replayControllerShareTxt.setTextSize(16);
                replayBinding.replayControllerReplayTxt.setTextSize(16);
            }
        }, 50);
    }

    /**
     * Swaps only the icon; this class keeps no collected state of its own.
     */
    public void notifyRefreshReplayControllerCollectImg(boolean isHadCollected) {
        if (isHadCollected) {
            replayBinding.replayControllerCollectImg.setImageResource(R.drawable.detail_ic_collected);
        } else {
            replayBinding.replayControllerCollectImg.setImageResource(R.drawable.detail_ic_un_collect);
        }
    }

    public void setOnReplayControllerChildViewClickListener(OnReplayControllerChildViewClickListener onReplayControllerChildViewClickListener) {
        this.onReplayControllerChildViewClickListener = onReplayControllerChildViewClickListener;
    }

    public interface OnReplayControllerChildViewClickListener {
        void onReplayControllerCollectViewClick();
    }
}
