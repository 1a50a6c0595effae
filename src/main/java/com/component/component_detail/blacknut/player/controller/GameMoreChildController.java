/*
 * A fixed-width side panel for the game player that sets device volume and window brightness from
 * two 0–100 seek bars and passes taps on its collect view to a registered listener. Each onShow
 * reads the current volume from the host BlacknutGameMediaController's volume observer and the
 * window's current brightness, sets both bars to match, and installs new change listeners. The
 * owner pushes later outside changes back in through notifyRefreshVolumeSeekBar and
 * notifyRefreshMoreControllerCollectImg.
 */
package com.component.component_detail.blacknut.player.controller;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutDetailVodChildControllerMoreBinding;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.log.L;

public class GameMoreChildController extends BaseMediaControllerChild implements View.OnClickListener {
	/**
	 * Inflated without a parent and added to this view in the constructor; it is public so the
	 * owner can reach its views.
	 */
	public final LayoutDetailVodChildControllerMoreBinding moreBinding;
	/**
	 * Optional; onClick checks for null, so with no listener a collect tap does nothing.
	 */
	public OnMoreControllerChildViewClickListener onMoreControllerChildViewClickListener;

	public GameMoreChildController(@NonNull Context context) {
		super(context);
		moreBinding = LayoutDetailVodChildControllerMoreBinding.inflate(LayoutInflater.from(context), null, false);
		moreBinding.moreControllerCollectView.setOnClickListener(this);
		// The share row and the collect view are GONE and take no space, while the continue-play
		// row is INVISIBLE and keeps its space; the collect click listener attached above stays in
		// place.
		moreBinding.moreControllerShareContainer.setVisibility(View.GONE);
		moreBinding.moreControllerCollectView.setVisibility(View.GONE);
		moreBinding.continuePlayContainer.setVisibility(View.INVISIBLE);
		addView(moreBinding.getRoot());
	}

	@Override
	public int getFixWidth() {
		return ScreenFit.dp2px_(getContext(),368);
	}

	@Override
	public int getFixHeight() {
		return FrameLayout.LayoutParams.MATCH_PARENT;
	}

	@Override
	public boolean canFocus() {
		return true;
	}

	@Override
	public boolean isAutoHide() {
		// Opts out of auto-hide.
		return false;
	}

	@Override
	public void onShow(IMediaController mediaController) {
		super.onShow(mediaController);

		// Reads this.mediaController after super.onShow; the cast requires the host to be a
		// BlacknutGameMediaController.
		int currentVolume = ((BlacknutGameMediaController) this.mediaController).volumeChangeObserver.getCurrentVolume();
		L.e("MoreController","currentVolume--->>>" + currentVolume);
		int maxVolume = ((BlacknutGameMediaController) this.mediaController).volumeChangeObserver.getMaxVolume();
		// Maps the volume to a percentage with integer division, e.g. current 7 of max 15 gives
		// 700 / 15 = 46.
		moreBinding.moreControllerVolumeSeekBar.setProgress((currentVolume * 100) / maxVolume);
		moreBinding.moreControllerVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Ignores progress set by code, such as the setProgress call in
				// notifyRefreshVolumeSeekBar, so it is not written back as a new volume.
				if (!fromUser) {
					return;
				}
				// The inverse mapping truncates, e.g. progress 46 with max 15 gives 690 / 100 = 6,
				// so a round trip can land one step below where it started.
				int newVolume = progress * maxVolume / 100;
				((BlacknutGameMediaController) GameMoreChildController.this.mediaController).volumeChangeObserver.setCurrentVolume(newVolume);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});

		float currentBrightness = ((Activity) getContext()).getWindow().getAttributes().screenBrightness;
		// Zero or below, which includes Android's negative "no window override" value, is shown as
		// 50%; positive values are clamped to 0.01–1.0, e.g. 0.3 gives progress 30.
		if (currentBrightness <= 0) {
			currentBrightness = 0.5f;
		}else if (currentBrightness < 0.01f) {
			currentBrightness = 0.01f;
		}else if (currentBrightness > 1.0f) {
			currentBrightness = 1.0f;
		}
		moreBinding.moreControllerLightSeekBar.setProgress((int) (currentBrightness * 100));
		moreBinding.moreControllerLightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Unlike the volume bar, this listener has no fromUser check and also reacts to
				// changes made by code; the 0.01 floor keeps progress 0 from setting brightness 0.
				float value = progress / 100f;
				if (value < 0.01f) {
					value = 0.01f;
				}else if (value > 1.0f) {
					value = 1.0f;
				}
				// Brightness changes only for this Activity's window, by writing its attributes
				// back; getContext() must be an Activity.
				WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
				lp.screenBrightness = value;
				((Activity) getContext()).getWindow().setAttributes(lp);

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});
	}

	@Override
	public void onHide(IMediaController mediaController) {
		super.onHide(mediaController);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Only the collect view has this listener, so any other id is ignored.
		if (id == R.id.more_controller_collect_view) {
			if (onMoreControllerChildViewClickListener != null) {
				onMoreControllerChildViewClickListener.onMoreControllerCollectViewClick();
			}
		}
	}

	/**
	 * Uses the same percentage mapping as onShow; because setProgress here does not come from the
	 * user, the listener does not send the value back to the volume.
	 */
	public void notifyRefreshVolumeSeekBar(int currentVolume) {
		int maxVolume = ((BlacknutGameMediaController) mediaController).volumeChangeObserver.getMaxVolume();
		moreBinding.moreControllerVolumeSeekBar.setProgress((currentVolume * 100) / maxVolume);

	}

	/**
	 * Switches the collect icon between the collected and not-collected drawables.
	 */
	public void notifyRefreshMoreControllerCollectImg(boolean isHadCollected) {
		if (isHadCollected) {
			moreBinding.moreControllerCollectImg.setImageResource(R.drawable.detail_ic_collected);
		}else{
			moreBinding.moreControllerCollectImg.setImageResource(R.drawable.detail_ic_un_collect);
		}
	}



	public void setOnMoreControllerChildViewClickListener(OnMoreControllerChildViewClickListener onMoreControllerChildViewClickListener) {
		this.onMoreControllerChildViewClickListener = onMoreControllerChildViewClickListener;
	}

	/**
	 * Callback for collect taps, registered through setOnMoreControllerChildViewClickListener.
	 */
	public interface OnMoreControllerChildViewClickListener {
		void onMoreControllerCollectViewClick();
	}
}
