/*
 * Shows a game detail page: it reads a detail URL and category data from the launching intent,
 * asks the view model for the detail data, and fills the name, age rating, player count,
 * description and screenshot list when the observer callback fires. If the detail lists a trailer
 * item, its play data is requested and onFetchPlayDefinitionDataObserver picks a stream URL and
 * starts the embedded BlacknutGamePlayer. The isPlayed and isPaused flags, updated by the player
 * listener, decide in lifecycle callbacks, the screenshot dialog and back handling whether the
 * player is stopped and replayed or paused and resumed. resolvePlayer and onConfigurationChanged
 * size the player container and toggle full screen as the orientation changes, and collect and
 * play buttons on the page and in the player controllers share one set of handlers.
 */
package com.component.component_detail.blacknut;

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
import com.component.component_common.model.EventBusBeanModel;
import com.component.component_common.utils.CommonUtils;
import com.component.component_detail.R;
import com.component.component_detail.blacknut.adapter.GameScreenshotRecyclerAdapter;
import com.component.component_detail.blacknut.model.GameDetailDataModel;
import com.component.component_detail.blacknut.player.BlacknutGamePlayer;
import com.component.component_detail.blacknut.player.controller.BlacknutGameMediaController;
import com.component.component_detail.blacknut.player.controller.GameMoreChildController;
import com.component.component_detail.blacknut.player.controller.GamePlayChildController;
import com.component.component_detail.databinding.LayoutActivityBlacknutGameDetailBinding;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: Blacknut
 */
@Route(path = "/detail/BlacknutGameDetailActivity")
public class BlacknutGameDetailActivity extends BaseActivity<BlacknutGameDetailPageViewModel, LayoutActivityBlacknutGameDetailBinding> implements BlacknutGameDetailPageView, View.OnClickListener, GameMoreChildController.OnMoreControllerChildViewClickListener, GamePlayChildController.OnGamePlayControllerChildViewClickListener {


    /**
     * Detail data URL from the intent; it is used for the first fetch and passed again on every
     * collect toggle.
     */
    public String jsonUrl;
    public BlacknutGamePlayer gamePlayer;
    /**
     * True between the player's onPlay and any later prepare, stop, completion or error; false
     * means playback never really started, so it must be restarted instead of resumed.
     */
    public boolean isPlayed = false;
    /**
     * Set only when this activity itself pauses a playing player, so doResume and the dialog close
     * paths resume only playback they paused.
     */
    public boolean isPaused = false;
    /**
     * Last collect state reported by onFetchAssetCollectStatusObserver; addOrDeleteCollect
     * receives it to decide which way to toggle.
     */
    public boolean mCollectStatus;
    /**
     * Stays null until detail data arrives; the click handlers return early while it is null, and
     * pageStart reads it without a check.
     */
    public GameDetailDataModel.DataBean.DetailBean mDetailBean;
    public String layout_2, categoryId, categoryName;
    /**
     * Set by resolvePlayer: true in the landscape branch with a match-parent container, false in
     * the portrait branch.
     */
    public boolean isFullScreen = false;

    @Override
    public BlacknutGameDetailPageViewModel createViewModel() {

        // Passes this activity as the page view so the view model can call the onFetch observer
        // methods below.
        return new BlacknutGameDetailPageViewModel(getApplication(), this, new BlacknutGameDetailPageModel());

    }

    @Override
    public void doCreate() {

        // Sets a fixed status bar color; the false argument is the library's light-status-bar
        // flag.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.color_1A1C1F), false);

        Intent intent = getIntent();

        jsonUrl = intent.getStringExtra("jsonUrl");
        layout_2 = intent.getStringExtra("layout");
        categoryId = intent.getStringExtra("category_id");
        categoryName = intent.getStringExtra("category_name");

        // Starts the detail request before the player exists, so the result handler can use
        // gamePlayer only if the fetch cannot call back synchronously inside this method.
        mViewModel.fetchGameDetailData(jsonUrl);

        gamePlayer = new BlacknutGamePlayer(this);
        gamePlayer.setScaleType(IVideoView.ScaleType.ORIGIN);
        // Subscribing the listener here makes isPlayed follow the player state from the first play
        // call onward.
        gamePlayer.subscribe(absVideoListener);

        mViewBinding.detailGamePlayerContainer.addView(gamePlayer);

        BlacknutGameMediaController gameMediaController = gamePlayer.getGameMediaController();
        // Registers this activity for the collect and play-game buttons inside the player
        // controls, which lead to the same actions as the page buttons.
        gameMediaController.moreChildController.setOnMoreControllerChildViewClickListener(this);
        gameMediaController.playChildController.setOnGamePlayControllerChildViewClickListener(this);

        mViewBinding.detailGamePlayBtn.setOnClickListener(this);
        mViewBinding.detailGameCollectBtn.setOnClickListener(this);

        // Records the window's system UI flags before any full-screen change, so resolvePlayer can
        // restore them when it leaves full screen.
        mUiOptions = getActivity().getWindow().getDecorView().getSystemUiVisibility();

        // Remembers the orientation at creation; the tablet branches of resolvePlayer and
        // onBackPressed use this starting value, not the current one.
        mOrientationPortrait = DeviceSettingUtils.isScreenOrientationPortrait(this);

        // Sizes the player container for the current orientation once, outside a configuration
        // change.
        resolvePlayer(mOrientationPortrait, false);

    }

    @Override
    public void doStart() {

    }

    @Override
    public void doResume() {

        // A player without a real path has never been given a stream, so there is nothing to
        // restart or resume yet.
        if (gamePlayer != null && !TextUtils.isEmpty(gamePlayer.getRealPath())) {

            if (!isPlayed) {
                // Playback that never reached onPlay is restarted from the saved path and
                // parameters instead of resumed.
                gamePlayer.play(gamePlayer.getRealPath(), gamePlayer.getPlayParams());
            } else if (!gamePlayer.isPlaying() && isPaused) {
                isPaused = false;
                gamePlayer.resume();
            }

        }

    }


    @Override
    public void doPause() {

        if (gamePlayer == null)
            return;

        // Mirrors doResume: unstarted playback is stopped so doResume can start it again, while
        // started playback is paused and marked.
        if (!isPlayed) {
            gamePlayer.stop();
        } else {
            if (gamePlayer.isPlaying()) {
                isPaused = true;
                gamePlayer.pause();
            }
        }

    }

    @Override
    public void doStop() {

    }

    @Override
    public void doDestroy() {

        if (gamePlayer != null) {
            // Stops before release so the player leaves its playing state before its resources are
            // freed.
            gamePlayer.stop();
            gamePlayer.release();
        }

    }

    @Override
    public PageTask getPageTask() {
        // This page supplies no page task.
        return null;
    }

    @Override
    public void onBackPressed() {

        // Tablets track full screen with isFullScreen and the starting orientation; phones decide
        // only by the current orientation.
        if (DevicesInfoUtils.isTabletDevice(this)) {

            if (!isFullScreen) {

                // Not full screen: back leaves the page, stopping the player first.
                gamePlayer.stop();

                finish();

            } else {

                // A tablet started in portrait returns by requesting sensor portrait; the
                // resulting configuration change calls resolvePlayer.
                if (mOrientationPortrait) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                } else {
                    // A tablet started in landscape stays in landscape, so the player is shrunk by
                    // calling resolvePlayer directly and the controls are switched by hand.
                    resolvePlayer(true, false);

                    BlacknutGameMediaController gameMediaController = gamePlayer.getGameMediaController();

                    // Hides the full-screen controllers and shows the portrait bottom and top
                    // controllers that go with the small player.
                    gameMediaController.hide(gameMediaController.leftChildController,
                            gameMediaController.landBottomChildController,
                            gameMediaController.playChildController);

                    gameMediaController.show(gameMediaController.portraitBottomChildController,
                            gameMediaController.topChildController);

                    // The top controller's layout is reset for the non-full-screen state.
                    gameMediaController.topChildController.resetLayoutParams(true);

                }

            }

        } else {

            // Phones in portrait leave the page; in landscape back only forces portrait, which
            // turns off full screen through onConfigurationChanged.
            if (DeviceSettingUtils.isScreenOrientationPortrait(this)) {
                gamePlayer.stop();
                finish();
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                if (gamePlayer.getGameMediaController().orientationHelper != null) {
                    // Tells the controller's orientation helper the change came from the user, so
                    // it can tell it apart from a sensor change.
                    gamePlayer.getGameMediaController().orientationHelper.setFormUser(true, false);
                }

            }

        }

    }

    @Override
    public boolean requireOpenSwipeFlag() {
        // Turns on swipe handling for this page; the swipe callbacks below do nothing.
        return true;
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
     * Game Play Listener
     */
    public final AbsVideoListener absVideoListener = new AbsVideoListener() {
        @Override
        public void onStart(IVideoPlayer mp) {
            super.onStart(mp);

        }

        @Override
        public void onPrepared(IVideoPlayer mp) {
            super.onPrepared(mp);

            // A freshly prepared stream has not played yet, so it counts as not played until
            // onPlay.
            isPlayed = false;

        }

        @Override
        public void onPlay(IVideoPlayer mp) {
            super.onPlay(mp);

            isPlayed = true;

        }

        @Override
        public void onStop(IVideoPlayer mp) {
            super.onStop(mp);

            // A stop before playback started leaves the flags untouched.
            if (!isPlayed)
                return;

            isPlayed = false;

        }

        @Override
        public void onCompleted(IVideoPlayer mp) {
            super.onCompleted(mp);

            isPlayed = false;

        }

        @Override
        public void onError(IVideoPlayer mp, int what, int extra, String error) {
            super.onError(mp, what, extra, error);

            isPlayed = false;

        }
    };

    @Override
    public void onFetchGameDetailDataObserver() {

        // Fills the page from the detail model; each nested level is null-checked, and a missing
        // level skips only the parts that depend on it.
        GameDetailDataModel detailDataModel = mViewModel.pageModel().getDetailDataModel();

        if (detailDataModel != null) {

            if (detailDataModel.getData() != null) {

                GameDetailDataModel.DataBean dataBean = detailDataModel.getData();

                GameDetailDataModel.DataBean.ItemBean itemBean = dataBean.getItem();

                List<GameDetailDataModel.DataBean.ScreenshotBean> screenshotList = dataBean.getScreenshot();

                if (itemBean != null) {

                    List<GameDetailDataModel.DataBean.ItemBean.ListBean> list = itemBean.getList();

                    // Takes only the first trailer item; if the list is not empty but holds no
                    // trailer, no video and no fallback image is shown.
                    if (list != null && list.size() != 0) {

                        for (GameDetailDataModel.DataBean.ItemBean.ListBean listBean : list) {

                            if (TextUtils.equals(listBean.getItemType(), "trailer")) {

                                // Requests stream data for the trailer;
                                // onFetchPlayDefinitionDataObserver later reads the asset
                                // definition model from the same page model.
                                mViewModel.fetchPlayData(listBean.getJsonUrl());

                                // Hands the trailer item to the player for its own use alongside
                                // playback.
                                gamePlayer.attachItemDataBean(listBean);

                                break;
                            }

                        }

                    } else if (screenshotList != null && screenshotList.size() > 0) {

                        // With no item list, the first screenshot is shown as a still image in the
                        // player container, added on top of the player view.
                        ImageLoaderView imageLoaderView = new ImageLoaderView(this);

                        ImageLoader.load(this, screenshotList.get(0).getScreenShotImg(), R.drawable.ic_default_land_img_bg, R.drawable.ic_default_land_img_bg, imageLoaderView, -1, ScreenFit.dp2px_(this, 211));

                        mViewBinding.detailGamePlayerContainer.addView(imageLoaderView);

                    }

                }

                mDetailBean = dataBean.getDetail();

                if (mDetailBean != null) {

                    //  后台上报 开始
                    this.pageStart();

                    gamePlayer.attachAssetDetailData(mDetailBean);

                    String assetName = mDetailBean.getAssetName();

                    mViewBinding.detailGameNameTxt.setText(assetName);

                    gamePlayer.getGameMediaController().topChildController.setAssetName(assetName);

                    int ageRating = mDetailBean.getAgeRating();

                    // Shows the rating with a plus sign, for example 12 becomes "12+".
                    mViewBinding.detailGameAgeTxt.setText(String.format("%d+", ageRating));

                    int supportMaxPlayer = mDetailBean.getSupportMaxPlayer();

                    Drawable drawable;

                    // More than one supported player picks the multi-person icon; 1, 0 or a
                    // negative value picks the single-person icon.
                    if (supportMaxPlayer > 1) {

                        drawable = getResources().getDrawable(R.drawable.detail_ic_svg_multiple_people, null);

                    } else {

                        drawable = getResources().getDrawable(R.drawable.detail_ic_svg_single_person, null);

                    }

                    // setCompoundDrawables draws with the drawable's own bounds, so they must be
                    // set here or the icon would not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                    mViewBinding.detailGamePlayersTxt.setCompoundDrawables(null, drawable, null, null);

                    String description = mDetailBean.getDescription();

                    mViewBinding.detailGameIntroTxt.setContent(description);

                    //  Check Collect
                    mViewModel.fetchAssetCollectStatus(mDetailBean.getAssetId());

                }

                if (screenshotList != null && screenshotList.size() > 0) {

                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    layoutManager.setOrientation(RecyclerView.HORIZONTAL);

                    mViewBinding.detailGamePosterRecycler.setLayoutManager(layoutManager);

                    // Adds the spacing decoration only once, so a repeated detail callback does
                    // not stack extra gaps between screenshots.
                    if (mViewBinding.detailGamePosterRecycler.getItemDecorationCount() == 0)
                        mViewBinding.detailGamePosterRecycler.addItemDecoration(new RecyclerHorizontalItemDecoration(this, ScreenFit.dp2px_(this, 12)));

                    GameScreenshotRecyclerAdapter adapter = new GameScreenshotRecyclerAdapter(R.layout.layout_recycler_item_game_screenshot, screenshotList);

                    mViewBinding.detailGamePosterRecycler.setAdapter(adapter);

                    // Clicking a screenshot opens a dialog with a banner of all screenshots,
                    // starting at the clicked one.
                    adapter.setOnItemClickListener((adapter1, view, position) -> {

                        List<GameDetailDataModel.DataBean.ScreenshotBean> screenshotBeanList = adapter1.getData();

                        // The dialog is held weakly and rebuilt when the reference is missing or
                        // cleared, otherwise the same instance is shown again.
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

                        screenshotDialog.get()
                                .setDialogOnTouchOutside(false)
                                .showDialog(getSupportFragmentManager(), "gameScreenshotDialog")
                                .setDialogOnShowListener((view1, dialogFragment) -> {

                                    // While the dialog is open the player is stopped or paused by
                                    // the same rule as doPause.
                                    if (!isPlayed) {
                                        gamePlayer.stop();
                                    } else {
                                        if (gamePlayer.isPlaying()) {
                                            isPaused = true;
                                            gamePlayer.pause();
                                        }
                                    }

                                    XBanner xBanner = view1.findViewById(R.id.game_screenshot_banner);

                                    xBanner.setPageTransformer(Transformer.Default);

                                    xBanner.setBannerData(R.layout.layout_detail_game_screenshot_item_banner_child, screenshotBeanList);

                                    // Opens the banner at the tapped screenshot's position.
                                    xBanner.setBannerCurrentItem(position);

                                    xBanner.loadImage((banner, model, view11, position2) -> {

                                        ImageLoaderView loaderView = view11.findViewById(R.id.game_screenshot_img);

                                        loaderView.setRadius(ScreenFit.dp2px_(view11.getContext(), 6));

                                        ImageLoader.load(view11.getContext(), ((GameDetailDataModel.DataBean.ScreenshotBean) model).getScreenShotImg(), new ImageFetchListener() {
                                            @Override
                                            public void onFetchSuccess(String requestUrl, Drawable drawable, Bitmap bitmap) {

                                                // Posted so the view has been laid out and
                                                // getMeasuredWidth returns a real width.
                                                loaderView.post(() -> {

                                                    int srcWidth = drawable.getIntrinsicWidth();
                                                    int srcHeight = drawable.getIntrinsicHeight();

                                                    ViewPager.LayoutParams layoutParams = (ViewPager.LayoutParams) loaderView.getLayoutParams();

                                                    // Keeps the image's aspect ratio at the view's
                                                    // width: a 1920x1080 image in a 900-pixel-wide view
                                                    // gets height 900*1080/1920 = 506.
                                                    layoutParams.height = loaderView.getMeasuredWidth() * srcHeight / srcWidth;

                                                    loaderView.setLayoutParams(layoutParams);

                                                    loaderView.setImageDrawable(drawable);

                                                });


                                            }

                                            @Override
                                            public void onFetchFail(String s, Throwable throwable) {

                                            }
                                        });

                                    });

                                    xBanner.setOnItemClickListener((banner, model, view2, position1) -> {

                                        // Tapping the banner closes the dialog and restarts or
                                        // resumes playback by the same rule as doResume.
                                        screenshotDialog.get().dismissDialog();


                                        if (!TextUtils.isEmpty(gamePlayer.getRealPath())) {

                                            if (!isPlayed) {
                                                gamePlayer.play(gamePlayer.getRealPath(), gamePlayer.getPlayParams());
                                            } else if (!gamePlayer.isPlaying() && isPaused) {
                                                isPaused = false;
                                                gamePlayer.resume();
                                            }

                                        }

                                    });

                                })
                                .setOnKeyListener(() -> {

                                    // A key event also closes the dialog and brings playback back
                                    // the same way as a banner tap.
                                    screenshotDialog.get().dismissDialog();

                                    if (!TextUtils.isEmpty(gamePlayer.getRealPath())) {

                                        if (!isPlayed) {
                                            gamePlayer.play(gamePlayer.getRealPath(), gamePlayer.getPlayParams());
                                        } else if (!gamePlayer.isPlaying() && isPaused) {
                                            isPaused = false;
                                            gamePlayer.resume();
                                        }

                                    }

                                })
                                .setDialogOnDismissListener((view1, dialogFragment) -> {
                                    // Removes the dismissed fragment; commitAllowingStateLoss
                                    // avoids an exception if the activity state was already saved.
                                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

                                    ft.remove(screenshotDialog.get());

                                    ft.commitAllowingStateLoss();

                                });

                    });

                }

            }

        }

    }

    /**
     * Weak reference to the screenshot dialog, so holding it does not keep the dialog alive.
     */
    public WeakReference<CommonDialogFragment> screenshotDialog;

    @Override
    public void onFetchPlayDefinitionDataObserver() {

        // Ends silently unless the definition data exists with code 200 and a non-empty stream
        // list.
        AssetDefinitionModel assetDefinitionModel = mViewModel.pageModel().getAssetDefinitionModel();

        if (assetDefinitionModel == null || assetDefinitionModel.getCode() != 200)
            return;

        List<AssetDefinitionModel.DataBean.VodListBean> vodList = assetDefinitionModel.getData().getVodList();

        if (vodList == null || vodList.size() == 0)
            return;

        String playUrl = "";

        // Takes the first entry whose bitrate is any of the three listed values, not the highest
        // one; for bitrates [1500, 3000] the 1500 entry wins.
        for (AssetDefinitionModel.DataBean.VodListBean vodListBean : vodList) {

            String videoBitrate = vodListBean.getVideoBitrate();

            if (TextUtils.equals(videoBitrate, "3000")) {
                playUrl = vodListBean.getPlayUrl();
                break;
            } else if (TextUtils.equals(videoBitrate, "1500")) {
                playUrl = vodListBean.getPlayUrl();
                break;
            } else if (TextUtils.equals(videoBitrate, "600")) {
                playUrl = vodListBean.getPlayUrl();
                break;
            }

        }

        if (TextUtils.isEmpty(playUrl)) {
            // If no entry matched, the first entry's URL is used.
            playUrl = vodList.get(0).getPlayUrl();
        }

        PlayParams playParams = new PlayParams();

        Map<String, String> header = new HashMap<>();
        // The request headers name the player type and carry the category passed in through the
        // intent.
        header.put("playerType", "exo");
        header.put("category_id", categoryId);
        header.put("category_name", categoryName);

        playParams.setHeader(header);

        // Plays from position zero with these headers; onPlay then marks the playback as started.
        gamePlayer.play(playUrl, 0L, playParams);

    }

    @Override
    public void onFetchAssetCollectStatusObserver(boolean isCollectStatus, int collect_user) {

        // Stores the state used by the next collect toggle.
        mCollectStatus = isCollectStatus;

        if (isCollectStatus) {
            mViewBinding.detailGameCollectBtn.setImageResource(R.drawable.detail_ic_collected_with_color);
        } else {
            mViewBinding.detailGameCollectBtn.setImageResource(R.drawable.detail_ic_un_collect_gray);

            // Only the not-collected case posts this event, with code 2 and no payload.
            EventBus.getDefault()
                    .post(new EventBusBeanModel(2, null));
        }

        // Keeps the collect icon in the player's more controller the same as the page button.
        gamePlayer.getGameMediaController().moreChildController.notifyRefreshMoreControllerCollectImg(isCollectStatus);

    }

    /**
     * Game Detail Register Click
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();

        // Both buttons do nothing until detail data has arrived; the collect button also ignores
        // rapid repeated clicks.
        if (id == R.id.detail_game_collect_btn) {

            if (mDetailBean == null)
                return;

            if (CommonUtils.isFastClick())
                return;

            // Sends the current state, so the view model can add when not collected and remove
            // when collected.
            mViewModel.addOrDeleteCollect(mCollectStatus, jsonUrl, layout_2, mDetailBean);

        } else if (id == R.id.detail_game_play_btn) {

            if (mDetailBean == null)
                return;

            // Opens the game itself through the home module, using the game id from the detail
            // data.
            HomeServiceManager.getHomeService().jumpToBlacknutGame(this, mDetailBean.getGameId());

        }

    }

    /**
     * Game Detail Register Click
     */
    @Override
    public void onMoreControllerCollectViewClick() {

        // Same guards and request as the page's collect button, so both entry points behave alike.
        if (mDetailBean == null)
            return;

        if (CommonUtils.isFastClick())
            return;

        mViewModel.addOrDeleteCollect(mCollectStatus, jsonUrl, layout_2, mDetailBean);

    }

    @Override
    public void onPlayControllerPlayGameBtnClick() {

        if (mDetailBean == null)
            return;

        HomeServiceManager.getHomeService().jumpToBlacknutGame(this, mDetailBean.getGameId());

    }

    @Override
    public void pageStart() {

        // Fills the statistics record with user, page id, name, a fixed page type and parent page
        // name before the base class starts page reporting.
        getStat().setUserId(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        getStat().setPageId(mDetailBean.getAssetId());
        getStat().setPageType("1001");
        getStat().setPageName(mDetailBean.getAssetName());
        getStat().setParentPageName("首页");

        super.pageStart();

    }

    /**
     * Orientation when the page was created; resolvePlayer and onBackPressed use it to tell apart
     * tablets that started in portrait and those that started in landscape.
     */
    public boolean mOrientationPortrait;

    /**
     * System UI flags recorded in doCreate and passed back whenever full screen is turned on or
     * off.
     */
    public int mUiOptions;

    /**
     * Sizes the player container and switches full screen: portrait gives a fixed-ratio height,
     * landscape a match-parent full-screen player; isConfiguration is true only when called from
     * onConfigurationChanged.
     */
    public void resolvePlayer(boolean isOrientationPortrait, boolean isConfiguration) {

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewBinding.detailGamePlayerContainer.getLayoutParams();

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        if (isOrientationPortrait) {

            isFullScreen = false;

            if (DevicesInfoUtils.isTabletDevice(getActivity())) {
                if (mOrientationPortrait) {
                    // Height keeps a 211:375 ratio of the screen width; if dp2px_ returns 633 and
                    // 1125, a 1080-pixel-wide screen gives 1080*633/1125 = 607 after integer
                    // division.
                    layoutParams.height = DensityUtil.screenWidth(getActivity()) * ScreenFit.dp2px_(getActivity(), 211) / ScreenFit.dp2px_(getActivity(), 375);
                } else if (isConfiguration) {
                    layoutParams.height = DensityUtil.screenWidth(getActivity()) * ScreenFit.dp2px_(getActivity(), 211) / ScreenFit.dp2px_(getActivity(), 375);
                } else {
                    // A tablet that started in landscape and shrinks the player from back handling
                    // gets a fixed 211 dp height instead of a width-based one.
                    layoutParams.height = ScreenFit.dp2px_(getActivity(), 211);
                }
            } else {
                layoutParams.height = DensityUtil.screenWidth(getActivity()) * ScreenFit.dp2px_(getActivity(), 211) / ScreenFit.dp2px_(getActivity(), 375);
            }

            // Leaves full screen by restoring the recorded system UI flags.
            DeviceSettingUtils.setScreenFull(getActivity().getWindow(), false, mUiOptions);

        } else {

            isFullScreen = true;

            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            DeviceSettingUtils.setScreenFull(getActivity().getWindow(), true, mUiOptions);

        }

        // Reapplies the edited params so the new height takes effect.
        mViewBinding.detailGamePlayerContainer.setLayoutParams(layoutParams);


    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Copies the new orientation into the resources' configuration so later reads of it see
        // the change.
        getActivity().getResources().getConfiguration().orientation = newConfig.orientation;

        // Portrait shrinks the player and leaves full screen; any other orientation makes it full
        // screen.
        resolvePlayer((newConfig.orientation == Configuration.ORIENTATION_PORTRAIT), true);

    }


}
