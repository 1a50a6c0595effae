/*
 * Full-size overlay holding one play/pause button: a click pauses the attached player if it is
 * playing and resumes it otherwise, and the onPlay, onResume and onPause callbacks swap the button
 * image to match. Touches reach the button only while the parent controller reports this child as
 * showing, and the child may auto-hide only during playback.
 */
package com.component.component_detail.hmvod.player.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutHmvodChildControllerCenterBinding;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.media.video.IVideoPlayer;

/**
 * 中间控制器
 */

public class HmvodCenterChildController extends BaseMediaControllerChild implements View.OnClickListener {

    public final LayoutHmvodChildControllerCenterBinding centerBinding;

    public HmvodCenterChildController(@NonNull Context context) {
        super(context);
        centerBinding = LayoutHmvodChildControllerCenterBinding.inflate(LayoutInflater.from(context), null, false);

        //设置监听
        centerBinding.centerControllerPlayBtn.setOnClickListener(this);

        addView(centerBinding.getRoot());
    }


    @Override
    public int getFixWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getFixHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public boolean isAutoHide() {
        // Follows live player state, so the overlay stays up while paused and may only time out
        // while playing.
        return mediaController.getPlayer().isPlaying();
    }


    @Override
    public void onShow(IMediaController controller) {
        super.onShow(controller);
    }

    @Override
    public void onHide(IMediaController controller) {
        super.onHide(controller);
    }

    @Override
    public void onPlay(IVideoPlayer player) {
        super.onPlay(player);
        centerBinding.centerControllerPlayBtn.setImageResource(R.drawable.detail_ic_play);

    }

    @Override
    public void onResume(IVideoPlayer player, boolean fromBuffering) {
        super.onResume(player, fromBuffering);
        centerBinding.centerControllerPlayBtn.setImageResource(R.drawable.detail_ic_play);
        // Ask the parent controller for a delayed hide once playback resumes, since isAutoHide
        // becomes true at the same moment.
        mediaController.delayHide();
    }

    @Override
    public void onPause(IVideoPlayer player, boolean fromBuffering) {
        super.onPause(player, fromBuffering);
        centerBinding.centerControllerPlayBtn.setImageResource(R.drawable.detail_ic_pause);
    }

    @Override
    public boolean canFocus() {
        return  true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The hidden overlay still covers the full screen, so touches are refused unless it is
        // showing; returning false means the play button never receives taps while invisible.
        if(mediaController.isShowing(this)) {
            return super.dispatchTouchEvent(ev);
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        // The action is chosen from the player's state, not from the button image; the image
        // catches up later through onPause or onResume.
        if (mediaController.getPlayer().isPlaying()) {
            mediaController.getPlayer().pause();
        } else {
            mediaController.getPlayer().resume();
        }
    }
}
