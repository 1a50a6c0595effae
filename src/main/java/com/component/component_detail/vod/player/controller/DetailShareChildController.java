/*
 * Full-size share panel whose five buttons forward numeric codes 1 to 5 to the owning
 * DetailVodMediaController's executeShareProcess. Showing the panel hides the top controller's
 * "more" view, and hiding it restores that view. Both paths cast mediaController to
 * DetailVodMediaController, so this child only works under that controller. Button sizes and gaps
 * are applied for portrait or landscape on each show and on each configuration change, always
 * through resetLayoutParams, which defers the change by 50 ms.
 */
package com.component.component_detail.vod.player.controller;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutDetailVodChildControllerShareBinding;
import com.component.module_base.utils.DeviceSettingUtils;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.lanmerel.tv.framework.screen.ScreenFit;

public class DetailShareChildController extends BaseMediaControllerChild implements View.OnClickListener {

    public final LayoutDetailVodChildControllerShareBinding shareBinding;

    public DetailShareChildController(@NonNull Context context) {
        super(context);
        shareBinding = LayoutDetailVodChildControllerShareBinding.inflate(LayoutInflater.from(context), null, false);
        // A single listener, this class, serves all five buttons, and onClick tells them apart by
        // view id.
        shareBinding.moreControllerShareWechatBtn.setOnClickListener(this);
        shareBinding.moreControllerShareWechatMomentsBtn.setOnClickListener(this);
        shareBinding.moreControllerShareFacebookBtn.setOnClickListener(this);
        shareBinding.moreControllerShareWhatsappBtn.setOnClickListener(this);
        shareBinding.moreControllerShareInsBtn.setOnClickListener(this);
        addView(shareBinding.getRoot());
    }

    @Override
    public int getFixWidth() {
        return -1;
    }

    @Override
    public int getFixHeight() {
        return -1;
    }

    @Override
    public boolean isAutoHide() {
        return false;
    }

    @Override
    public boolean canFocus() {
        return true;
    }

    @Override
    public void onShow(IMediaController iMediaController) {
        // The orientation is read from the device setting here, whereas onConfigurationChanged
        // takes it from the new configuration.
        super.onShow(iMediaController);
        //1.判断横竖屏来重新设置宽高
        resetLayoutParams(DeviceSettingUtils.isScreenOrientationPortrait(getContext()));
        //2.隐藏顶部更多的展示
        DetailVodMediaController detailVodMediaController = (DetailVodMediaController) mediaController;
        // The top controller is reached through a field of the parent controller, so that
        // controller's top child must already exist when this panel is shown.
        detailVodMediaController.topChildController.notifyRefreshTopMoreViewVisibility(View.GONE);
    }

    @Override
    public void onHide(IMediaController iMediaController) {
        super.onHide(iMediaController);
        //显示顶部更多的展示
        DetailVodMediaController detailVodMediaController = (DetailVodMediaController) mediaController;
        detailVodMediaController.topChildController.notifyRefreshTopMoreViewVisibility(View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation value other than portrait, including undefined, gets the landscape
        // sizes.
        boolean orientationPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        resetLayoutParams(orientationPortrait);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the panel is not showing, every touch is reported as unhandled and never reaches
        // its buttons, so a hidden full-size panel cannot start a share.
        if (!mediaController.isShowing(this)) return false;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        // Ids map to codes in button order: WeChat 1, WeChat Moments 2, Facebook 3, WhatsApp 4,
        // Instagram 5. Any other id is ignored.
        int viewId = v.getId();
        if (viewId == R.id.more_controller_share_wechat_btn) {//微信
            ((DetailVodMediaController) mediaController).executeShareProcess(1);
        } else if (viewId == R.id.more_controller_share_wechat_moments_btn) {//微信朋友圈
            ((DetailVodMediaController) mediaController).executeShareProcess(2);
        } else if (viewId == R.id.more_controller_share_facebook_btn) {//Facebook
            ((DetailVodMediaController) mediaController).executeShareProcess(3);
        } else if (viewId == R.id.more_controller_share_whatsapp_btn) {//Whatsapp
            ((DetailVodMediaController) mediaController).executeShareProcess(4);
        } else if (viewId == R.id.more_controller_share_ins_btn) {//Instagram
            ((DetailVodMediaController) mediaController).executeShareProcess(5);
        }
    }

    public final void resetLayoutParams(boolean orientationPortrait) {
        // The work is posted to the root's queue 50 ms later, and the orientation is captured at
        // call time. Two quick calls therefore run in order, and the last one decides the final
        // sizes.
        shareBinding.getRoot().postDelayed(() -> {
            ViewGroup.LayoutParams layoutParams = shareBinding.getRoot().getLayoutParams();
            ViewGroup.LayoutParams wechatLayoutParams = shareBinding.moreControllerShareWechatBtn.getLayoutParams();
            // This cast requires the Moments button's parent to be a LinearLayout. Otherwise the
            // posted runnable throws when it runs.
            LinearLayout.LayoutParams wechatMomentsLayoutParams = (LinearLayout.LayoutParams) shareBinding.moreControllerShareWechatMomentsBtn.getLayoutParams();
            // Both branches keep the root at MATCH_PARENT and differ only in button size and gap.
            // Portrait uses 36dp buttons with 22dp left margins, and landscape uses 48dp buttons
            // with 36dp margins.
            if (orientationPortrait) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                shareBinding.getRoot().setLayoutParams(layoutParams);
                wechatLayoutParams.width = ScreenFit.dp2px_(getContext(), 36f);
                wechatLayoutParams.height = ScreenFit.dp2px_(getContext(), 36f);
                shareBinding.moreControllerShareWechatBtn.setLayoutParams(wechatLayoutParams);
                wechatMomentsLayoutParams.width = ScreenFit.dp2px_(getContext(), 36f);
                wechatMomentsLayoutParams.height = ScreenFit.dp2px_(getContext(), 36f);
                wechatMomentsLayoutParams.leftMargin = ScreenFit.dp2px_(getContext(), 22f);
                shareBinding.moreControllerShareWechatMomentsBtn.setLayoutParams(wechatMomentsLayoutParams);
                // One LayoutParams instance is shared by the Moments, Facebook, WhatsApp and
                // Instagram buttons, so they always get the same size and left margin. The WeChat
                // button keeps its own params with no margin change, so it has no added gap before
                // it.
                shareBinding.moreControllerShareFacebookBtn.setLayoutParams(wechatMomentsLayoutParams);
                shareBinding.moreControllerShareWhatsappBtn.setLayoutParams(wechatMomentsLayoutParams);
                shareBinding.moreControllerShareInsBtn.setLayoutParams(wechatMomentsLayoutParams);
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                shareBinding.getRoot().setLayoutParams(layoutParams);
                wechatLayoutParams.width = ScreenFit.dp2px_(getContext(), 48f);
                wechatLayoutParams.height = ScreenFit.dp2px_(getContext(), 48f);
                shareBinding.moreControllerShareWechatBtn.setLayoutParams(wechatLayoutParams);
                wechatMomentsLayoutParams.width = ScreenFit.dp2px_(getContext(), 48f);
                wechatMomentsLayoutParams.height = ScreenFit.dp2px_(getContext(), 48f);
                wechatMomentsLayoutParams.leftMargin = ScreenFit.dp2px_(getContext(), 36f);
                shareBinding.moreControllerShareWechatMomentsBtn.setLayoutParams(wechatMomentsLayoutParams);
                shareBinding.moreControllerShareFacebookBtn.setLayoutParams(wechatMomentsLayoutParams);
                shareBinding.moreControllerShareWhatsappBtn.setLayoutParams(wechatMomentsLayoutParams);
                shareBinding.moreControllerShareInsBtn.setLayoutParams(wechatMomentsLayoutParams);
            }
        }, 50L);
    }

}
