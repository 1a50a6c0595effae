/*
 * A full-size overlay shown when playback needs payment: when shown it hides the top, centre,
 * bottom, left, buffer and preview-tip siblings and sizes itself for the current orientation. Its
 * button acts on the player's code. Code 200 shows the already-bought toast, 205 or 206 shows the
 * applying tip dialog, and 3001 opens the confirm-order page with the live detail. Any other code
 * does nothing. Touches pass through while it is hidden, and it stays up until something hides it.
 */
package com.component.component_detail.live.player.controller;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutDetailLiveChildControllerOrderVipBinding;
import com.component.component_detail.live.player.LivePlayer;
import com.component.component_detail.utils.TipDialogHelper;
import com.component.component_detail_export.DetailActivityServiceManager;
import com.component.module_base.utils.DeviceSettingUtils;
import com.component.module_base.utils.ToastUtils;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.lanmerel.tv.framework.screen.ScreenFit;

public class LiveOrderVipChildController extends BaseMediaControllerChild implements View.OnClickListener {

    /**
     * Inflated without a parent, then its root is added as this child's only content view.
     */
    public final LayoutDetailLiveChildControllerOrderVipBinding orderVipBinding;

    public LiveOrderVipChildController(@NonNull Context context) {
        super(context);
        orderVipBinding = LayoutDetailLiveChildControllerOrderVipBinding.inflate(LayoutInflater.from(context), null, false);
        orderVipBinding.liveVipOrderBtn.setOnClickListener(this);
        addView(orderVipBinding.getRoot());
    }

    @Override
    public boolean canFocus() {
        return true;
    }

    @Override
    public boolean showMask() {
        return false;
    }

    @Override
    public boolean isAutoHide() {
        return false;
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
    public void onShow(IMediaController mediaController) {
        super.onShow(mediaController);
        // The cast requires the media controller to be a LiveMediaController.
        this.mediaController.hide(
                ((LiveMediaController) this.mediaController).topChildController,
                ((LiveMediaController) this.mediaController).centerPlayChildController,
                ((LiveMediaController) this.mediaController).bottomChildController,
                ((LiveMediaController) this.mediaController).leftChildController,
                ((LiveMediaController) this.mediaController).bufferChildController,
                ((LiveMediaController) this.mediaController).previewTipChildController
        );
        resetLayoutParams(DeviceSettingUtils.isScreenOrientationPortrait(getContext()));
    }

    @Override
    public void onHide(IMediaController mediaController) {
        super.onHide(mediaController);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resetLayoutParams(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While hidden this returns false, so touches pass to views beneath instead of reaching
        // the invisible button.
        if (!this.mediaController.isShowing(this)) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View view) {
        // The player must be a LivePlayer whose activity is an AppCompatActivity, since both are
        // cast before the code is checked.
        int code=((LivePlayer)mediaController.getPlayer()).getCode();
        AppCompatActivity appCompatActivity= (AppCompatActivity) ((LivePlayer)mediaController.getPlayer()).getActivity();
        if(code==200){
            ToastUtils.showToast(view.getContext(),"已购买",Gravity.BOTTOM);
        }else if(code==205||code==206){
            TipDialogHelper.getInstance().showTipDialog(appCompatActivity,view.getContext().getResources().getString(R.string.detail_vip_applying_str));
        }else if(code==3001) {
            DetailActivityServiceManager.navigateLiveConfirmOrderPage(((LivePlayer) mediaController.getPlayer()).getLiveDetailBean());
        }
    }

    /**
     * Runs on the view's handler 50 ms after the call and requires both views' parent to be a
     * LinearLayout. Portrait uses a 32 dp button height and a 14 dp tip top margin; landscape uses
     * 34 dp and 24 dp. The button width is wrap_content in both.
     */
    public final void resetLayoutParams(boolean isPortM) {
        postDelayed(()->{
            LinearLayout.LayoutParams orderLp = (LinearLayout.LayoutParams) orderVipBinding.liveVipOrderBtn.getLayoutParams();
            LinearLayout.LayoutParams tipLp = (LinearLayout.LayoutParams) orderVipBinding.liveVipTipTxt.getLayoutParams();
            if (isPortM) {
                orderLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                orderLp.height = ScreenFit.dp2px_(getContext(), 32);
                orderVipBinding.liveVipOrderBtn.setLayoutParams(orderLp);
                tipLp.topMargin = ScreenFit.dp2px_(getContext(), 14);
                orderVipBinding.liveVipTipTxt.setLayoutParams(tipLp);
            } else {
                orderLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                orderLp.height = ScreenFit.dp2px_(getContext(), 34);
                orderVipBinding.liveVipOrderBtn.setLayoutParams(orderLp);
                tipLp.topMargin = ScreenFit.dp2px_(getContext(), 24);
                orderVipBinding.liveVipTipTxt.setLayoutParams(tipLp);
            }
        },50);
    }
}
