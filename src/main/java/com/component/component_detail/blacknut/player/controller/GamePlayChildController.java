/*
 * A play-game button pinned to the bottom-right corner of the player that reports taps to a
 * listener and shows itself only in landscape. onShow positions it with end|bottom gravity and
 * fixed margins. Configuration changes show or hide it through the media controller, and while it
 * is not showing, touches pass through it. translateTop_Land and translateBottom_Land let the
 * owner raise the button by 65 dp and lower it again.
 */
package com.component.component_detail.blacknut.player.controller;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.component.component_detail.databinding.LayoutGameChildControllerPlayBinding;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.lanmerel.tv.framework.screen.ScreenFit;

public class GamePlayChildController extends BaseMediaControllerChild implements View.OnClickListener {
	public final LayoutGameChildControllerPlayBinding playBinding;

	public OnGamePlayControllerChildViewClickListener onGamePlayControllerChildViewClickListener;

	public GamePlayChildController(@NonNull Context context) {
		super(context);
		playBinding = LayoutGameChildControllerPlayBinding.inflate(LayoutInflater.from(context),null,false);
		playBinding.gamePlayBtn.setOnClickListener(this);
		addView(playBinding.getRoot());
	}

	@Override
	public boolean canFocus() {
		return super.canFocus();
	}

	@Override
	public boolean isAutoHide() {
		return false;
	}

	@Override
	public int getFixHeight() {
		// A fixed 36 dp height with wrapped width; onShow applies both to the root again.
		return ScreenFit.dp2px_(getContext(),36);
	}

	@Override
	public int getFixWidth() {
		return FrameLayout.LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void onShow(IMediaController mediaController) {
		super.onShow(mediaController);
		// The cast assumes the binding root sits in a FrameLayout; margins of 65 dp on the right
		// and 20 dp at the bottom offset it from the corner.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) playBinding.getRoot().getLayoutParams();
		layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
		layoutParams.width = getFixWidth();
		layoutParams.height = getFixHeight();
		layoutParams.setMargins(0,0,ScreenFit.dp2px_(getContext(),65),ScreenFit.dp2px_(getContext(),20));
		playBinding.getRoot().setLayoutParams(layoutParams);
	}

	@Override
	public void onHide(IMediaController mediaController) {
		super.onHide(mediaController);
	}

	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Landscape shows this child and any other orientation hides it, so the button follows the
		// device as it turns.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			this.mediaController.show(this);
		}else {
			this.mediaController.hide(this);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning false while hidden means this view does not take the event, which leaves it
		// for the views beneath.
		if (!this.mediaController.isShowing(this)) return false;
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onClick(View v) {
		// Only the play button carries this listener, so any click here goes to the optional
		// listener.
		if (onGamePlayControllerChildViewClickListener != null) {
			onGamePlayControllerChildViewClickListener.onPlayControllerPlayGameBtnClick();
		}
	}


	public void translateTop_Land() {
		// Animates translationY from its current value to minus 65 dp over 300 ms, raising the
		// button; translateBottom_Land brings it back to 0.
		PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y,-ScreenFit.dp2px_(getContext(),65));
		ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(this.playBinding.getRoot(),pvhY);
		oa.setDuration(300).start();
	}

	public void translateBottom_Land() {
		PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y,0);
		ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(this.playBinding.getRoot(),pvhY);
		oa.setDuration(300).start();
	}


	public void setOnGamePlayControllerChildViewClickListener(OnGamePlayControllerChildViewClickListener onGamePlayControllerChildViewClickListener) {
		this.onGamePlayControllerChildViewClickListener = onGamePlayControllerChildViewClickListener;
	}

	/**
	 * Callback for play-button taps.
	 */
	public interface OnGamePlayControllerChildViewClickListener {
		void onPlayControllerPlayGameBtnClick();
	}
}
