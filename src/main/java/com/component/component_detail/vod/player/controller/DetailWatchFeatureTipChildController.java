/*
 * Shows a tip in the bottom-right corner while a trailer plays, inviting the viewer to watch the
 * feature, and opens the feature when the tip is clicked. setPlayItemData decides whether the tip
 * applies and picks the trailer and feature items. setAssetDetailBean supplies the source code
 * that onClick branches on. onProgress shows the tip once playback passes five seconds, unless the
 * more-child controller of DetailVodMediaController is showing, and onCompleted hides it. Layout
 * is redone on show and on orientation change, and parameters() builds the statistics map,
 * including the error flag that onClick writes.
 */
package com.component.component_detail.vod.player.controller;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.component.component_detail.databinding.LayoutDetailVodChildControllerWatchFeatureTipBinding;
import com.component.component_detail.model.VodAssetModel;
import com.component.component_home_export.HomeServiceManager;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.statistics.behavior.Behavior;
import com.component.module_base.statistics.behavior.Statistics;
import com.component.module_base.utils.DeviceSettingUtils;
import com.component.module_base.utils.DevicesInfoUtils;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.media.video.IVideoPlayer;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.log.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预告片播放时提示观看正片的文本提示
 */
public class DetailWatchFeatureTipChildController extends
        BaseMediaControllerChild
        implements View.OnClickListener, Behavior {
    /**
     * Added to this child in the constructor; its root is the click target and the view that the
     * layout and translate methods resize and move.
     */
    public final LayoutDetailVodChildControllerWatchFeatureTipBinding watchFeatureTipBinding;

    /**
     * Null until setAssetDetailBean runs; parameters() checks for null before reading it.
     */
    public VodAssetModel.DataBean.DetailBean assetDetailBean;
    /**
     * The last item in the list whose type is "Trailer"; it only feeds item_id and item_title in
     * parameters().
     */
    public VodAssetModel.DataBean.ItemBean.ListBean trailerData;

    /**
     * The last non-trailer item in the list, whose summary is the jump data. setPlayItemData never
     * clears this or trailerData, so a list with one item or none leaves values from an earlier
     * list in place.
     */
    public VodAssetModel.DataBean.ItemBean.ListBean featureData;
    /**
     * Copied from the detail bean; onClick acts only on 9, 8, 7, 11, 21 and 23, and any other
     * value does nothing and leaves error unchanged.
     */
    public int assetFrom;
    /**
     * Null until the first click that reaches one of the assignments in onClick; parameters()
     * reports whatever value it last held.
     */
    public String error; //0:执行跳转失败,1：执行跳转
    /**
     * The gate onProgress checks before showing the tip; setPlayItemData resets it to false on
     * every call.
     */
    public boolean isNeedShowThis;

    public DetailWatchFeatureTipChildController(@NonNull Context context) {
        super(context);
        // Inflated without a parent so that addView below attaches it; the whole root then acts as
        // one clickable area.
        watchFeatureTipBinding = LayoutDetailVodChildControllerWatchFeatureTipBinding.inflate(LayoutInflater.from(context), null, false);
        addView(watchFeatureTipBinding.getRoot());
        watchFeatureTipBinding.getRoot().setOnClickListener(this);
    }

    @Override
    public int getFixWidth() {
        // The width wraps the text, while the height matches the 18 dp used by the portrait
        // layout.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * dataBean must be non-null, because getAssetFrom is called on it at once.
     */
    public void setAssetDetailBean(VodAssetModel.DataBean.DetailBean dataBean){
        assetDetailBean = dataBean;
        assetFrom = assetDetailBean.getAssetFrom();
    }

    /**
     * Example: [Trailer A, Feature B] sets the flag, with trailerData = A and featureData = B. A
     * null list or a single item, even a trailer, leaves the flag false, so the tip never
     * auto-shows.
     */
    public void setPlayItemData(List<VodAssetModel.DataBean.ItemBean.ListBean> list){
        isNeedShowThis = false;
        if(list != null && list.size() > 1){
            for(VodAssetModel.DataBean.ItemBean.ListBean itemBean : list){
                if(TextUtils.equals(itemBean.getItemType(),"Trailer")){
                    isNeedShowThis = true;
                    trailerData = itemBean;
                } else {
                    featureData = itemBean;
                }
            }
        }
    }

    @Override
    public int getFixHeight() {
        return ScreenFit.dp2px_(getContext(), 18);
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
    public void onShow(IMediaController controller) {
        super.onShow(controller);
        // onShow gets no Configuration, so the orientation is read from the device setting
        // instead.
        resetLayoutParams(DeviceSettingUtils.isScreenOrientationPortrait(getContext()));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resetLayoutParams(Configuration.ORIENTATION_PORTRAIT == newConfig.orientation);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reports touches as unhandled while the tip is hidden, so an invisible tip cannot take
        // taps or fire onClick.
        if (!mediaController.isShowing(this)) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onProgress(IVideoPlayer videoPlayer, long current, long duration) {
        super.onProgress(videoPlayer, current, duration);
        // The cast requires the owning controller to be a DetailVodMediaController; the tip is
        // held back while its moreChildController is on screen.
        if (isNeedShowThis && !mediaController.isShowing(((DetailVodMediaController) mediaController).moreChildController)) {
            //播放进度超过5秒后展示
            if (current >= 5 * 1000) {
                // Guards against calling show on every tick once the tip is already visible.
                if (!mediaController.isShowing(this)) {
                    mediaController.show(this);
                }
            }
        }
    }

    @Override
    public void onCompleted(IVideoPlayer videoPlayer) {
        super.onCompleted(videoPlayer);
        // Hides the tip at the end of playback so it does not stay on the finished frame.
        if(mediaController.isShowing(this)){
            mediaController.hide(this);
        }
    }

    @Statistics
    @Override
    public void onClick(View view) {
        // Without a feature item there is nowhere to go, so the click is recorded as a failed
        // jump.
        if (featureData == null) {
            error = "0";
            return;
        }
        String itemData = featureData.getSummary(); //跳转数据
        L.e("trailer","watch feature jump data:::"+itemData);
        // Source 9 jumps without using the summary, so an empty summary still counts as a jump.
        if (assetFrom == 9) {
            //芒果TV
            error = "1";
            // Each of these casts requires the view to be hosted directly in an AppCompatActivity.
            HomeServiceManager.getHomeService().jumpToMangoTv((AppCompatActivity) getContext());
        } else if (assetFrom == 8) {
            //hmvod
            if (TextUtils.isEmpty(itemData)) {
                // Source 8 is the only branch that rejects an empty summary.
                error = "0";
                return;
            }
            error = "1";
            // The summary is rewritten by the home service first; a summary containing
            // "seasonDetail" opens the TV page, and any other summary opens the movie page.
            String movieUrl = HomeServiceManager.getHomeService().hmvodUrlReplaceParam((AppCompatActivity) getContext(), itemData);
            if (itemData.contains("seasonDetail")){
                HomeServiceManager.navigateHomeHmvodTvPage(false,movieUrl);
            } else {
                HomeServiceManager.navigateHomeHmvodMoviePage(false,movieUrl);
            }
        } else if (assetFrom == 7) {
            //TVB
            error = "1";
            // The summary goes in as the third argument, with an empty string as the second.
            HomeServiceManager.getHomeService().jumpToTVB((AppCompatActivity) getContext(),"",itemData);
        } else if(assetFrom == 11){
            //Blacknut
            error = "1";
            HomeServiceManager.getHomeService().jumpToBlacknutGame((AppCompatActivity) getContext(),itemData);
        } else if(assetFrom == 21){
            //oneplay
            error = "1";
            HomeServiceManager.getHomeService().jumpToOnePlayGame((AppCompatActivity) getContext(),itemData);
        } else if(assetFrom == 23){
            //myTv
            error = "1";
            HomeServiceManager.getHomeService().jumpToMyTv((AppCompatActivity) getContext(),itemData);
        }
    }

    //横竖屏切换
    public final void resetLayoutParams(boolean isScreenOrientationPortrait) {
        // Deferred by 50 ms on the root's queue; back-to-back calls run in posting order, so the
        // last call's orientation is the one that stays.
        watchFeatureTipBinding.getRoot().postDelayed(() -> {
            // Requires the root to carry FrameLayout.LayoutParams and the icon to sit inside a
            // LinearLayout, or these casts throw.
            final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) watchFeatureTipBinding.getRoot().getLayoutParams();
            layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
            LinearLayout.LayoutParams layoutParamsIcon = (LinearLayout.LayoutParams) watchFeatureTipBinding.watchFeatureIcon.getLayoutParams();
            // Portrait uses an 18 dp height, 24/12 dp right/bottom margins, 9 sp text and an 8 dp
            // icon. Landscape uses 24 dp, 70/36 dp, 12 sp and 12 dp.
            if (isScreenOrientationPortrait) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ScreenFit.dp2px_(getContext(), 18);
                layoutParams.rightMargin = ScreenFit.dp2px_(getContext(), 24);
                layoutParams.bottomMargin = ScreenFit.dp2px_(getContext(), 12);
                // The single-argument setTextSize takes scaled pixels (sp).
                watchFeatureTipBinding.watchFeatureTxt.setTextSize(9);
                layoutParamsIcon.width = ScreenFit.dp2px_(getContext(), 8);
                layoutParamsIcon.height = ScreenFit.dp2px_(getContext(), 8);
            } else {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ScreenFit.dp2px_(getContext(), 24);
                layoutParams.rightMargin = ScreenFit.dp2px_(getContext(), 70);
                layoutParams.bottomMargin = ScreenFit.dp2px_(getContext(), 36);
                watchFeatureTipBinding.watchFeatureTxt.setTextSize(12);
                layoutParamsIcon.width = ScreenFit.dp2px_(getContext(), 12);
                layoutParamsIcon.height = ScreenFit.dp2px_(getContext(), 12);
            }
            // Setting the params again is what triggers a new layout; changing the fields alone
            // would not.
            watchFeatureTipBinding.getRoot().setLayoutParams(layoutParams);
            watchFeatureTipBinding.watchFeatureIcon.setLayoutParams(layoutParamsIcon);
        }, 50);
    }

    /**
     * Lifts the tip 20 dp over 300 ms; translateBottom returns it to its laid-out position.
     */
    public void translateTop() {
        final PropertyValuesHolder translationY = PropertyValuesHolder
                .ofFloat(View.TRANSLATION_Y, -ScreenFit.dp2px_(getContext(), 20));
        ObjectAnimator.ofPropertyValuesHolder(watchFeatureTipBinding.getRoot(), translationY)
                .setDuration(300).start();
    }

    public void translateBottom() {
        final PropertyValuesHolder translationY = PropertyValuesHolder
                .ofFloat(View.TRANSLATION_Y, 0);
        ObjectAnimator.ofPropertyValuesHolder(watchFeatureTipBinding.getRoot(), translationY)
                .setDuration(300).start();
    }

    /**
     * The landscape lift is 38 dp; translateBottom_Land does the same reset as translateBottom.
     */
    public void translateTop_Land() {
        final PropertyValuesHolder translationY = PropertyValuesHolder
                .ofFloat(View.TRANSLATION_Y, -ScreenFit.dp2px_(getContext(), 38));
        ObjectAnimator.ofPropertyValuesHolder(watchFeatureTipBinding.getRoot(), translationY)
                .setDuration(300).start();
    }

    public void translateBottom_Land() {
        final PropertyValuesHolder translationY = PropertyValuesHolder
                .ofFloat(View.TRANSLATION_Y, 0);
        ObjectAnimator.ofPropertyValuesHolder(watchFeatureTipBinding.getRoot(), translationY)
                .setDuration(300).start();
    }

    /**
     * A fixed single-entry header map for the statistics request.
     */
    @Override
    public Map<String, String> headers() {
        Map<String, String> map = new HashMap<>();
        map.put("reqisplay", "n");
        return map;
    }

    /**
     * Builds event "109". Asset and trailer fields are added only when set, and the duration comes
     * from the current player, which needs mediaController to be attached.
     */
    @Override
    public Map<String, String> parameters() {
        Map<String, String> map = new HashMap<>();
        map.put("event", "109");
        if(assetDetailBean != null){
            map.put("asset_id", assetDetailBean.getAssetId());
            map.put("asset_title", assetDetailBean.getAssetName());
            map.put("asset_from", String.valueOf(assetDetailBean.getAssetFrom()));
        }
        if(trailerData != null){
            map.put("item_id", trailerData.getItemId());
            map.put("item_title", trailerData.getItemName());
        }
        map.put("item_duration",String.valueOf(mediaController.getPlayer().getDuration()));
        map.put("error",error); //0:执行跳转失败,1：执行跳转
        // The user id is the stored telephone value; an empty value gives is_login_in "0" and a
        // non-empty one gives "1".
        String userTel = MineFragmentServiceManager.getMineFragmentService()
                .getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name());
        map.put("user_id", userTel);
        map.put("ip", DevicesInfoUtils.fetchIP(getContext()));
        map.put("carrier", DevicesInfoUtils.fetchCarrier(getContext()));
        map.put("network_type", DevicesInfoUtils.fetchNetworkType(getContext()));
        boolean isLoginIn = !TextUtils.isEmpty(userTel);
        map.put("is_login_in", isLoginIn ? "1" : "0");
        return map;
    }
}
