/*
 * A playback overlay that counts down from 6 and then calls a listener's play-now callback, or
 * lets the user cancel and see a replay view instead. attachRecommendListData fills the card from
 * the first recommended asset. onShow hides the other child controllers of the
 * DetailVodMediaController, shows only the top one with its more view gone, lays out for the
 * current orientation and starts a one-second ticker. onHide disposes that ticker and makes the
 * more view visible again. resetLayoutParams swaps between a fixed portrait and a fixed landscape
 * size set, applied 50 ms after the call.
 */
package com.component.component_detail.vod.player.controller;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutDetailVodChildControllerAutoPlayNextBinding;
import com.component.component_detail.model.VodAssetRecommendModel;
import com.component.module_base.utils.DeviceSettingUtils;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DetailAutoPlayNextAssetChildController extends BaseMediaControllerChild implements View.OnClickListener {
    /**
     * Inflated in the constructor with no parent and not attached, then added as this view's
     * child, so it exists before any data or show call.
     */
    public final LayoutDetailVodChildControllerAutoPlayNextBinding autoPlayNextBinding;
    /**
     * Assigned only when a non-empty list arrives; this class writes it but only displays element
     * 0, and only from the argument.
     */
    public List<VodAssetRecommendModel.DataBean.AssetsBean> mRecommendAssets;
    /**
     * The countdown subscription started in onShow; onHide disposes it and sets it back to null.
     */
    public Disposable disposable;

    public DetailAutoPlayNextAssetChildController(@NonNull Context context) {
        super(context);
        autoPlayNextBinding = LayoutDetailVodChildControllerAutoPlayNextBinding.inflate(LayoutInflater.from(context), null, false);
        autoPlayNextBinding.autoPlayNextControllerPlayNowTxt.setOnClickListener(this);
        autoPlayNextBinding.autoPlayNextControllerPlayCancelTxt.setOnClickListener(this);
        addView(autoPlayNextBinding.getRoot());
    }

    public void attachRecommendListData(List<VodAssetRecommendModel.DataBean.AssetsBean> assets) {
        // A null or empty list returns early, so the previous image, title and stored list stay as
        // they were.
        if (assets == null || assets.size() == 0) {
            return;
        }
        mRecommendAssets = assets;
        VodAssetRecommendModel.DataBean.AssetsBean assetsBean = assets.get(0);
        // Placeholder and error image are the same default landscape drawable; the last argument
        // is 6 dp converted to pixels by ScreenFit.
        ImageLoader.load(getContext(), assetsBean.getBgImg(), R.drawable.ic_default_land_img_bg, R.drawable.ic_default_land_img_bg, autoPlayNextBinding.autoPlayNextControllerAssetImg, ScreenFit.dp2px_(getContext(), 6));
        autoPlayNextBinding.autoPlayNextControllerAssetTitleTxt.setText(assetsBean.getAssetName());
    }

    @Override
    public boolean canFocus() {
        // Returns false, so this overlay never asks for focus; its buttons respond to clicks
        // through the listener set in the constructor.
        return false;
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
    public void onShow(IMediaController controller) {
        super.onShow(controller);
        // The cast requires the owning controller to be a DetailVodMediaController; any other
        // controller type throws ClassCastException here and in onHide.
        DetailVodMediaController c = (DetailVodMediaController) mediaController;
        //hide
        mediaController.hide(
                c.centerPlayChildController,
                c.leftChildController,
                c.bottomLandChildController,
                c.portraitBottomChildController,
                c.definitionLandChildController,
                c.youtubeDefinitionChildController,
                c.speedChildController,
                c.youtubeSpeedChildController,
                c.moreChildController,
                c.selectEpisodeChildController,
                c.bufferChildController
        );
        // Reads the orientation when the overlay is shown, because onConfigurationChanged only
        // covers changes that happen while it is up.
        resetLayoutParams(DeviceSettingUtils.isScreenOrientationPortrait(getContext()));
        //show
        mediaController.show(
                c.topChildController
        );
        // The top bar stays visible but its more view is hidden while the countdown runs; onHide
        // sets it back to VISIBLE.
        c.topChildController.notifyRefreshTopMoreViewVisibility(View.GONE);
        //count down
        disposable = Flowable.interval(0, 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(tick -> {
            // tick is a long, so 6 - tick is a long and String.valueOf prints it as a plain
            // number.
            autoPlayNextBinding.autoPlayNextControllerTimeTxt.setText(String.valueOf(6 - tick));
            if ((6 - tick) == 0) {
                //播放下一条，重置老countdown
                mediaController.hide(DetailAutoPlayNextAssetChildController.this);
                // Like the play-now button, the countdown hides this child before notifying the
                // listener, and does nothing more when no listener is set.
                if (onAutoPlayControllerChildViewClickListener != null) {
                    onAutoPlayControllerChildViewClickListener.onAutoPlayControllerPlayNowBtnClick();
                }
            }
        });
    }

    @Override
    public void onHide(IMediaController controller) {
        super.onHide(controller);
        // The null and isDisposed checks make a repeated onHide harmless; clearing the field means
        // a later onShow starts from a fresh subscription.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        DetailVodMediaController c = (DetailVodMediaController) mediaController;
        c.topChildController.notifyRefreshTopMoreViewVisibility(View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration.ORIENTATION_PORTRAIT is 1, so any other orientation value takes the
        // landscape sizes.
        resetLayoutParams(newConfig.orientation == 1);
    }

    @Override
    public boolean showMask() {
        return false;
    }

    @Override
    public boolean isAutoHide() {
        // Not auto-hidden: the overlay goes away only through the countdown, a button or another
        // caller of hide.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Both buttons hide the overlay first; the cancel path then stops the player and shows the
        // replay child without calling the listener.
        mediaController.hide(DetailAutoPlayNextAssetChildController.this);
        if (v.getId() == R.id.auto_play_next_controller_play_cancel_txt) {
            //停止播放展示重放弹窗
            mediaController.getPlayer().stop();
            mediaController.hide(DetailAutoPlayNextAssetChildController.this);
            mediaController.show(((DetailVodMediaController) mediaController).replayChildController);
        } else if (v.getId() == R.id.auto_play_next_controller_play_now_txt) {
            if (onAutoPlayControllerChildViewClickListener != null) {
                onAutoPlayControllerChildViewClickListener.onAutoPlayControllerPlayNowBtnClick();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While this child is not showing, touches are reported as unhandled instead of reaching
        // its buttons.
        if (!mediaController.isShowing(this)) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void resetLayoutParams(boolean isPortrait) {
        // The changes run 50 ms later on the UI thread, not during the call; the casts require the
        // container, title text and bottom bar to sit in RelativeLayouts and the title container
        // in a LinearLayout.
        postDelayed(() -> {
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) autoPlayNextBinding.autoPlayNextControllerContainer.getLayoutParams();
            // Adding CENTER_IN_PARENT again on each call has no further effect, so the card stays
            // centred in both orientations.
            containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            ViewGroup.LayoutParams assetImgParams = autoPlayNextBinding.autoPlayNextControllerAssetImg.getLayoutParams();
            LinearLayout.LayoutParams assetTitleParams = (LinearLayout.LayoutParams) autoPlayNextBinding.autoPlayNextControllerAssetTitleContainer.getLayoutParams();
            RelativeLayout.LayoutParams assetTitleTxtParams = (RelativeLayout.LayoutParams) autoPlayNextBinding.autoPlayNextControllerAssetTitleTxt.getLayoutParams();
            RelativeLayout.LayoutParams bottomContainerParams = (RelativeLayout.LayoutParams) autoPlayNextBinding.autoPlayNextControllerBottomContainer.getLayoutParams();
            ViewGroup.LayoutParams cancelParams = autoPlayNextBinding.autoPlayNextControllerPlayCancelTxt.getLayoutParams();
            ViewGroup.LayoutParams playNowParams = autoPlayNextBinding.autoPlayNextControllerPlayNowTxt.getLayoutParams();
            // Portrait gives a 285 x 73 dp card with a 130 x 73 dp image, so the image fills the
            // card's height; landscape gives 443 x 114 with a 166 x 114 image, keeping the same
            // full-height layout.
            if (isPortrait) {
                containerParams.width = ScreenFit.dp2px_(getContext(), 285);
                containerParams.height = ScreenFit.dp2px_(getContext(), 73);
                autoPlayNextBinding.autoPlayNextControllerContainer.setLayoutParams(containerParams);
                assetImgParams.width = ScreenFit.dp2px_(getContext(), 130);
                assetImgParams.height = ScreenFit.dp2px_(getContext(), 73);
                autoPlayNextBinding.autoPlayNextControllerAssetImg.setLayoutParams(assetImgParams);
                assetTitleParams.leftMargin = ScreenFit.dp2px_(getContext(), 12);
                autoPlayNextBinding.autoPlayNextControllerAssetTitleContainer.setLayoutParams(assetTitleParams);
                assetTitleTxtParams.topMargin = ScreenFit.dp2px_(getContext(), 4);
                autoPlayNextBinding.autoPlayNextControllerAssetTitleTxt.setLayoutParams(assetTitleTxtParams);
                bottomContainerParams.width = ScreenFit.dp2px_(getContext(), 143);
                bottomContainerParams.height = ScreenFit.dp2px_(getContext(), 18);
                autoPlayNextBinding.autoPlayNextControllerBottomContainer.setLayoutParams(bottomContainerParams);
                cancelParams.height = ScreenFit.dp2px_(getContext(), 18);
                autoPlayNextBinding.autoPlayNextControllerPlayCancelTxt.setLayoutParams(cancelParams);
                playNowParams.height = ScreenFit.dp2px_(getContext(), 18);
                autoPlayNextBinding.autoPlayNextControllerPlayNowTxt.setLayoutParams(playNowParams);
                // setTextSize with a bare number uses sp, so these sizes scale with the user's
                // font setting while the boxes above use dp-based pixels.
                autoPlayNextBinding.autoPlayNextControllerTimeTxt.setTextSize(9);
                autoPlayNextBinding.autoPlayNextControllerTimeTipTxt.setTextSize(9);
                autoPlayNextBinding.autoPlayNextControllerAssetTitleTxt.setTextSize(10);
                autoPlayNextBinding.autoPlayNextControllerPlayNowTxt.setTextSize(9);
                autoPlayNextBinding.autoPlayNextControllerPlayCancelTxt.setTextSize(9);
            } else {
                containerParams.width = ScreenFit.dp2px_(getContext(), 443);
                containerParams.height = ScreenFit.dp2px_(getContext(), 114);
                autoPlayNextBinding.autoPlayNextControllerContainer.setLayoutParams(containerParams);
                assetImgParams.width = ScreenFit.dp2px_(getContext(), 166);
                assetImgParams.height = ScreenFit.dp2px_(getContext(), 114);
                autoPlayNextBinding.autoPlayNextControllerAssetImg.setLayoutParams(assetImgParams);
                assetTitleParams.leftMargin = ScreenFit.dp2px_(getContext(), 20);
                autoPlayNextBinding.autoPlayNextControllerAssetTitleContainer.setLayoutParams(assetTitleParams);
                assetTitleTxtParams.topMargin = ScreenFit.dp2px_(getContext(), 10);
                autoPlayNextBinding.autoPlayNextControllerAssetTitleTxt.setLayoutParams(assetTitleTxtParams);
                bottomContainerParams.width = ScreenFit.dp2px_(getContext(), 196);
                bottomContainerParams.height = ScreenFit.dp2px_(getContext(), 24);
                autoPlayNextBinding.autoPlayNextControllerBottomContainer.setLayoutParams(bottomContainerParams);
                cancelParams.height = ScreenFit.dp2px_(getContext(), 24);
                autoPlayNextBinding.autoPlayNextControllerPlayCancelTxt.setLayoutParams(cancelParams);
                playNowParams.height = ScreenFit.dp2px_(getContext(), 24);
                autoPlayNextBinding.autoPlayNextControllerPlayNowTxt.setLayoutParams(playNowParams);
                autoPlayNextBinding.autoPlayNextControllerTimeTxt.setTextSize(12);
                autoPlayNextBinding.autoPlayNextControllerTimeTipTxt.setTextSize(12);
                autoPlayNextBinding.autoPlayNextControllerAssetTitleTxt.setTextSize(14);
                autoPlayNextBinding.autoPlayNextControllerPlayNowTxt.setTextSize(12);
                autoPlayNextBinding.autoPlayNextControllerPlayCancelTxt.setTextSize(12);
            }
        }, 50);
    }

    /**
     * A single callback serves both the zero countdown and the play-now button; the cancel button
     * does not use it.
     */
    public interface OnAutoPlayControllerChildViewClickListener {
        void onAutoPlayControllerPlayNowBtnClick();
    }

    /**
     * May stay null; both call sites check it before use, so without a listener the overlay just
     * hides.
     */
    public OnAutoPlayControllerChildViewClickListener onAutoPlayControllerChildViewClickListener;

    public void setOnAutoPlayControllerChildViewClickListener(OnAutoPlayControllerChildViewClickListener onAutoPlayControllerChildViewClickListener) {
        this.onAutoPlayControllerChildViewClickListener = onAutoPlayControllerChildViewClickListener;
    }
}
