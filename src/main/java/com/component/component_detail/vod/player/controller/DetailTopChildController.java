/*
 * Runs the top bar of the video detail player, with a back button, a more button and a title line,
 * as one child of a media controller. The constructor wires both buttons to onClick. onShow and
 * onConfigurationChanged both route the current orientation into resetLayoutParams, which resizes
 * the bar 50 ms later. onClick reads sibling child controllers and the fragment state from the
 * owning DetailVodMediaController, so the back button either rotates, leaves fullscreen, or stops
 * playback and closes the Activity. The title comes from notifyRefreshTopChildUI and the more
 * button's visibility from notifyRefreshTopMoreViewVisibility.
 */
package com.component.component_detail.vod.player.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutDetailVodChildControllerTopBinding;
import com.component.component_detail.vod.model.AssetDefinitionModel;
import com.component.module_base.utils.DeviceSettingUtils;
import com.component.module_base.utils.DevicesInfoUtils;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.lanmerel.tv.framework.screen.ScreenFit;

/**
 * The owning controller must be a DetailVodMediaController, because isAutoHide, onClick and the
 * tablet branch of resetLayoutParams cast to it and read its fields without a type check.
 */
public class DetailTopChildController extends BaseMediaControllerChild implements View.OnClickListener {

    public static final String TAG = "DetailTopChildController";
    /**
     * resetLayoutParams casts this binding's root params to FrameLayout.LayoutParams, so the root
     * must end up inside a FrameLayout parent.
     */
    public final LayoutDetailVodChildControllerTopBinding topBinding;
    /**
     * Only the more button in portrait consults this; when it is null, that click just hides the
     * bars and nothing else opens.
     */
    public OnTopControllerChildViewClickListener onTopControllerChildViewClickListener;

    public AssetDefinitionModel.DataBean.VodListBean mAudioPlayItemBean;
    public boolean isAudioMode;

    public boolean isAudioMode() {
        return isAudioMode;
    }

    public void setAudioMode(boolean audioMode) {
        isAudioMode = audioMode;
    }

    public void attachAudioPlayItemBean(AssetDefinitionModel.DataBean.VodListBean data) {
        mAudioPlayItemBean = data;
    }

    /**
     * The layout is inflated with no parent and attached by the addView call below, so the bar's
     * own view becomes the root's parent. Both buttons share this object as their click listener.
     */
    public DetailTopChildController(@NonNull Context context) {
        super(context);
        topBinding = LayoutDetailVodChildControllerTopBinding.inflate(LayoutInflater.from(context), null, false);
        topBinding.topControllerBackImg.setOnClickListener(this);
        topBinding.topControllerMoreImg.setOnClickListener(this);
        // add view
        addView(topBinding.getRoot());
    }

    @Override
    public boolean canFocus() {
        return true;
    }

    @Override
    public int getFixHeight() {
        // 54 dp matches the landscape and fullscreen height set in resetLayoutParams; in portrait
        // that method later replaces it with 41 dp.
        return ScreenFit.dp2px_(getContext(), 54);
    }

    @Override
    public int getFixWidth() {
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    /**
     * The bar stays up while the auto-next, trailer-next, replay or share overlay is showing.
     * Otherwise it auto-hides only during playback, so a paused player keeps it visible.
     */
    @Override
    public boolean isAutoHide() {
        if (mediaController.isShowing(((DetailVodMediaController) mediaController).autoPlayNextAssetChildController)
                || mediaController.isShowing(((DetailVodMediaController) mediaController).trailerPlayNextAssetChildController)
                || mediaController.isShowing(((DetailVodMediaController) mediaController).replayChildController)
                || mediaController.isShowing(((DetailVodMediaController) mediaController).shareChildController)) {
            return false;
        }
        return mediaController.getPlayer().isPlaying();
    }

    @Override
    public boolean showMask() {
        return false;
    }

    @Override
    public void onShow(IMediaController mediaController) {
        super.onShow(mediaController);
        // No configuration is passed to onShow, so the orientation is read from the device
        // settings instead.
        resetLayoutParams(DeviceSettingUtils.isScreenOrientationPortrait(getContext()));
    }

    @Override
    public void onHide(IMediaController mediaController) {
        super.onHide(mediaController);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait, including an undefined one, falls through to the
        // landscape layouts.
        resetLayoutParams(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    @Override
    public void onClick(View v) {
        // Back on a tablet: portrait fullscreen requests sensor portrait; landscape fullscreen
        // drops to the portrait small window; the small window closes the page. On a phone:
        // portrait closes the page and landscape rotates to portrait.
        if (v.getId() == R.id.top_controller_back_img) {
            if (DevicesInfoUtils.isTabletDevice(getContext())) { //is 平板
                if (((DetailVodMediaController) mediaController).vodFragment.isFullScreen) { //全屏
                    if (((DetailVodMediaController) mediaController).vodFragment.mOrientationPortrait) { //竖屏全屏
                        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    } else { //横屏全屏
                        //退出全屏，显示竖屏小窗
                        ((DetailVodMediaController) mediaController).vodFragment.resolvePlayer(true, false);
                        // After resolvePlayer switches to the small window, the landscape left and
                        // bottom bars are swapped for the portrait bottom bar. The top bar is laid
                        // out as portrait without waiting for a configuration change.
                        mediaController.hide(((DetailVodMediaController) mediaController).leftChildController, ((DetailVodMediaController) mediaController).bottomLandChildController);
                        mediaController.show(((DetailVodMediaController) mediaController).portraitBottomChildController);
                        resetLayoutParams(true);
                    }
                } else { //小窗
                    // Playback is stopped before finish so the player does not keep running while
                    // the Activity closes.
                    mediaController.getPlayer().stop();
                    ((Activity) getContext()).finish();
                }
            } else { //is 手机
                if (DeviceSettingUtils.isScreenOrientationPortrait(getContext())) { //竖屏
                    mediaController.getPlayer().stop();
                    ((Activity) getContext()).finish();
                } else { //横屏
                    ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    // The orientation helper may be absent; when it exists, it is told through
                    // setFormUser(true, false) after the portrait request.
                    if (((DetailVodMediaController) mediaController).orientationHelper != null)
                        ((DetailVodMediaController) mediaController).orientationHelper.setFormUser(true, false);
                }
            }
        } else if (v.getId() == R.id.top_controller_more_img) {
            // In both orientations this bar and four sibling controls are hidden first; only what
            // opens next depends on the orientation.
            mediaController.hide(this,
                    ((DetailVodMediaController) mediaController).portraitBottomChildController,
                    ((DetailVodMediaController) mediaController).bottomLandChildController,
                    ((DetailVodMediaController) mediaController).centerPlayChildController, ((DetailVodMediaController) mediaController).leftChildController);
            // Landscape opens the in-player more panel, while portrait hands the click to the
            // listener.
            if (!DeviceSettingUtils.isScreenOrientationPortrait(getContext())) {
                mediaController.show(((DetailVodMediaController) mediaController).moreChildController);
            } else {
                if (onTopControllerChildViewClickListener != null)
                    onTopControllerChildViewClickListener.onTopControllerMoreViewClick();
            }
        }
    }

    public void resetLayoutParams(boolean portrait) {
        // Every change runs in a runnable posted 50 ms later. Back-to-back calls apply in posting
        // order, so the last call's orientation wins.
        postDelayed(() -> {
            FrameLayout.LayoutParams topContainerLayoutParams = (FrameLayout.LayoutParams) topBinding.getRoot().getLayoutParams();
            LinearLayout.LayoutParams backImgLayoutParams = (LinearLayout.LayoutParams) topBinding.topControllerBackImg.getLayoutParams();
            RelativeLayout.LayoutParams moreImgLayoutParams = (RelativeLayout.LayoutParams) topBinding.topControllerMoreImg.getLayoutParams();
            // Portrait uses a 41 dp bar, the 20-suffixed icons, an 11 dp left margin on back and
            // an 18 dp right margin on more, and hides the title. setMargins also zeroes the other
            // three margins of each image.
            if (portrait) {
                topContainerLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                topContainerLayoutParams.height = ScreenFit.dp2px_(getContext(), 41);
                topBinding.getRoot().setLayoutParams(topContainerLayoutParams);
                topBinding.topControllerBackImg.setImageResource(R.drawable.detail_ic_back_20);
                backImgLayoutParams.setMargins(ScreenFit.dp2px_(getContext(), 11), 0, 0, 0);
                topBinding.topControllerBackImg.setLayoutParams(backImgLayoutParams);
                topBinding.topControllerMoreImg.setImageResource(R.drawable.detail_ic_more_20);
                moreImgLayoutParams.setMargins(0, 0, ScreenFit.dp2px_(getContext(), 18), 0);
                topBinding.topControllerMoreImg.setLayoutParams(moreImgLayoutParams);
                topBinding.topControllerTitleTxt.setVisibility(View.GONE);
            } else {
                if (DevicesInfoUtils.isTabletDevice(getContext())) {
                    // The tablet windowed case below changes neither the more image nor its
                    // margins, so those keep whatever an earlier layout set.
                    if (((DetailVodMediaController) mediaController).vodFragment.isFullScreen) {
                        topContainerLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                        topContainerLayoutParams.height = ScreenFit.dp2px_(getContext(), 54);
                        topBinding.getRoot().setLayoutParams(topContainerLayoutParams);
                        topBinding.topControllerBackImg.setImageResource(R.drawable.detail_ic_back_24);
                        // Only the left margin is assigned here, unlike setMargins in portrait.
                        // Going from portrait to landscape therefore gives back a 65 dp left
                        // margin and keeps its other margins at 0.
                        backImgLayoutParams.leftMargin = ScreenFit.dp2px_(getContext(), 65);
                        topBinding.topControllerBackImg.setLayoutParams(backImgLayoutParams);
                        topBinding.topControllerMoreImg.setImageResource(R.drawable.detail_ic_more_24);
                        moreImgLayoutParams.rightMargin = ScreenFit.dp2px_(getContext(), 65);
                        topBinding.topControllerMoreImg.setLayoutParams(moreImgLayoutParams);
                        topBinding.topControllerTitleTxt.setVisibility(View.VISIBLE);
                        // Only tablet fullscreen forces the more button visible. In phone
                        // landscape, a value set through notifyRefreshTopMoreViewVisibility
                        // carries over.
                        topBinding.topControllerMoreImg.setVisibility(View.VISIBLE);
                    } else {
                        topContainerLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                        topContainerLayoutParams.height = ScreenFit.dp2px_(getContext(), 41);
                        topBinding.getRoot().setLayoutParams(topContainerLayoutParams);
                        topBinding.topControllerBackImg.setImageResource(R.drawable.detail_ic_back_20);
                        backImgLayoutParams.setMargins(ScreenFit.dp2px_(getContext(), 11), 0, 0, 0);
                        topBinding.topControllerBackImg.setLayoutParams(backImgLayoutParams);
                        topBinding.topControllerTitleTxt.setVisibility(View.GONE);
                    }
                } else {
                    topContainerLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    topContainerLayoutParams.height = ScreenFit.dp2px_(getContext(), 54);
                    topBinding.getRoot().setLayoutParams(topContainerLayoutParams);
                    topBinding.topControllerBackImg.setImageResource(R.drawable.detail_ic_back_24);
                    backImgLayoutParams.leftMargin = ScreenFit.dp2px_(getContext(), 65);
                    topBinding.topControllerBackImg.setLayoutParams(backImgLayoutParams);
                    topBinding.topControllerMoreImg.setImageResource(R.drawable.detail_ic_more_24);
                    moreImgLayoutParams.rightMargin = ScreenFit.dp2px_(getContext(), 65);
                    topBinding.topControllerMoreImg.setLayoutParams(moreImgLayoutParams);
                    topBinding.topControllerTitleTxt.setVisibility(View.VISIBLE);
                }
            }
        }, 50);
    }

    public void notifyRefreshTopChildUI(String itemName, String summary, boolean hasAudioType) {
        // The name and summary are joined with two spaces; a null argument prints as "null". For
        // example "Episode" and "Pilot" give "Episode  Pilot", 14 characters, which is kept whole.
        String titleName = String.format("%s  %s", itemName, summary);
        String titleNameNew = titleName;
        // Longer titles keep their first 30 characters and gain "...", so a 40-character title is
        // shown as 33 characters.
        if (titleName.length() > 30) {
            titleNameNew = titleName.substring(0, 30) + "...";
        }
        topBinding.topControllerTitleTxt.setText(titleNameNew);
    }

    public void notifyRefreshTopMoreViewVisibility(int visibility) {
        // Expects a View visibility constant such as VISIBLE or GONE. A later tablet-fullscreen
        // layout pass sets it back to VISIBLE.
        topBinding.topControllerMoreImg.setVisibility(visibility);
    }

    public void setOnTopControllerChildViewClickListener(OnTopControllerChildViewClickListener onTopControllerChildViewClickListener) {
        this.onTopControllerChildViewClickListener = onTopControllerChildViewClickListener;
    }

    /**
     * Implemented by the host to handle the more button in portrait, where no in-player panel is
     * shown.
     */
    public interface OnTopControllerChildViewClickListener {
        void onTopControllerMoreViewClick();
    }

}
