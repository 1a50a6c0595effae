/*
 * Shows preview viewers the minutes they may watch for free, with an order button, and enforces
 * that limit. onPlay records the start time. Each later progress callback checks a paid preview
 * stream that is neither authorised nor already marked finished. Once the elapsed realtime passes
 * the preview seconds, it stops the player and calls notifyCharge. The button click uses the same
 * code rules as LiveOrderVipChildController. The tip is anchored bottom-left with
 * orientation-dependent margins.
 */
package com.component.component_detail.live.player.controller;

import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutDetailLiveChildControllerPreviewTipBinding;
import com.component.component_detail.live.player.LivePlayer;
import com.component.component_detail.utils.TipDialogHelper;
import com.component.component_detail_export.DetailActivityServiceManager;
import com.component.module_base.utils.DeviceSettingUtils;
import com.component.module_base.utils.ToastUtils;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.media.video.IVideoPlayer;
import com.lanmerel.tv.framework.screen.ScreenFit;

public class LivePreviewTipChildController extends BaseMediaControllerChild implements View.OnClickListener {

    public final LayoutDetailLiveChildControllerPreviewTipBinding previewTipBinding;
    /**
     * Elapsed realtime at the latest onPlay; this monotonic clock ignores wall-clock changes, and
     * each onPlay restarts the preview window.
     */
    public long lastPlayTime;

    public LivePreviewTipChildController(@NonNull Context context) {
        super(context);
        previewTipBinding = LayoutDetailLiveChildControllerPreviewTipBinding.inflate(LayoutInflater.from(context), null, false);
        previewTipBinding.livePreviewOrderBtn.setOnClickListener(this);
        addView(previewTipBinding.getRoot());
    }

    @Override
    public int getFixWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * A fixed 20 dp height; resetLayoutParams reuses this value for the root's height.
     */
    @Override
    public int getFixHeight() {
        return ScreenFit.dp2px_(getContext(), 20);
    }

    /**
     * Not focusable, unlike the order overlay, so key focus skips this tip; without auto-hide it
     * stays until hidden explicitly.
     */
    @Override
    public boolean canFocus() {
        return false;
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
    public void onShow(IMediaController mediaController) {
        super.onShow(mediaController);
        // The preview time is parsed as seconds, and a non-numeric value throws
        // NumberFormatException. It is shown in whole minutes, e.g. "150" gives 2. The root shows
        // with it: the try-see check that shows this tip runs after onPlay (sent once a stream).
        String time = ((LivePlayer) this.mediaController.getPlayer()).getAssetPreViewTime();
        if (!TextUtils.isEmpty(time)) {
            long tryTime = Long.parseLong(time);
            tryTime = tryTime / 60;
            previewTipBinding.livePreviewTimeTxt.setText(String.format(getResources().getString(R.string.detail_live_preview_time_tip_str), tryTime));
            previewTipBinding.getRoot().setVisibility(VISIBLE);
            // Repositions the tip for the current orientation once its text is set.
            resetLayoutParams(DeviceSettingUtils.isScreenOrientationPortrait(getContext()));
        }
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
        // While hidden this returns false, so touches fall through to the controller beneath.
        if (!this.mediaController.isShowing(this)) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPlay(IVideoPlayer player) {
        super.onPlay(player);
        // The timestamp is taken before the fee check, so it is refreshed on every play, including
        // free streams.
        lastPlayTime = SystemClock.elapsedRealtime();
        LivePlayer livePlayer = (LivePlayer) player;
        // A free stream leaves the root's visibility unchanged; a paid one makes it visible.
        if (!livePlayer.isFee())
            return;
        previewTipBinding.getRoot().setVisibility(VISIBLE);
    }

    @Override
    public void onProgress(IVideoPlayer player, long progress, long max) {
        // Ends the preview once time runs out. It returns early for free streams, non-preview
        // streams, authorised playback or a preview already marked finished, and also when no
        // preview time is set.
        super.onProgress(player, progress, max);
        LivePlayer livePlayer = (LivePlayer) player;
        if (!livePlayer.isFee())
            return;
        if (!livePlayer.isPreview())
            return;
        if (livePlayer.getPlayAuthResult() || livePlayer.isTrySeeFinish())//播放授权通过/已显示试看结束的前提下，不需要再监听
            return;
        String time = livePlayer.getAssetPreViewTime();
        if (TextUtils.isEmpty(time))
            return;
        // Seconds become milliseconds, so "300" gives 300000. If more than 300000 ms have passed
        // since onPlay, playback is stopped. A non-numeric value throws NumberFormatException.
        long tryTime = Long.parseLong(time) * 1000;
        if (SystemClock.elapsedRealtime() - lastPlayTime > tryTime) {
            player.stop();
            // Raises the charge event with an empty message and the player's logged-in state;
            // LiveMediaController.onCharge reacts by showing the order overlay.
            player.notifyCharge("", ((LivePlayer) player).hadLogged());
        }
    }

    @Override
    public void onClick(View view) {
        // The player must be a LivePlayer whose activity is an AppCompatActivity; codes other than
        // 200, 205, 206 and 3001 do nothing.
        int code=((LivePlayer)mediaController.getPlayer()).getCode();
        AppCompatActivity appCompatActivity= (AppCompatActivity) ((LivePlayer)mediaController.getPlayer()).getActivity();
        if(code==200){
            ToastUtils.showToast(view.getContext(),"已购买",Gravity.BOTTOM);
        }else if(code==205||code==206){
            TipDialogHelper.getInstance().showTipDialog(appCompatActivity,getContext().getResources().getString(R.string.detail_vip_applying_str));
        }else if(code==3001) {
            DetailActivityServiceManager.navigateLiveConfirmOrderPage(((LivePlayer) mediaController.getPlayer()).getLiveDetailBean());
        }
    }



    /**
     * Runs 50 ms after the call and requires the root's parent to be a FrameLayout. It pins the
     * root to start and bottom with wrap_content width and getFixHeight height. Portrait uses 20
     * dp left and 12 dp bottom margins; landscape uses 60 dp and 36 dp.
     */
    public final void resetLayoutParams(boolean isPortM) {
        postDelayed(()->{
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) previewTipBinding.getRoot().getLayoutParams();
            lp.gravity=Gravity.START|Gravity.BOTTOM;
            lp.width=ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height=getFixHeight();
            if (isPortM) {
                lp.leftMargin = ScreenFit.dp2px_(getContext(), 20);
                lp.bottomMargin=ScreenFit.dp2px_(getContext(), 12);
            } else {
                lp.leftMargin = ScreenFit.dp2px_(getContext(), 60);
                lp.bottomMargin=ScreenFit.dp2px_(getContext(), 36);
            }
            previewTipBinding.getRoot().setLayoutParams(lp);
        },50);
    }

}
