/*
 * Shows a small tip that does not auto-hide, anchored at the player's bottom-left, with the
 * asset's preview length and a button that opens the VIP center page. onShow fills the text from
 * the DetailVodPlayer's preview time and places the tip for the current orientation, and
 * onConfigurationChanged places it again when the orientation changes. The translate methods slide
 * the tip up and right and back again with 300 ms animations. Touches pass through whenever the
 * controller does not report this child as showing.
 */
package com.component.component_detail.vod.player.controller;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutDetailVodChildControllerPreviewTipBinding;
import com.component.component_detail.vod.player.DetailVodPlayer;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.utils.DeviceSettingUtils;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.lanmerel.tv.framework.screen.ScreenFit;

public class DetailPreviewTipChildController extends BaseMediaControllerChild implements View.OnClickListener {
    public final LayoutDetailVodChildControllerPreviewTipBinding previewTipBinding;

    public DetailPreviewTipChildController(@NonNull Context context) {
        super(context);
        previewTipBinding = LayoutDetailVodChildControllerPreviewTipBinding.inflate(LayoutInflater.from(context), null, false);
        addView(previewTipBinding.getRoot());
        previewTipBinding.previewOrderBtn.setOnClickListener(this);
    }

    @Override
    public boolean canFocus() {
        return true;
    }

    @Override
    public int getFixWidth() {
        // 127 by 20 dp; resetLayoutParams copies these sizes onto the root.
        return ScreenFit.dp2px_(getContext(), 127);
    }

    @Override
    public int getFixHeight() {
        return ScreenFit.dp2px_(getContext(), 20);
    }

    @Override
    public boolean isAutoHide() {
        return false;
    }

    @Override
    public void onShow(IMediaController controller) {
        super.onShow(controller);
        // The preview time must be a decimal integer string, because anything else makes
        // Long.parseLong throw. It is divided by 60 with truncation, so "300" shows 5 and "90"
        // shows 1. When it is empty, the text and layout keep whatever an earlier show set.
        String assetPreViewTime = ((DetailVodPlayer) mediaController.getPlayer()).getAssetPreViewTime();
        if (!TextUtils.isEmpty(assetPreViewTime)) {
            long previewTime = Long.parseLong(assetPreViewTime) / 60;
            previewTipBinding.previewTimeTxt.setText(String.format(getResources().getString(R.string.detail_preview_time_tip_str), previewTime));
            resetLayoutParams(DeviceSettingUtils.isScreenOrientationPortrait(getContext()));
        }
    }

    @Override
    public void onHide(IMediaController controller) {
        super.onHide(controller);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Takes the orientation from the new configuration, whereas onShow asks
        // DeviceSettingUtils.
        boolean orientationPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        resetLayoutParams(orientationPortrait);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the controller does not report this child as showing, returning false lets touches
        // fall through to the views underneath, so the tip catches no taps while hidden.
        if (!mediaController.isShowing(this)) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        // Only the order button has this listener, so every click hides the current view and opens
        // the VIP center page; the context must be an Activity for the login callback.
        mediaController.hideCurView();
        MineFragmentServiceManager.navigateVipCenterPage(getContext(),
                17,
                MineFragmentServiceManager.getMineFragmentService().getLoginNavigationCallback((Activity) getContext()));
    }

    public final void resetLayoutParams(boolean orientationPortrait) {
        // The work runs 50 ms later on the view's message queue; calls run in the order they were
        // made, so the last orientation passed wins.
        postDelayed(() -> {
            // The cast requires the root's layout params to be FrameLayout.LayoutParams. Margins
            // from the bottom-left corner are 20/12 dp in portrait and 60/36 dp in landscape.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) previewTipBinding.getRoot().getLayoutParams();
            layoutParams.gravity = Gravity.BOTTOM | Gravity.START;
            layoutParams.width = getFixWidth();
            layoutParams.height = getFixHeight();
            if (orientationPortrait) {
                layoutParams.leftMargin = ScreenFit.dp2px_(getContext(), 20);
                layoutParams.bottomMargin = ScreenFit.dp2px_(getContext(), 12);
            } else {
                layoutParams.leftMargin = ScreenFit.dp2px_(getContext(), 60);
                layoutParams.bottomMargin = ScreenFit.dp2px_(getContext(), 36);
            }
            previewTipBinding.getRoot().setLayoutParams(layoutParams);
        }, 50);
    }

    public void translateRightTop() {
        // Translation targets are absolute rather than added to the current offset, so repeated
        // calls do not build up. X is the root's left edge plus 10 dp, e.g. left 60 px plus 30 px
        // gives 90 px, and Y moves up by 20 dp.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, previewTipBinding.getRoot().getLeft() + ScreenFit.dp2px_(getContext(), 10));
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -ScreenFit.dp2px_(getContext(), 20));
        ObjectAnimator.ofPropertyValuesHolder(previewTipBinding.getRoot(), pvhX, pvhY).setDuration(300).start();
    }

    public void translateLeftBottom() {
        // Returns both translations to zero, which undoes either right-top variant.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0);
        ObjectAnimator.ofPropertyValuesHolder(previewTipBinding.getRoot(), pvhX, pvhY).setDuration(300).start();
    }

    public void translateRightTop_Land() {
        // Same X target as translateRightTop, but moves up by 38 dp instead of 20.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, previewTipBinding.getRoot().getLeft() + ScreenFit.dp2px_(getContext(), 10));
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -ScreenFit.dp2px_(getContext(), 38));
        ObjectAnimator.ofPropertyValuesHolder(previewTipBinding.getRoot(), pvhX, pvhY).setDuration(300).start();
    }

    public void translateLeftBottom_Land() {
        // Does exactly what translateLeftBottom does.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0);
        ObjectAnimator.ofPropertyValuesHolder(previewTipBinding.getRoot(), pvhX, pvhY).setDuration(300).start();
    }
}
