/*
 * Shows a VIP prompt over the video player, whose order button opens the VIP center page with a
 * login callback. onShow hides the other children of the host DetailVodMediaController except the
 * top bar, hides the top bar's more-view and sizes the prompt for the current orientation. onHide
 * restores the more-view, and onConfigurationChanged resizes the prompt again.
 */
package com.component.component_detail.vod.player.controller;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.component.component_detail.databinding.LayoutDetailVodChildControllerVipBinding;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.utils.DeviceSettingUtils;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.lanmerel.tv.framework.screen.ScreenFit;

public class DetailVipChildController extends BaseMediaControllerChild implements View.OnClickListener {

    public final LayoutDetailVodChildControllerVipBinding vipBinding;

    public DetailVipChildController(@NonNull Context context) {
        super(context);
        vipBinding = LayoutDetailVodChildControllerVipBinding.inflate(LayoutInflater.from(context), null, false);
        addView(vipBinding.getRoot());
        // Only the order button uses this listener, which is why onClick does not check the view
        // id.
        vipBinding.vipOrderBtn.setOnClickListener(this);
    }

    @Override
    public boolean canFocus() {
        // Unlike the trailer overlay, this prompt reports that it can take focus.
        return true;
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
        // Not auto-hidden, so the prompt stays until the host hides it.
        return false;
    }


    @Override
    public void onShow(IMediaController controller) {
        super.onShow(controller);
        // The casts require a DetailVodMediaController host. This list also hides the preview tip,
        // replay and share children, but not the buffer child.
        mediaController.hide(((DetailVodMediaController) mediaController).centerPlayChildController,
                ((DetailVodMediaController) mediaController).leftChildController,
                ((DetailVodMediaController) mediaController).bottomLandChildController, ((DetailVodMediaController) mediaController).portraitBottomChildController,
                ((DetailVodMediaController) mediaController).definitionLandChildController, ((DetailVodMediaController) mediaController).youtubeDefinitionChildController,
                ((DetailVodMediaController) mediaController).speedChildController,
                ((DetailVodMediaController) mediaController).youtubeSpeedChildController,
                ((DetailVodMediaController) mediaController).moreChildController,
                ((DetailVodMediaController) mediaController).previewTipChildController,
                ((DetailVodMediaController) mediaController).selectEpisodeChildController,
                ((DetailVodMediaController) mediaController).replayChildController,
                ((DetailVodMediaController) mediaController).shareChildController);
        //保留顶部控制栏
        mediaController.show(((DetailVodMediaController) mediaController).topChildController);
        ((DetailVodMediaController) mediaController).topChildController.notifyRefreshTopMoreViewVisibility(View.GONE);
        // Sizing runs last and is posted, so it takes effect 50 ms after the prompt is shown.
        boolean portraitScreen = DeviceSettingUtils.isScreenOrientationPortrait(getContext());
        resetLayoutParams(portraitScreen);
    }

    @Override
    public void onHide(IMediaController controller) {
        super.onHide(controller);
        ((DetailVodMediaController) mediaController).topChildController.notifyRefreshTopMoreViewVisibility(View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isPortraitScreens = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        resetLayoutParams(isPortraitScreens);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While hidden, it returns false so touches pass through to the views below.
        if (!mediaController.isShowing(this)) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        // The context is cast to Activity for the login callback, so this view must be created
        // with an Activity context; 17 is passed as is.
        MineFragmentServiceManager.navigateVipCenterPage(getContext(), 17, MineFragmentServiceManager.getMineFragmentService().getLoginNavigationCallback((Activity) getContext()));
    }


    /**
     * 屏幕转换时重新设置 UI 布局
     *
     * @param isPortraitScreen 是否竖屏
     */
    public final void resetLayoutParams(boolean isPortraitScreen) {
        // Posted with a 50 ms delay, like the trailer overlay. Portrait uses a 106×30 dp button
        // with a 14 dp tip margin, and landscape a 124×32 dp button with 24 dp; both casts need
        // LinearLayout parents.
        postDelayed(() -> {
            LinearLayout.LayoutParams vipOrderBtnLp = (LinearLayout.LayoutParams) vipBinding.vipOrderBtn.getLayoutParams();
            LinearLayout.LayoutParams vipTipTxtLp = (LinearLayout.LayoutParams) vipBinding.vipTipTxt.getLayoutParams();
            if (isPortraitScreen) {
                vipOrderBtnLp.width = ScreenFit.dp2px_(getContext(), 106);
                vipOrderBtnLp.height = ScreenFit.dp2px_(getContext(), 30);
                vipBinding.vipOrderBtn.setLayoutParams(vipOrderBtnLp);
                vipTipTxtLp.topMargin = ScreenFit.dp2px_(getContext(), 14);
                vipBinding.vipTipTxt.setLayoutParams(vipTipTxtLp);
            } else {
                vipOrderBtnLp.width = ScreenFit.dp2px_(getContext(), 124);
                vipOrderBtnLp.height = ScreenFit.dp2px_(getContext(), 32);
                vipBinding.vipOrderBtn.setLayoutParams(vipOrderBtnLp);
                vipTipTxtLp.topMargin = ScreenFit.dp2px_(getContext(), 24);
                vipBinding.vipTipTxt.setLayoutParams(vipTipTxtLp);
            }
        }, 50);
    }
}
