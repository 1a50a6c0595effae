/*
 * The player's top bar holds a back button, a title and a more button, and its layout and back
 * behaviour depend on orientation, on whether the device is a tablet, and on the host activity's
 * full-screen flag. Every layout change goes through resetLayoutParams, which onShow calls with
 * the current orientation and onConfigurationChanged calls with the new one. The back button
 * either stops the player and finishes the activity or moves toward portrait. The more button
 * hides the other children and opens the more panel in landscape. Host state is read by casting
 * the context to BlacknutGameDetailActivity or OneplayGameDetailActivity and the controller to
 * BlacknutGameMediaController.
 */
package com.component.component_detail.blacknut.player.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.component.component_detail.R;
import com.component.component_detail.blacknut.BlacknutGameDetailActivity;
import com.component.component_detail.databinding.LayoutDetailVodChildControllerTopBinding;
import com.component.component_detail.oneplay.OneplayGameDetailActivity;
import com.component.module_base.utils.DeviceSettingUtils;
import com.component.module_base.utils.DevicesInfoUtils;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.lanmerel.tv.framework.screen.ScreenFit;

public class GameTopChildController extends BaseMediaControllerChild implements View.OnClickListener {
	public final LayoutDetailVodChildControllerTopBinding topBinding;

	public GameTopChildController(@NonNull Context context) {
		super(context);
		topBinding = LayoutDetailVodChildControllerTopBinding.inflate(LayoutInflater.from(context),null,false);
		topBinding.topControllerBackImg.setOnClickListener(this);
		topBinding.topControllerMoreImg.setOnClickListener(this);
		addView(topBinding.getRoot());
	}

	@Override
	public boolean showMask() {
		return false;
	}

	@Override
	public boolean canFocus() {
		return true;
	}

	@Override
	public boolean isAutoHide() {
		// Asks to auto-hide only while the player reports that it is playing; when paused or
		// stopped it returns false.
		return mediaController.getPlayer().isPlaying();
	}


	@Override
	public int getFixWidth() {
		// -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so the bar spans the full width of its
		// parent.
		return -1;
	}

	@Override
	public int getFixHeight() {
		return ScreenFit.dp2px_(getContext(),54);
	}

	@Override
	public void onShow(IMediaController mediaController) {
		super.onShow(mediaController);
		// Takes the orientation from the device settings helper, while onConfigurationChanged uses
		// the new Configuration directly.
		boolean portrait = DeviceSettingUtils.isScreenOrientationPortrait(getContext());
		resetLayoutParams(portrait);
	}

	@Override
	public void onHide(IMediaController mediaController) {
		super.onHide(mediaController);
	}

	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		this.resetLayoutParams(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.top_controller_back_img) {
			// Tablets follow their own back logic and return at its end, so the phone logic below
			// runs only on other devices.
			if (DevicesInfoUtils.isTabletDevice(getContext())) {
				boolean isFullScreen;
				// Any context that is not a BlacknutGameDetailActivity is cast to
				// OneplayGameDetailActivity, so the host must be one of these two.
				if (getContext() instanceof BlacknutGameDetailActivity) {
					isFullScreen = ((BlacknutGameDetailActivity) getContext()).isFullScreen;
				}else {
					isFullScreen = ((OneplayGameDetailActivity) getContext()).isFullScreen;
				}

				if (!isFullScreen) {
					// 非全屏 -> 退出页面
					mediaController.getPlayer().stop();
					((Activity) getContext()).finish();
				}else {
					// 全屏
					boolean portrait;
					// In full screen, the host's mOrientationPortrait flag decides the action: if
					// set, only portrait is requested; if not, the activity's resolvePlayer(true,
					// false) is called and the children are swapped below.
					if (getContext() instanceof BlacknutGameDetailActivity) {
						portrait = ((BlacknutGameDetailActivity) getContext()).mOrientationPortrait;
					}else {
						portrait = ((OneplayGameDetailActivity) getContext()).mOrientationPortrait;
					}

					if (portrait) {
						((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
					}else {
						if (getContext() instanceof BlacknutGameDetailActivity) {
							((BlacknutGameDetailActivity) getContext()).resolvePlayer(true,false);
						}else {
							((OneplayGameDetailActivity) getContext()).resolvePlayer(true,false);
						}
						// Hides the left, landscape-bottom and play children, shows the portrait
						// bottom bar, and then forces the compact top layout with
						// resetLayoutParams(true).
						mediaController.hide(((BlacknutGameMediaController) mediaController).leftChildController,
								((BlacknutGameMediaController) mediaController).landBottomChildController,
                                ((BlacknutGameMediaController) mediaController).playChildController);
						mediaController.show(((BlacknutGameMediaController) mediaController).portraitBottomChildController);
						this.resetLayoutParams(true);
					}
				}
				return;
			}

			// On phones in portrait, back stops playback and finishes the activity; in landscape
			// it requests sensor portrait and, when an orientation helper exists, calls
			// setFormUser(true, false) on it.
			boolean portrait = DeviceSettingUtils.isScreenOrientationPortrait(getContext());
			if (portrait) {
				this.mediaController.getPlayer().stop();
				((Activity) getContext()).finish();
			}else {
				((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
				if (((BlacknutGameMediaController) mediaController).orientationHelper != null) {
					((BlacknutGameMediaController) mediaController).orientationHelper.setFormUser(true,false);
				}
			}
		}else if (id == R.id.top_controller_more_img) {
			// Hides this bar and the portrait-bottom, landscape-bottom, center-play and left
			// children first, so that the more panel, if opened, shows alone.
			this.mediaController.hide(this,
					((BlacknutGameMediaController) mediaController).portraitBottomChildController,
					((BlacknutGameMediaController) mediaController).landBottomChildController,
					((BlacknutGameMediaController) mediaController).centerPlayChildController,
					((BlacknutGameMediaController) mediaController).leftChildController);

			boolean portrait = DeviceSettingUtils.isScreenOrientationPortrait(getContext());
			// In portrait the more panel is not shown and all those children stay hidden; the
			// portrait layout also sets the more button to GONE.
			if (!portrait) {
                this.mediaController.show(((BlacknutGameMediaController) mediaController).moreChildController);
			}
		}
	}


	/**
	 * Applies one of two layouts. The compact one (41 dp high, size-20 icons, 11 dp back margin,
	 * title and more hidden) is used in portrait and on tablets not in full screen. The wide one
	 * (54 dp, size-24 icons, 65 dp side margins, title and more shown) is used on landscape phones
	 * and on full-screen tablets.
	 */
	public void resetLayoutParams(boolean isPortrait) {
		// All changes run 50 ms later on the view's message queue, not inside the caller; the
		// casts require the root to sit in a FrameLayout, the back image in a LinearLayout and the
		// more image in a RelativeLayout.
		this.postDelayed(() -> {
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) topBinding.getRoot().getLayoutParams();
			LinearLayout.LayoutParams backImgParams = (LinearLayout.LayoutParams) topBinding.topControllerBackImg.getLayoutParams();
			RelativeLayout.LayoutParams moreImgParams = (RelativeLayout.LayoutParams) topBinding.topControllerMoreImg.getLayoutParams();
			if (isPortrait) {
				layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				layoutParams.height = ScreenFit.dp2px_(getContext(),41);
				topBinding.getRoot().setLayoutParams(layoutParams);
				topBinding.topControllerBackImg.setImageResource(R.drawable.detail_ic_back_20);
				// setMargins replaces all four margins of the back image, whereas the wide layout
				// changes only leftMargin and keeps the rest.
				backImgParams.setMargins(ScreenFit.dp2px_(getContext(),11),0,0,0);
				topBinding.topControllerBackImg.setLayoutParams(backImgParams);
				topBinding.topControllerMoreImg.setImageResource(R.drawable.detail_ic_more_20);
				moreImgParams.setMargins(0,0,ScreenFit.dp2px_(getContext(),18),0);
				topBinding.topControllerMoreImg.setLayoutParams(moreImgParams);
                topBinding.topControllerTitleTxt.setVisibility(View.GONE);
                this.topBinding.topControllerMoreImg.setVisibility(View.GONE);
			}else {
				if (DevicesInfoUtils.isTabletDevice(getContext())) {
					boolean isFullScreen;
					if (getContext() instanceof BlacknutGameDetailActivity) {
						isFullScreen = ((BlacknutGameDetailActivity) getContext()).isFullScreen;
					}else {
						isFullScreen = ((OneplayGameDetailActivity) getContext()).isFullScreen;
					}

					if (isFullScreen) {
						layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
						layoutParams.height = ScreenFit.dp2px_(getContext(), 54);
						topBinding.getRoot().setLayoutParams(layoutParams);
						topBinding.topControllerBackImg.setImageResource(R.drawable.detail_ic_back_24);
						backImgParams.leftMargin = ScreenFit.dp2px_(getContext(), 65);
						topBinding.topControllerBackImg.setLayoutParams(backImgParams);
						topBinding.topControllerMoreImg.setImageResource(R.drawable.detail_ic_more_24);
						moreImgParams.rightMargin = ScreenFit.dp2px_(getContext(), 65);
						topBinding.topControllerMoreImg.setLayoutParams(moreImgParams);
						topBinding.topControllerTitleTxt.setVisibility(View.VISIBLE);
						topBinding.topControllerMoreImg.setVisibility(View.VISIBLE);
					}else {
						// On a tablet in landscape but not in full screen, the bar takes the
						// compact size used in portrait, but the more image's icon and margins are
						// left unchanged because it is hidden.
						layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
						layoutParams.height = ScreenFit.dp2px_(getContext(),41);
						topBinding.getRoot().setLayoutParams(layoutParams);
						topBinding.topControllerBackImg.setImageResource(R.drawable.detail_ic_back_20);
						backImgParams.setMargins(ScreenFit.dp2px_(getContext(),11),0,0,0);
						topBinding.topControllerBackImg.setLayoutParams(backImgParams);
						topBinding.topControllerTitleTxt.setVisibility(View.GONE);
						topBinding.topControllerMoreImg.setVisibility(View.GONE);
					}
				}else {
					layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
					layoutParams.height = ScreenFit.dp2px_(getContext(),54);
					topBinding.getRoot().setLayoutParams(layoutParams);
					topBinding.topControllerBackImg.setImageResource(R.drawable.detail_ic_back_24);
					backImgParams.leftMargin = ScreenFit.dp2px_(getContext(),65);
					topBinding.topControllerBackImg.setLayoutParams(backImgParams);
					topBinding.topControllerMoreImg.setImageResource(R.drawable.detail_ic_more_24);
					moreImgParams.rightMargin = ScreenFit.dp2px_(getContext(),65);
					topBinding.topControllerMoreImg.setLayoutParams(moreImgParams);
					topBinding.topControllerTitleTxt.setVisibility(View.VISIBLE);
					topBinding.topControllerMoreImg.setVisibility(View.VISIBLE);
				}
			}
		},50);
	}

	/**
	 * Sets the title text that the wide layout shows; the compact layout hides it.
	 */
	public void setAssetName(String name) {
		this.topBinding.topControllerTitleTxt.setText(name);
	}
}
