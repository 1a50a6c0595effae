/*
 * Shows a game's detail page: doCreate reads the intent extras, asks the view model to fetch the
 * detail JSON and embeds a video player in the header container. When
 * onFetchGameDetailDataObserver runs, the page requests play definitions for the first "trailer"
 * item, fills in the name and intro, and lists type-3 screenshots that open in a banner dialog.
 * onFetchPlayDefinitionDataObserver then picks a bitrate and starts playback. The isPlayed and
 * isPaused flags are set by the player listener and by the pause handlers, and they decide whether
 * lifecycle and dialog events restart, resume or stop the player. Orientation changes and back
 * presses resize the player container through resolvePlayer.
 */
package com.component.component_detail.oneplay;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_common.adapter.RecyclerHorizontalItemDecoration;
import com.component.component_detail.R;
import com.component.component_detail.blacknut.adapter.GameScreenshotRecyclerAdapter;
import com.component.component_detail.blacknut.model.GameDetailDataModel;
import com.component.component_detail.blacknut.player.BlacknutGamePlayer;
import com.component.component_detail.blacknut.player.controller.BlacknutGameMediaController;
import com.component.component_detail.blacknut.player.controller.GameMoreChildController;
import com.component.component_detail.blacknut.player.controller.GamePlayChildController;
import com.component.component_detail.databinding.LayoutActivityOneplayGameDetailBinding;
import com.component.component_detail.vod.model.AssetDefinitionModel;
import com.component.component_home_export.HomeServiceManager;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.BaseApp;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;
import com.component.module_base.utils.DensityUtil;
import com.component.module_base.utils.DeviceSettingUtils;
import com.component.module_base.utils.DevicesInfoUtils;
import com.component.module_base.view.CommonDialogFragment;
import com.githang.statusbar.StatusBarCompat;
import com.media.inner.IVideoView;
import com.media.video.AbsVideoListener;
import com.media.video.IVideoPlayer;
import com.media.video.PlayParams;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageFetchListener;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 名称：OneplayGameDetailActivity
 * 描述：oneplay 游戏详情页
 **/
@Route(path = "/detail/OneplayGameDetailActivity")
public class OneplayGameDetailActivity extends BaseActivity<OneplayGameDetailPageViewModel, LayoutActivityOneplayGameDetailBinding>
        implements OneplayGameDetailPageView, View.OnClickListener, GameMoreChildController.OnMoreControllerChildViewClickListener, GamePlayChildController.OnGamePlayControllerChildViewClickListener {

    /**
     * Detail JSON address from the "jsonUrl" extra, handed straight to fetchGameDetailData.
     */
    public String jsonUrl;
    /**
     * Category id and name from the intent; they are used only as request headers when playback
     * starts.
     */
    public String categoryId;
    public String categoryName;
    /**
     * System UI visibility flags captured in doCreate before any change, passed to setScreenFull
     * so that leaving full screen can restore them.
     */
    public int mUiOptions;

    /**
     * Orientation at creation time, never updated on rotation; on tablets resolvePlayer and
     * onBackPressed use it to choose the sizing rule and the way out of full screen.
     */
    public boolean mOrientationPortrait;
    public BlacknutGamePlayer gamePlayer;

    /**
     * True from onPlay until the next prepare, stop, completion or error; while false, pause
     * handlers stop the player and resume handlers start it again from its path instead of
     * resuming.
     */
    public boolean isPlayed = false;
    /**
     * Set only when this class pauses a playing player, so a resume undoes only its own pauses.
     */
    public boolean isPaused = false;
    /**
     * Written by resolvePlayer: true after a landscape layout, false after a portrait one.
     */
    public boolean isFullScreen = false;

    /**
     * Null until detail data arrives; the play-game buttons and pageStart depend on it.
     */
    public GameDetailDataModel.DataBean.DetailBean mDetailBean;
    /**
     * Held weakly so the dismissed dialog can be collected; the click handler rebuilds it whenever
     * the reference is empty.
     */
    public WeakReference<CommonDialogFragment> screenshotDialog;

    @Override
    public OneplayGameDetailPageViewModel createViewModel() {
        // The view model gets this activity as its view, so it can call back the two observer
        // methods, and a fresh page model that holds the fetched results.
        return new OneplayGameDetailPageViewModel(getApplication(), this, new OneplayGameDetailPageModel());
    }

    @Override
    public void doStart() {

    }

    @Override
    public void doCreate() {
        //设置状态栏颜色
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.color_1A1C1F), false);

        Intent intent = getIntent();
        jsonUrl = intent.getStringExtra("jsonUrl");
        intent.getStringExtra("layout");
        categoryId = intent.getStringExtra("category_id");
        categoryName = intent.getStringExtra("category_name");
        // Starts the detail request; the result comes back through onFetchGameDetailDataObserver.
        mViewModel.fetchGameDetailData(jsonUrl);

        gamePlayer = new BlacknutGamePlayer(this);
        gamePlayer.setScaleType(IVideoView.ScaleType.ORIGIN);
        // Subscribing before any play call lets absVideoListener track isPlayed from the first
        // player event.
        gamePlayer.subscribe(absVideoListener);
        mViewBinding.detailGamePlayerContainer.addView(gamePlayer);

        //设置播放器菜单监听
        BlacknutGameMediaController gameMediaController = gamePlayer.getGameMediaController();
        // This activity receives the controller's collect click, which does nothing, and its
        // play-game click, which opens the game.
        gameMediaController.moreChildController.setOnMoreControllerChildViewClickListener(this);
        gameMediaController.playChildController.setOnGamePlayControllerChildViewClickListener(this);

        //设置玩游戏点击事件监听
        mViewBinding.detailGamePlayBtn.setOnClickListener(this);

        /**
         * 屏幕旋转管理
         */
        //初始化屏幕状态
        mUiOptions = getActivity().getWindow().getDecorView().getSystemUiVisibility();
        //获取当前屏幕方向
        mOrientationPortrait = DeviceSettingUtils.isScreenOrientationPortrait(this);
        // isAuto is false because no rotation has happened yet, so a device started in landscape
        // gets the full-screen layout at once.
        resolvePlayer(mOrientationPortrait, false);

    }


    /**
     * Called after the detail request; it works on whatever the page model holds, and each section
     * below is skipped on its own when its data is missing.
     */
    @Override
    public void onFetchGameDetailDataObserver() {
        GameDetailDataModel detailDataModel = mViewModel.pageModel().getDetailDataModel();
        // Missing detail data leaves the whole page unfilled.
        if (detailDataModel == null || detailDataModel.getData() == null) return;
        GameDetailDataModel.DataBean data = detailDataModel.getData();
        GameDetailDataModel.DataBean.ItemBean item = data.getItem();
        List<GameDetailDataModel.DataBean.ScreenshotBean> screenshots = data.getScreenshot();

        //获取 trailer gameplay
        if (item != null) {
            List<GameDetailDataModel.DataBean.ItemBean.ListBean> listBeans = item.getList();
            if (listBeans != null && !listBeans.isEmpty()) {
                for (GameDetailDataModel.DataBean.ItemBean.ListBean listBean : listBeans) {
                    // Only the first item typed "trailer" is used; if the list has items but none
                    // is a trailer, the header shows neither video nor image.
                    if (TextUtils.equals(listBean.getItemType(), "trailer")) {
                        //播放该 item
                        mViewModel.fetchPlayData(listBean.getJsonUrl());
                        gamePlayer.attachItemDataBean(listBean);
                        break;
                    }
                }
            } else {
                //若有截图集合,可显示其中一张
                if (screenshots != null && !screenshots.isEmpty()) {
                    // With no item list, the first screenshot of any type is added to the player
                    // container as a still image.
                    ImageLoaderView img1 = new ImageLoaderView(this);
                    String screenshotImgUrl = screenshots.get(0).getScreenShotImg();
                    ImageLoader.load(this, screenshotImgUrl, R.drawable.ic_default_land_img_bg, R.drawable.ic_default_land_img_bg, img1, -1, ScreenFit.dp2px_(this, 211));
                    mViewBinding.detailGamePlayerContainer.addView(img1);
                }
            }
        }

        //获取 detail 游戏介绍简要
        mDetailBean = data.getDetail();
        if (mDetailBean != null) {
            // pageStart reads mDetailBean, so it must run only inside this null check.
            pageStart();
            gamePlayer.attachAssetDetailData(mDetailBean);
            //游戏名称显示
            String assetName = mDetailBean.getAssetName();
            mViewBinding.detailGameNameTxt.setText(assetName);
            BlacknutGameMediaController gameMediaController = gamePlayer.getGameMediaController();
            // The asset name also goes into the player's top bar, where it is visible in full
            // screen.
            gameMediaController.topChildController.setAssetName(assetName);
            //游戏简介显示
            String description = mDetailBean.getDescription();
            mViewBinding.detailGameIntroTxt.setContent(description);
        }

        //获取 screenshot 截图集合
        if (screenshots != null && !screenshots.isEmpty()) {
            //游戏截图显示
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mViewBinding.detailGamePosterRecycler.setLayoutManager(layoutManager);
            // Without this guard each later callback would add another decoration and stack the 12
            // dp gaps.
            if (mViewBinding.detailGamePosterRecycler.getItemDecorationCount() == 0) {
                mViewBinding.detailGamePosterRecycler.addItemDecoration(new RecyclerHorizontalItemDecoration(this, ScreenFit.dp2px_(this, 12)));
            }
            //根据截图类型筛选数据
            List<GameDetailDataModel.DataBean.ScreenshotBean> list = new ArrayList<>();
            // Only screenshots with image type 3 are listed; if none match, no adapter is set and
            // the row stays empty.
            for (GameDetailDataModel.DataBean.ScreenshotBean screenshot : screenshots) {
                if (screenshot.getImgType() == 3) list.add(screenshot);
            }
            //显示截图
            if (!list.isEmpty()) {
                GameScreenshotRecyclerAdapter adapter = new GameScreenshotRecyclerAdapter(R.layout.layout_recycler_item_game_screenshot, list);
                mViewBinding.detailGamePosterRecycler.setAdapter(adapter);

                // The dialog is reused while the weak reference still holds it; the banner always
                // receives the adapter's full list and opens at the tapped position.
                adapter.setOnItemClickListener((adp, view, position) -> {
                    List screenshotList = adp.getData();
                    if (screenshotDialog == null || screenshotDialog.get() == null) {
                        screenshotDialog = new WeakReference<>(CommonDialogFragment.build(R.layout.layout_detail_dialog_view_game_screenshot)
                                .setWidth(ScreenFit.dp2px_(this, 338))
                                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                                .setGravity(Gravity.CENTER, 0, 0)
                                .setBgColor(Color.parseColor("#00000000"))
                                .setDimAmount(0.6f)
                                .setAnimationStyle(R.style.style_dialog_alpha_anim)
                                .setNeedTopUp(true)
                                .build(BaseApp.applicationContext));
                    }
                    // Touching outside does not close the dialog; it closes only through a banner
                    // tap, the key listener or dismissal, and each of these passes through the
                    // dismiss listener below.
                    screenshotDialog.get().setDialogOnTouchOutside(false).showDialog(getSupportFragmentManager(), "gameScreenshotDialog")
                            .setDialogOnShowListener((dialogView, dialog) -> {

                                //播放器生命周期控制
                                if (!isPlayed) gamePlayer.stop();
                                else if (gamePlayer.isPlaying()) {
                                    isPaused = true;
                                    gamePlayer.pause();
                                }

                                XBanner xBanner = dialogView.findViewById(R.id.game_screenshot_banner);
                                xBanner.setPageTransformer(Transformer.Default);
                                xBanner.setBannerData(R.layout.layout_detail_game_screenshot_item_banner_child, screenshotList);
                                xBanner.setBannerCurrentItem(position);
                                xBanner.loadImage((banner, model, view11, position1) -> {
                                    ImageLoaderView loaderView = view11.findViewById(R.id.game_screenshot_img);
                                    loaderView.setRadius(ScreenFit.dp2px_(view11.getContext(), 6));
                                    ImageLoader.load(view11.getContext(), ((GameDetailDataModel.DataBean.ScreenshotBean) model).getScreenShotImg(), new ImageFetchListener() {
                                        @Override
                                        public void onFetchSuccess(String url, Drawable drawable, Bitmap bitmap) {
                                            // Posting waits for layout, so the measured width is
                                            // known; height keeps the image's aspect, e.g. 1000 px
                                            // wide and a 1920x1080 image gives 1000*1080/1920 =
                                            // 562 px.
                                            loaderView.post(() -> {
                                                int intrinsicWidth = drawable.getIntrinsicWidth();
                                                int intrinsicHeight = drawable.getIntrinsicHeight();
                                                // The cast assumes the banner child sits directly in
                                                // a ViewPager.
                                                ViewPager.LayoutParams layoutParams = (ViewPager.LayoutParams) loaderView.getLayoutParams();
                                                layoutParams.height = loaderView.getMeasuredWidth() * intrinsicHeight / intrinsicWidth;
                                                loaderView.setLayoutParams(layoutParams);
                                                loaderView.setImageDrawable(drawable);
                                            });
                                        }

                                        // Failures are ignored, and the item keeps its layout's
                                        // initial look.
                                        @Override
                                        public void onFetchFail(String url, Throwable throwable) {

                                        }
                                    });
                                });
                                // Tapping any page closes the dialog and restores playback by the
                                // same rule as doResume.
                                xBanner.setOnItemClickListener((banner, model, view12, position1) -> {
                                    screenshotDialog.get().dismissDialog();

                                    // Nothing is restored while the player has no path, i.e.
                                    // before play definitions have started a video.
                                    if (!TextUtils.isEmpty(gamePlayer.getRealPath())) {
                                        if (!isPlayed) {
                                            gamePlayer.play(gamePlayer.getRealPath(), gamePlayer.getPlayParams());
                                        } else if (!gamePlayer.isPlaying() && isPaused) {
                                            isPaused = false;
                                            gamePlayer.resume();
                                        }
                                    }
                                });

                            }).setOnKeyListener(() -> {
                        // The dialog's key listener closes it with the same playback restore as a
                        // banner tap.
                        screenshotDialog.get().dismissDialog();

                        if (!TextUtils.isEmpty(gamePlayer.getRealPath())) {
                            if (!isPlayed) {
                                gamePlayer.play(gamePlayer.getRealPath(), gamePlayer.getPlayParams());
                            } else if (!gamePlayer.isPlaying() && isPaused) {
                                isPaused = false;
                                gamePlayer.resume();
                            }
                        }
                    }).setDialogOnDismissListener((dialogView, dialog) -> {
                        // Removing the fragment lets the next click build a new dialog;
                        // commitAllowingStateLoss avoids an exception if state is already saved.
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        ft.remove(screenshotDialog.get());
                        ft.commitAllowingStateLoss();
                    });
                });
            }
        }
    }

    /**
     * Picks the first entry, in list order, whose bitrate is "3000", "1500" or "600"; list order
     * decides, so [600, 3000] plays the 600 entry.
     */
    @Override
    public void onFetchPlayDefinitionDataObserver() {
        AssetDefinitionModel pageModel = mViewModel.pageModel().getAssetDefinitionModel();
        // Anything but code 200 leaves the player idle.
        if (pageModel == null || pageModel.getCode() != 200)
            return;
        List<AssetDefinitionModel.DataBean.VodListBean> vodList = pageModel.getData().getVodList();
        if (vodList == null || vodList.size() == 0) return;
        //获取播放地址（优选码率播放）
        String playUrl = "";
        for (AssetDefinitionModel.DataBean.VodListBean vod : vodList) {
            String videoBitrate = vod.getVideoBitrate();
            if (TextUtils.equals(videoBitrate, "3000")) {
                playUrl = vod.getPlayUrl();
                break;
            } else if (TextUtils.equals(videoBitrate, "1500")) {
                playUrl = vod.getPlayUrl();
                break;
            } else if (TextUtils.equals(videoBitrate, "600")) {
                playUrl = vod.getPlayUrl();
                break;
            }
        }
        //若优选未获取到播放地址，采用默认列表第一条数据地址播放
        if (TextUtils.isEmpty(playUrl)) playUrl = vodList.get(0).getPlayUrl();

        PlayParams params = new PlayParams();
        Map<String, String> headerParams = new HashMap<>();
        // Headers carry the player type "exo" and the category id and name from the intent.
        headerParams.put("playerType", "exo");
        headerParams.put("category_id", categoryId);
        headerParams.put("category_name", categoryName);
        params.setHeader(headerParams);

        // Playback starts from position 0.
        gamePlayer.play(playUrl, 0, params);
    }

    /**
     * Keeps isPlayed true only between onPlay and the next prepare, stop, completion or error,
     * which are all the events that clear it.
     */
    public final AbsVideoListener absVideoListener = new AbsVideoListener() {

        @Override
        public void onStart(IVideoPlayer player) {
            super.onStart(player);
        }

        @Override
        public void onPrepared(IVideoPlayer player) {
            super.onPrepared(player);
            // A new prepare clears isPlayed, so until onPlay fires a pause stops the player rather
            // than pausing it.
            isPlayed = false;
        }

        @Override
        public void onPlay(IVideoPlayer player) {
            super.onPlay(player);
            isPlayed = true;
        }

        @Override
        public void onStop(IVideoPlayer player) {
            super.onStop(player);
            // Returning early when isPlayed is already false leaves the same end state as clearing
            // it.
            if (!isPlayed) return;
            isPlayed = false;
        }

        @Override
        public void onCompleted(IVideoPlayer player) {
            super.onCompleted(player);
            isPlayed = false;
        }

        @Override
        public void onError(IVideoPlayer player, int frameWidth, int frameHeight, String msg) {
            super.onError(player, frameWidth, frameHeight, msg);
            isPlayed = false;
        }
    };

    /**
     * With a known path: a player that never reached onPlay is started again with its stored path
     * and params; a played one is resumed only if this class paused it. Before definitions load,
     * nothing happens.
     */
    @Override
    public void doResume() {
        if (gamePlayer != null && !TextUtils.isEmpty(gamePlayer.getRealPath())) {
            if (!isPlayed) {
                gamePlayer.play(gamePlayer.getRealPath(), gamePlayer.getPlayParams());
            } else if (!gamePlayer.isPlaying() && isPaused) {
                isPaused = false;
                gamePlayer.resume();
            }
        }
    }

    @Override
    public void doPause() {
        if (gamePlayer == null) return;

        // Stopping rather than pausing a player that has not reached onPlay means doResume
        // restarts it with play.
        if (!isPlayed) {
            gamePlayer.stop();
        } else if (gamePlayer.isPlaying()) {
            isPaused = true;
            gamePlayer.pause();
        }
    }

    @Override
    public void doStop() {

    }

    @Override
    public void doDestroy() {
        if (gamePlayer != null) {
            // Stop comes before release, and nothing uses the player after this.
            gamePlayer.stop();
            gamePlayer.release();
        }
    }

    @Override
    public void onClick(View v) {
        // Needs the detail bean for the game id; the controller's play-game button at
        // onPlayControllerPlayGameBtnClick does the same.
        if (v.getId() == R.id.detail_game_play_btn) {
            if (mDetailBean == null) return;
            HomeServiceManager.getHomeService().jumpToOnePlayGame(this, mDetailBean.getGameId());
        }
    }


    @Override
    public void onActivitySwipeStart() {

    }

    @Override
    public void onActivitySwipeRelease() {

    }

    @Override
    public void onActivitySwipeOpened() {

    }

    @Override
    public void onActivitySwipeClosed() {

    }


    /**
     * On tablets, full screen entered by rotation goes back to sensor portrait, and
     * onConfigurationChanged resizes. If the activity started in landscape, the layout is restored
     * by hand with the portrait controller bars. Outside full screen it stops and finishes. On
     * phones, portrait exits; landscape forces portrait first.
     */
    @Override
    public void onBackPressed() {
        //平板设备处理
        if (DevicesInfoUtils.isTabletDevice(this)) {
            if (isFullScreen) {
                if (mOrientationPortrait) {
                    //回到竖屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                } else {
                    //退出全屏布局
                    resolvePlayer(true, false);
                    BlacknutGameMediaController gameMediaController = gamePlayer.getGameMediaController();
                    gameMediaController.hide(gameMediaController.leftChildController, gameMediaController.landBottomChildController, gameMediaController.playChildController);
                    gameMediaController.show(gameMediaController.portraitBottomChildController, gameMediaController.topChildController);
                    gameMediaController.topChildController.resetLayoutParams(true);
                }
            } else {
                //退出播放
                gamePlayer.stop();
                finish();
            }
        } else {
            if (DeviceSettingUtils.isScreenOrientationPortrait(this)) {
                gamePlayer.stop();
                finish();
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // The orientation helper may be absent; when present it is told the rotation came
                // from the user.
                if (gamePlayer.getGameMediaController().orientationHelper != null)
                    gamePlayer.getGameMediaController().orientationHelper.setFormUser(true, false);
            }
        }
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The new orientation is written into the activity's resource configuration before
        // resizing.
        getActivity().getResources().getConfiguration().orientation = newConfig.orientation;
        // isAuto true marks a rotation, which on a tablet started in landscape selects the
        // width-based height rather than the fixed 211 dp.
        resolvePlayer(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT, true);
    }

    @Override
    public boolean requireOpenSwipeFlag() {
        return true;
    }

    @Override
    public void onMoreControllerCollectViewClick() {

    }

    @Override
    public void onPlayControllerPlayGameBtnClick() {
        // Ignored until detail data has arrived, like the page's own play button.
        if (mDetailBean == null) return;
        HomeServiceManager.getHomeService().jumpToOnePlayGame(this, mDetailBean.getGameId());
    }


    /**
     * Fills the statistics record from the detail bean and the user's tel info entry, then lets
     * the base class start the page; mDetailBean must be non-null.
     */
    @Override
    public void pageStart() {
        //设置埋点信息
        getStat().setUserId(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        getStat().setPageId(mDetailBean.getAssetId());
        getStat().setPageType("1001");
        getStat().setPageName(mDetailBean.getAssetName());
        getStat().setParentPageName("首页");

        super.pageStart();
    }

    @Override
    public PageTask getPageTask() {
        return null;
    }

    /**
     * Portrait sets the height from a 211:375 ratio of screen width, except on a tablet started in
     * landscape and returning without rotation, which gets a fixed 211 dp. E.g. if dp2px gives 633
     * and 1125, a 1080 px screen gets 1080*633/1125 = 607 px. Landscape fills the parent and goes
     * full screen.
     */
    public void resolvePlayer(boolean orientationPortrait, boolean isAuto) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewBinding.detailGamePlayerContainer.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (orientationPortrait) {
            isFullScreen = false;
            if (DevicesInfoUtils.isTabletDevice(getActivity())) {
                if (mOrientationPortrait) { //boot时竖屏,在竖屏下进行设置
                    layoutParams.height = DensityUtil.screenWidth(getActivity()) * ScreenFit.dp2px_(getActivity(), 211) / ScreenFit.dp2px_(getActivity(), 375);
                } else {
                    if (isAuto) { //boot时横屏，旋转后（竖屏时）进行设置,需根据宽度修改高度
                        layoutParams.height = DensityUtil.screenWidth(getActivity()) * ScreenFit.dp2px_(getActivity(), 211) / ScreenFit.dp2px_(getActivity(), 375);
                    } else { //boot时横屏，点击全屏返回到竖屏状态时进行设置
                        layoutParams.height = ScreenFit.dp2px_(getActivity(), 211);
                    }
                }

            } else {
                layoutParams.height = DensityUtil.screenWidth(getActivity()) * ScreenFit.dp2px_(getActivity(), 211) / ScreenFit.dp2px_(getActivity(), 375);

            }

            // Leaving full screen hands back the flags captured in doCreate.
            DeviceSettingUtils.setScreenFull(getActivity().getWindow(), false, mUiOptions);

        } else {
            isFullScreen = true;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            DeviceSettingUtils.setScreenFull(getActivity().getWindow(), true, mUiOptions);

        }
        mViewBinding.detailGamePlayerContainer.setLayoutParams(layoutParams);
    }

}
