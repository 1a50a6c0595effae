/*
 * Puts a lock toggle at the left edge of the live player. Tapping it flips the screen-lock flag
 * held on LiveMediaController and hides or shows the top and center-play children to match. This
 * child stays in place so the lock can be undone, and all sizes and margins are given in dp
 * through ScreenFit.
 */
package com.component.component_detail.live.player.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutDetailVodChildControllerLeftBinding;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.lanmerel.tv.framework.screen.ScreenFit;

/**
 * 直播屏幕左侧的控制器，包含屏幕锁定按钮
 */
public class LiveLeftChildController extends BaseMediaControllerChild implements View.OnClickListener {

    public final LayoutDetailVodChildControllerLeftBinding leftBinding;

    public LiveLeftChildController(@NonNull Context context) {
        super(context);

        leftBinding = LayoutDetailVodChildControllerLeftBinding.inflate(LayoutInflater.from(context), null, false);
        leftBinding.leftControllerLockImg.setOnClickListener(this);

        // Changes the inflated button's existing params in place to set it 32 dp from the left;
        // the cast needs the button to sit inside a RelativeLayout.
        RelativeLayout.LayoutParams lockParams = (RelativeLayout.LayoutParams) leftBinding.leftControllerLockImg.getLayoutParams();
        lockParams.leftMargin = ScreenFit.dp2px_(getContext(), 32);
        leftBinding.leftControllerLockImg.setLayoutParams(lockParams);

        // The inflated root is added at 92 × 32 dp and centred vertically within this view.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenFit.dp2px_(context, 92), ScreenFit.dp2px_(context, 32));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(leftBinding.getRoot(), layoutParams);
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
        // Reports a fixed 97 × 32 dp size to the media controller.
        return ScreenFit.dp2px_(getContext(), 97);
    }

    @Override
    public int getFixHeight() {
        return ScreenFit.dp2px_(getContext(), 32);
    }

    @Override
    public boolean isAutoHide() {
        // Stays up while the player is paused and auto-hides only during playback.
        return mediaController.getPlayer().isPlaying();
    }

    @Override
    public void onShow(IMediaController mediaController) {
        super.onShow(mediaController);
    }

    @Override
    public void onHide(IMediaController mediaController) {
        super.onHide(mediaController);
    }

    @Override
    public void onClick(View v) {
        // The controller must be a LiveMediaController; the lock flag and both sibling children
        // live there, so the lock state outlives hides and shows of this child.
        LiveMediaController liveMediaController = (LiveMediaController) mediaController;
        liveMediaController.isScreenLock = !liveMediaController.isScreenLock;
        // Locking hides only the top and center-play children and leaves this one visible so the
        // viewer can unlock; the icon then shows the new state.
        if (liveMediaController.isScreenLock) {
            // 屏幕锁定
            mediaController.hide(liveMediaController.topChildController, liveMediaController.centerPlayChildController);
            leftBinding.leftControllerLockImg.setImageResource(R.drawable.detail_ic_lock);
        } else {
            // 屏幕解锁
            mediaController.show(liveMediaController.topChildController, liveMediaController.centerPlayChildController);
            leftBinding.leftControllerLockImg.setImageResource(R.drawable.detail_ic_unlock);
        }
    }
}
