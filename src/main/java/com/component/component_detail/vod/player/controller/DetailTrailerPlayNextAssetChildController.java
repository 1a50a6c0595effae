/*
 * Shows an overlay over the video player that counts down from 6 to 0 and then asks its listener
 * to play the next title, or lets the user play now or go to the full feature. setAssetInfo,
 * setPlayItemData and attachRecommendListData fill the fields and texts, and should be called
 * before onShow so the titles are set. onShow hides the other player children of the host
 * DetailVodMediaController, keeps its top bar but hides its more-view, and starts the countdown.
 * onHide stops the countdown and restores the more-view. As a Behavior, the class supplies headers
 * and parameters for the @Statistics-marked jumpFeaturePage, which reports the error code that
 * jumpFeaturePage sets.
 */
package com.component.component_detail.vod.player.controller;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutDetailVodChildControllerTrailerPlayNextAssetBinding;
import com.component.component_detail.model.VodAssetModel;
import com.component.component_detail.model.VodAssetRecommendModel;
import com.component.component_home_export.HomeServiceManager;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.statistics.behavior.Behavior;
import com.component.module_base.statistics.behavior.Statistics;
import com.component.module_base.utils.DeviceSettingUtils;
import com.component.module_base.utils.DevicesInfoUtils;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.log.L;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DetailTrailerPlayNextAssetChildController extends BaseMediaControllerChild implements View.OnClickListener, Behavior {

    /**
     * Inflated with no parent and then added with addView in the constructor, so it is the only
     * content of this view.
     */
    public final LayoutDetailVodChildControllerTrailerPlayNextAssetBinding autoPlayNextBinding;
    /**
     * May stay null; both places that call it check for null first, so the countdown and the
     * play-now button then only hide the overlay.
     */
    public OnTrailerPlayNextControllerChildViewClickListener onTrailerPlayNextControllerChildViewClickListener;

    public VodAssetModel.DataBean.DetailBean assetDetailBean; // 影片的详情

    /**
     * Countdown subscription created in onShow and disposed and set to null in onHide.
     */
    public Disposable disposable;

    public VodAssetModel.DataBean.ItemBean.ListBean trailerData; // 预告片试看数据

    public VodAssetModel.DataBean.ItemBean.ListBean featureData; // 正片数据

    public List<VodAssetRecommendModel.DataBean.AssetsBean> mRecommendAssets; // 存储猜你喜欢的影片

    public int assetFrom; // 影片的来源

    /**
     * Stays null until jumpFeaturePage runs, is never reset between shows, and is sent as the
     * "error" parameter.
     */
    public String error; // 0 表示没有可跳转的正片，1 表示跳转影片所在平台

    public DetailTrailerPlayNextAssetChildController(@NonNull Context context) {
        super(context);
        autoPlayNextBinding = LayoutDetailVodChildControllerTrailerPlayNextAssetBinding.inflate(LayoutInflater.from(context), null, false);
        autoPlayNextBinding.autoPlayNextControllerPlayNowTxt.setOnClickListener(this);
        autoPlayNextBinding.autoPlayNextControllerWatchFeatureBtn.setOnClickListener(this);
        addView(autoPlayNextBinding.getRoot());
    }


    /**
     * 影片推荐数据
     *
     * @param listBean 推荐影片列表
     */
    public void attachRecommendListData(List<VodAssetRecommendModel.DataBean.AssetsBean> listBean) {
        // A null or empty list is ignored, which keeps the earlier list and title text; only the
        // first item's name is shown.
        if (listBean != null && listBean.size() != 0) {
            this.mRecommendAssets = listBean;
            VodAssetRecommendModel.DataBean.AssetsBean recommendAssetsData = listBean.get(0);
            autoPlayNextBinding.autoPlayNextControllerAssetTitle1Txt.setText(recommendAssetsData.getAssetName()); // 设置推荐的影片名
        }
    }


    /**
     * 设置影片信息数据集
     *
     * @param assetDetailBean 影片详情
     */
    public void setAssetInfo(VodAssetModel.DataBean.DetailBean assetDetailBean) {
        this.assetDetailBean = assetDetailBean;
        // assetDetailBean must not be null, since it is dereferenced here; the copied assetFrom
        // decides where jumpFeaturePage navigates.
        this.assetFrom = assetDetailBean.getAssetFrom();
        // The same drawable is used as placeholder and as error image; the last argument is 6 dp
        // converted to pixels.
        ImageLoader.load(getContext(), assetDetailBean.getAssetImg(), R.drawable.ic_default_portrait_img_bg, R.drawable.ic_default_portrait_img_bg, autoPlayNextBinding.autoPlayNextControllerAssetImg, ScreenFit.dp2px_(getContext(), 6f));
    }


    /**
     * 设置影片播放的数据集
     *
     * @param listBean 播放条目列表
     */
    public void setPlayItemData(List<VodAssetModel.DataBean.ItemBean.ListBean> listBean) {
        // Lists with fewer than two items are skipped, leaving both fields unchanged. Items of
        // type "Trailer" go to trailerData and all others, including a null type, go to
        // featureData; with repeats the last one wins, e.g. [Trailer, Feature, Feature] keeps the
        // third item as featureData.
        if (listBean != null && listBean.size() > 1) {
            for (VodAssetModel.DataBean.ItemBean.ListBean bean : listBean) {
                if (TextUtils.equals(bean.getItemType(), "Trailer")) {
                    this.trailerData = bean;
                } else {
                    this.featureData = bean;
                }
            }
        }

    }

    @Override
    public void onShow(IMediaController controller) {
        super.onShow(controller);
        // Without feature data the title keeps whatever text it had before.
        if (featureData != null) {
            autoPlayNextBinding.autoPlayNextControllerAssetTitleTxt.setText(featureData.getItemName());
        }
        // Every cast here requires the host controller to be a DetailVodMediaController, or a
        // ClassCastException is thrown.
        mediaController.hide(((DetailVodMediaController) mediaController).centerPlayChildController,
                ((DetailVodMediaController) mediaController).leftChildController,
                ((DetailVodMediaController) mediaController).bottomLandChildController, ((DetailVodMediaController) mediaController).portraitBottomChildController,
                ((DetailVodMediaController) mediaController).definitionLandChildController, ((DetailVodMediaController) mediaController).youtubeDefinitionChildController,
                ((DetailVodMediaController) mediaController).speedChildController,
                ((DetailVodMediaController) mediaController).youtubeSpeedChildController,
                ((DetailVodMediaController) mediaController).moreChildController,
                ((DetailVodMediaController) mediaController).selectEpisodeChildController,
                ((DetailVodMediaController) mediaController).bufferChildController);
        boolean isPortraitScreens = DeviceSettingUtils.isScreenOrientationPortrait(getContext());
        // The layout change is posted, so it is applied 50 ms after this call.
        resetLayoutParams(isPortraitScreens);
        mediaController.show(((DetailVodMediaController) mediaController).topChildController);
        ((DetailVodMediaController) mediaController).topChildController.notifyRefreshTopMoreViewVisibility(View.GONE);
        // Ticks start at 0 with no initial delay, one per second on the main thread, so the text
        // reads 6, 5, … 0 over six seconds.
        disposable = Flowable.interval(0, 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(tick -> {
            // Example: tick 0 gives 6, tick 6 gives 0. Only tick 6 equals 0, so the hide and the
            // play-now callback are reached at most once per subscription.
            long difference = 5 + 1 - tick;
            // The format string gets the remaining seconds as a long and the play-next text as its
            // two arguments.
            autoPlayNextBinding.autoPlayNextControllerTimeTxt.setText(String.format(getResources().getString(R.string.detail_in_seconds_str), difference, getResources().getString(R.string.detail_play_next_str)));
            if (difference == 0) {
                mediaController.hide(this);
                if (onTrailerPlayNextControllerChildViewClickListener != null) {
                    onTrailerPlayNextControllerChildViewClickListener.onTrailerPlayNextControllerPlayNowBtnClick();
                }
            }
        });
    }

    @Override
    public void onHide(IMediaController controller) {
        super.onHide(controller);
        // The null check lets onHide run before any onShow without failing.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        ((DetailVodMediaController) mediaController).topChildController.notifyRefreshTopMoreViewVisibility(View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation comes from the new configuration rather than the device setting used in
        // onShow.
        boolean isPortraitScreens = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        resetLayoutParams(isPortraitScreens);
    }


    @Override
    public boolean canFocus() {
        // Unlike the VIP overlay, this one reports that it cannot take focus.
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
    public boolean isAutoHide() {
        // Not auto-hidden, so it stays until a click or the end of the countdown hides it.
        return false;
    }

    @Override
    public boolean showMask() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Hides itself before acting, so either button, or any other view using this listener,
        // closes the overlay.
        mediaController.hide(this);
        int clickVId = v.getId();
        // The feature button goes to jumpFeaturePage; the play-now text calls the same listener
        // method as the end of the countdown.
        if (clickVId == R.id.auto_play_next_controller_watch_feature_btn) {
            jumpFeaturePage();
        } else if (clickVId == R.id.auto_play_next_controller_play_now_txt) {
            if (onTrailerPlayNextControllerChildViewClickListener != null) {
                onTrailerPlayNextControllerChildViewClickListener.onTrailerPlayNextControllerPlayNowBtnClick();
            }
        }
    }

    /**
     * 看正片
     */
    @Statistics
    public final void jumpFeaturePage() {
        // Stops playback and shows the replay child before routing, so the replay state is visible
        // even when no jump happens and error is "0".
        mediaController.getPlayer().stop();
        mediaController.hide(this);
        mediaController.show(((DetailVodMediaController) mediaController).replayChildController);
        // Without feature data there is nowhere to go, so error is "0" and no navigation happens.
        if (this.featureData == null) {
            this.error = "0";
            return;
        }
        // The feature item's summary is used as the jump data for every source below.
        String isJumpData = featureData.getSummary();
        L.e("trailer", "play next jump data:::" + isJumpData);
        // Each source code calls its own home-service jump; a code not listed here leaves error as
        // it was, null or from an earlier call. Every branch casts the context to
        // AppCompatActivity, so this view needs such an activity as its context.
        if (this.assetFrom == 9) { // 芒果TV站
            this.error = "1";
            HomeServiceManager.getHomeService().jumpToMangoTv((AppCompatActivity) getContext());
        } else if (this.assetFrom == 8) { // hmvod站
            // Source 8 is the only branch that checks for empty jump data; the other branches pass
            // it on as is.
            if (TextUtils.isEmpty(isJumpData)) {
                this.error = "0";
                return;
            } else {
                this.error = "1";
                String url = HomeServiceManager.getHomeService().hmvodUrlReplaceParam((AppCompatActivity) getContext(), isJumpData);
                // Jump data containing "seasonDetail" opens the TV page with the rewritten url;
                // anything else opens the movie page.
                if (isJumpData.contains("seasonDetail")) {
                    HomeServiceManager.navigateHomeHmvodTvPage(false, url);
                } else {
                    HomeServiceManager.navigateHomeHmvodMoviePage(false, url);
                }
            }
        } else if (this.assetFrom == 7) { // tvb站
            this.error = "1";
            // An empty string is passed as the second argument, and the jump data as the third.
            HomeServiceManager.getHomeService().jumpToTVB((AppCompatActivity) getContext(), "", isJumpData);
        } else if (this.assetFrom == 11) {  // blacknut 云游戏
            this.error = "1";
            HomeServiceManager.getHomeService().jumpToBlacknutGame((AppCompatActivity) getContext(), isJumpData);
        } else if (this.assetFrom == 21) {  // oneplay 云游戏
            this.error = "1";
            HomeServiceManager.getHomeService().jumpToOnePlayGame((AppCompatActivity) getContext(), isJumpData);
        } else if (this.assetFrom == 23) { // mytv站
            this.error = "1";
            HomeServiceManager.getHomeService().jumpToMyTv((AppCompatActivity) getContext(), isJumpData);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While hidden, it returns false without dispatching, so touches reach the views
        // underneath instead of its buttons.
        if (!mediaController.isShowing(this)) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 屏幕转换时重新设置 UI 布局和字号
     *
     * @param isPortraitScreen 是否竖屏
     */
    public final void resetLayoutParams(boolean isPortraitScreen) {
        // The work runs 50 ms later on the view's queue. Calls in quick succession run in order,
        // so the last orientation wins.
        postDelayed(() -> {
            // The casts depend on the parent layouts in the binding's XML: the container, title
            // text, bottom and time views sit in RelativeLayouts and the title container in a
            // LinearLayout.
            RelativeLayout.LayoutParams autoPlayNextContainerLp = (RelativeLayout.LayoutParams) autoPlayNextBinding.autoPlayNextControllerContainer.getLayoutParams();
            // Adding the same rule again on each call has no further effect.
            autoPlayNextContainerLp.addRule(RelativeLayout.CENTER_IN_PARENT);
            ViewGroup.LayoutParams autoPlayNextAssetImgLp = autoPlayNextBinding.autoPlayNextControllerAssetImg.getLayoutParams();
            LinearLayout.LayoutParams autoPlayNextAssetTitleContainerLp = (LinearLayout.LayoutParams) autoPlayNextBinding.autoPlayNextControllerAssetTitleContainer.getLayoutParams();
            RelativeLayout.LayoutParams autoPlayNextAssetTitleTxtLp = (RelativeLayout.LayoutParams) autoPlayNextBinding.autoPlayNextControllerAssetTitleTxt.getLayoutParams();
            RelativeLayout.LayoutParams autoPlayNextTimeBottomContainerLp = (RelativeLayout.LayoutParams) autoPlayNextBinding.autoPlayNextControllerBottomContainer.getLayoutParams();
            ViewGroup.LayoutParams autoPlayNextWatchFeatureBtnLp = autoPlayNextBinding.autoPlayNextControllerWatchFeatureBtn.getLayoutParams();
            ViewGroup.LayoutParams autoPlayNextPlayNowTxtLp = autoPlayNextBinding.autoPlayNextControllerPlayNowTxt.getLayoutParams();
            RelativeLayout.LayoutParams autoPlayNextTimeLayoutLp = (RelativeLayout.LayoutParams) autoPlayNextBinding.autoPlayNextControllerTimeContainer.getLayoutParams();
            // Portrait uses a smaller card (205×73 dp, poster 51×73 dp) than landscape (346×97 dp,
            // poster 67×97 dp), with buttons 18 dp high instead of 24 dp.
            if (isPortraitScreen) {
                autoPlayNextContainerLp.width = ScreenFit.dp2px_(getContext(), 205);
                autoPlayNextContainerLp.height = ScreenFit.dp2px_(getContext(), 73);
                autoPlayNextBinding.autoPlayNextControllerContainer.setLayoutParams(autoPlayNextContainerLp);
                autoPlayNextAssetImgLp.width = ScreenFit.dp2px_(getContext(), 51);
                autoPlayNextAssetImgLp.height = ScreenFit.dp2px_(getContext(), 73);
                autoPlayNextBinding.autoPlayNextControllerAssetImg.setLayoutParams(autoPlayNextAssetImgLp);
                autoPlayNextAssetTitleContainerLp.leftMargin = ScreenFit.dp2px_(getContext(), 25);
                autoPlayNextBinding.autoPlayNextControllerAssetTitleContainer.setLayoutParams(autoPlayNextAssetTitleContainerLp);
                autoPlayNextWatchFeatureBtnLp.height = ScreenFit.dp2px_(getContext(), 18);
                autoPlayNextBinding.autoPlayNextControllerWatchFeatureBtn.setLayoutParams(autoPlayNextWatchFeatureBtnLp);
                autoPlayNextPlayNowTxtLp.height = ScreenFit.dp2px_(getContext(), 18);
                autoPlayNextBinding.autoPlayNextControllerPlayNowTxt.setLayoutParams(autoPlayNextPlayNowTxtLp);
                autoPlayNextTimeLayoutLp.topMargin = ScreenFit.dp2px_(getContext(), 19);
                autoPlayNextBinding.autoPlayNextControllerTimeContainer.setLayoutParams(autoPlayNextTimeLayoutLp);

                // setTextSize with a single float uses sp units.
                autoPlayNextBinding.autoPlayNextControllerTimeTxt.setTextSize(10);
                autoPlayNextBinding.autoPlayNextControllerAssetTitle1Txt.setTextSize(10);
                autoPlayNextBinding.autoPlayNextControllerAssetTitleTxt.setTextSize(13);
                autoPlayNextBinding.autoPlayNextControllerPlayNowTxt.setTextSize(9);
                autoPlayNextBinding.autoPlayNextControllerWatchFeatureBtn.setTextSize(9);
            } else {
                autoPlayNextContainerLp.width = ScreenFit.dp2px_(getContext(), 346);
                autoPlayNextContainerLp.height = ScreenFit.dp2px_(getContext(), 97);
                autoPlayNextBinding.autoPlayNextControllerContainer.setLayoutParams(autoPlayNextContainerLp);
                autoPlayNextAssetImgLp.width = ScreenFit.dp2px_(getContext(), 67);
                autoPlayNextAssetImgLp.height = ScreenFit.dp2px_(getContext(), 97);
                autoPlayNextBinding.autoPlayNextControllerAssetImg.setLayoutParams(autoPlayNextAssetImgLp);
                autoPlayNextAssetTitleContainerLp.leftMargin = ScreenFit.dp2px_(getContext(), 22);
                autoPlayNextBinding.autoPlayNextControllerAssetTitleContainer.setLayoutParams(autoPlayNextAssetTitleContainerLp);
                autoPlayNextWatchFeatureBtnLp.height = ScreenFit.dp2px_(getContext(), 24);
                autoPlayNextBinding.autoPlayNextControllerWatchFeatureBtn.setLayoutParams(autoPlayNextWatchFeatureBtnLp);
                autoPlayNextPlayNowTxtLp.height = ScreenFit.dp2px_(getContext(), 24);
                autoPlayNextBinding.autoPlayNextControllerPlayNowTxt.setLayoutParams(autoPlayNextPlayNowTxtLp);
                // In landscape the time row sits 62 dp from the top instead of 19 dp.
                autoPlayNextTimeLayoutLp.topMargin = ScreenFit.dp2px_(getContext(), 62);
                autoPlayNextBinding.autoPlayNextControllerTimeContainer.setLayoutParams(autoPlayNextTimeLayoutLp);

                autoPlayNextBinding.autoPlayNextControllerTimeTxt.setTextSize(12);
                autoPlayNextBinding.autoPlayNextControllerAssetTitle1Txt.setTextSize(12);
                autoPlayNextBinding.autoPlayNextControllerAssetTitleTxt.setTextSize(14);
                autoPlayNextBinding.autoPlayNextControllerPlayNowTxt.setTextSize(12);
                autoPlayNextBinding.autoPlayNextControllerWatchFeatureBtn.setTextSize(12);
            }
        }, 50);
    }


    public void setOnTrailerPlayNextControllerChildViewClickListener(OnTrailerPlayNextControllerChildViewClickListener onTrailerPlayNextControllerChildViewClickListener) {
        this.onTrailerPlayNextControllerChildViewClickListener = onTrailerPlayNextControllerChildViewClickListener;
    }

    @Override
    public Map<String, String> headers() {
        Map<String, String> headerMap = new HashMap<>();
        // Every request from this class carries reqisplay set to "n".
        headerMap.put("reqisplay", "n");
        return headerMap;
    }

    @Override
    public Map<String, String> parameters() {
        Map<String, String> postMap = new HashMap<>();
        // Asset fields are added only once setAssetInfo has run.
        postMap.put("event", "109"); // 事件ID
        if (assetDetailBean != null) {
            postMap.put("asset_id", assetDetailBean.getAssetId()); // 影片ID
            postMap.put("asset_title", assetDetailBean.getAssetName()); // 影片名
            postMap.put("asset_from", String.valueOf(assetDetailBean.getAssetFrom())); // 影片的来源
        }
        // Item id and title come from the trailer entry, not the feature entry.
        if (trailerData != null) {
            postMap.put("item_id", trailerData.getItemId()); // item的ID
            postMap.put("item_title", trailerData.getItemName()); // item的名字
        }
        // The duration is read from the player when the parameters are built; error may be null
        // here because HashMap accepts null values.
        postMap.put("item_duration", String.valueOf(mediaController.getPlayer().getDuration())); // 视频总时长
        postMap.put("error", this.error);
        // The user's phone number is used as user_id, and is_login_in is "1" only when it is
        // non-empty.
        String mineTel = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name());
        postMap.put("user_id", mineTel); // 用户ID
        postMap.put("ip", DevicesInfoUtils.fetchIP(getContext())); // IP
        postMap.put("carrier", DevicesInfoUtils.fetchCarrier(getContext())); // 运营商名
        postMap.put("network_type", DevicesInfoUtils.fetchNetworkType(getContext())); // 网络
        postMap.put("is_login_in", TextUtils.isEmpty(mineTel) ? "0" : "1"); // 是否登陆
        return postMap;
    }


    /**
     * One callback serves both the end of the countdown and the play-now click.
     */
    public interface OnTrailerPlayNextControllerChildViewClickListener {
        void onTrailerPlayNextControllerPlayNowBtnClick();
    }
}
