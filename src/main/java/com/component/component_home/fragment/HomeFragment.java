/*
 * Runs the home tab screen: a pager of channel pages with a title indicator, a rolling notice bar,
 * a daily start-window popup, an app update dialog, a login-days popup for a time-limited
 * activity, and routing for tapped push messages. The view model is built with this fragment as
 * its page view, so each fetch started here comes back through one of the page-view callbacks,
 * which reads the answer from pageModel(). Channel data flows from fetchHomeChannelData into
 * refreshHomeChannel, which filters tabs against the per-user banners flags and then starts the
 * notice fetch and either the popup path or the update check. checkAppUpdateFlag is set before
 * every checkAppUpdate call and never cleared here, so each instance requests the update check at
 * most once. finalAllTabDataList and currentSelectObjectId are shared by refreshHomeChannel,
 * onSelected and doSelectTab to keep the selected tab across refreshes.
 */
package com.component.component_home.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.component.component_common.utils.CommonUtils;
import com.component.component_detail_export.DetailActivityServiceManager;
import com.component.component_home.HomeActivity;
import com.component.component_home.HomeConstant;
import com.component.component_home.HomeRouterNavigateManager;
import com.component.component_home.R;
import com.component.component_home.adapter.ChannelAdapter;
import com.component.component_home.adapter.HomeChannelIndicatorAdapter;
import com.component.component_home.databinding.LayoutHomeFragmentBinding;
import com.component.component_home.fragment.model.ActivitiesInfoModel;
import com.component.component_home.model.HomeChannelModel;
import com.component.component_home.model.HomeChannelStatusModel;
import com.component.component_home.model.HomeNotifyModel;
import com.component.component_home.model.StartWindowModel;
import com.component.component_home.model.UpdateAppModel;
import com.component.component_home_export.HomeServiceManager;
import com.component.component_home_export.OnBottomTabChangedListener;
import com.component.component_home_export.OnPrivacyAgreeBtnClickListener;
import com.component.component_home_export.model.ActivitiesLoginDaysModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.component_mine_export.db.IDatabaseHandleListener;
import com.component.component_mine_export.db.pushMsg.PushMsgModel;
import com.component.component_mine_export.db.pushMsg.PushMsgRepository;
import com.component.component_share.SharePushSDK;
import com.component.component_share.push.IPushMessageClickListener;
import com.component.component_share.push.IRegisterPushServiceCallback;
import com.component.component_share.push.model.PushMessageModel;
import com.component.module_base.BaseApp;
import com.component.module_base.page.BaseFragment;
import com.component.module_base.utils.ActivityUtils;
import com.component.module_base.utils.AppUtils;
import com.component.module_base.utils.DateUtils;
import com.component.module_base.utils.ExtCache;
import com.component.module_base.utils.PermissionUtils;
import com.component.module_base.utils.ToastUtils;
import com.component.module_base.utils.UpdateAppUtils;
import com.component.module_base.view.indicator.ViewPagerHelper;
import com.component.module_base.view.indicator.buildins.commonnavigator.CommonNavigator;
import com.component.module_base.view.indicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.githang.statusbar.StatusBarCompat;
import com.lanmerel.tv.framework.MainLooper;
import com.lanmerel.tv.framework.dialog.EDialog;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.log.L;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import lanmerel.tv.cache.CacheHelper;
import lanmerel.tv.json.JSON;

/**
 * Registered under a router path and acts as its own page view, privacy-consent listener,
 * indicator title listener, push registration and push click callback, click listener for the
 * header views and bottom tab listener.
 */
@Route(path = "/home/HomeFragment")
public class HomeFragment extends BaseFragment<HomeFragmentPageViewModel, LayoutHomeFragmentBinding>
        implements HomeFragmentPageView, OnPrivacyAgreeBtnClickListener, CommonPagerTitleView.OnPagerTitleChangeListener,
        IRegisterPushServiceCallback, IPushMessageClickListener, View.OnClickListener, OnBottomTabChangedListener {

    public static final String TAG = "HomeFragment";

    /**
     * Latest channel answer; refreshHomeChannel replaces its navbar with the filtered tab list,
     * and both adapters and onSelected read that filtered navbar.
     */
    public HomeChannelModel channelModel;
    /**
     * Created on the first refreshHomeChannel and reused afterwards, so later refreshes only swap
     * its model and notify it.
     */
    public ChannelAdapter channelAdapter;
    /**
     * Created once together with the navigator and ViewPagerHelper binding; later refreshes only
     * hand it the new model.
     */
    public HomeChannelIndicatorAdapter channelIndicatorAdapter;

    /**
     * True only when the last notice answer carried a non-empty rolling message; onSelected reads
     * it.
     */
    public boolean hasNotifyMsg;
    /**
     * Guard for the update check: every path sets it to true right before calling checkAppUpdate,
     * and nothing here resets it.
     */
    public boolean checkAppUpdateFlag = false;
    /**
     * Lets the login flag view be made visible only once per fragment instance, so it does not
     * come back after the login-days popup hides it.
     */
    public boolean isRedDotViewShowed;
    /**
     * Set from the activities info answer; it gates logo clicks and the login-days popup.
     */
    public boolean isDuringInActivities;
    /**
     * ExtCache key holding the millisecond time the start-window popup was last dismissed,
     * compared with DateUtils.isToday to allow one popup per day.
     */
    public static final String KEY_POPUP_TIME = "key_popup_time";
    /**
     * ExtCache key holding the millisecond time the notice bar close button was last pressed.
     */
    public static final String KEY_NOTIFY_TIME = "key_notify_time";
    /**
     * Bundle key under which currentSelectObjectId is saved and restored.
     */
    public static final String KEY_TAB_ID = "key_tab_id";
    /**
     * linkObjId of the tab to keep selected; written by onSelected, doSelectTab and state restore,
     * and matched against finalAllTabDataList to pick a pager position.
     */
    public String currentSelectObjectId;
    /**
     * Ordered tab list behind the pager; cleared and refilled on each successful refresh, so a
     * position in the pager is an index into this list.
     */
    public final List<HomeChannelModel.DataBean.NavbarBean> finalAllTabDataList = new ArrayList<>();

    /**
     * Per-channel display switches from the channel status answer; null until
     * observeHomeChannelStatus first succeeds, and kept as is when a later status answer is null.
     */
    public List<HomeChannelStatusModel.DataBean.BannersBean> banners;
    /**
     * Navbar entry whose layout contains App_Start_Window; it is never shown as a tab. It is only
     * assigned, not cleared, so it keeps the last such entry seen across refreshes.
     */
    public HomeChannelModel.DataBean.NavbarBean startWindowData;

    @Override
    public HomeFragmentPageViewModel createViewModel() {
        // Passing this as the page view is what routes every fetch result back into this
        // fragment's callbacks; getActivity() must be non-null at this point.
        return new HomeFragmentPageViewModel(getActivity().getApplication(), this, new HomeFragmentPageModel());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The selected tab id is saved so that a restored instance starts with the same
        // currentSelectObjectId.
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TAB_ID, currentSelectObjectId);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The bundle is null on a first creation, in which case the field keeps its current value.
        if(null != savedInstanceState) {
            currentSelectObjectId = savedInstanceState.getString(KEY_TAB_ID);
        }
    }

    @Override
    public void doCreate(@Nullable Bundle savedInstanceState) {

        // On first use nothing is fetched or initialised yet; onAgreeBtnClick runs the same
        // start-up sequence once the user accepts the privacy terms.
        if(HomeServiceManager.getHomeService().getFirstUseFlag()) {
            HomeServiceManager.getHomeService().setOnPrivacyAgreeBtnClickListener(HomeFragment.this);
        } else {

            // The answer arrives in refreshHomeChannel.
            mViewModel.fetchHomeChannelData();

            // 初始化友盟分享sdk和推送sdk的相关信息
            SharePushSDK.initUmeng(getActivity().getApplicationContext(), "YOUR_UMENG_APP_KEY",
                    "YOUR_UMENG_MESSAGE_SECRET", "Google Play", "com.talmetec");

            SharePushSDK.initWXShare(getActivity(), "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");

            // Registration results come back to onRegisterSuccess or onRegisterFailure, which only
            // log them.
            SharePushSDK.registerUmengPushService(getActivity().getApplicationContext(), HomeFragment.this);

            // 处理推送消息的点击
            SharePushSDK.dealUmengPushMessage(getActivity().getApplicationContext(), this);
        }

        // 添加底部tab切换的监听
        HomeServiceManager.getHomeService().addOnBottomTabChangedListener(this);
    }

    @Override
    public void doCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All six header views share onClick, which tells them apart by view id.
        mViewBinding.homeNotifyCloseBtn.setOnClickListener(this);
        mViewBinding.homeFragmentChannelSetting.setOnClickListener(this);
        mViewBinding.homeFragmentTopSearchView.setOnClickListener(this);
        mViewBinding.homeFragmentTopScanImg.setOnClickListener(this);
        mViewBinding.homeFragmentTopFilterImg.setOnClickListener(this);
        mViewBinding.homeFragmentLogoView.setOnClickListener(this);

        // 获取首页活动日期信息
        mViewModel.fetchActivitiesInfoData();
    }

    @Override
    public void doStart() {

    }

    @Override
    public void doResume() {

    }

    @Override
    public void doPause() {

    }

    @Override
    public void doStop() {
        // Only logs; no state is released on stop.
        L.e(TAG, "---doStop---");
    }

    @Override
    public void doDestroy() {
        L.e(TAG, "---doDestroy---");
        // Undoes the registration made in doCreate so the home service stops calling back into a
        // destroyed fragment.
        HomeServiceManager.getHomeService().getOnBottomTabChangedListeners().remove(this);
    }

    @Override
    public void doDestroyView() {
        L.e(TAG, "---doDestroyView---");
    }

    @Override
    public void doUserVisibleHint(boolean isVisible) {
        L.e(TAG, "---doUserVisibleHint---");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the channel settings page opened with this request code and finished with RESULT_OK
        // is handled; other results are ignored.
        if(requestCode == HomeConstant.HOME_JUMP_CHANNEL_LIKE_SETTING_PAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // 如果更换的频道改变了的话，需要调用接口获取频道状态值
            boolean updateChannelFlag = null != data ? data.getBooleanExtra("updateChannelFlag", false) : false;
            if(updateChannelFlag) {
                // 更换了频道和排序，需要去更新数据
                // 频道状态值查询
                String userId = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name());
                // The user id is filled into the banner URL template, so the status answer holds
                // this user's channel switches.
                String bannerUrl = String.format(HomeConstant.HOME_BANNER_LIST_REQUEST_URL, userId);
                // The answer reaches observeHomeChannelStatus, which then refetches channel data
                // so the tabs are rebuilt with the new switches.
                mViewModel.fetchHomeChannelStatusData(bannerUrl);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1000 is the request code onClick uses when asking for the camera permission after a
        // refusal.
        if(requestCode == 1000) {
            // 处理相机授权后回调的方法
            PermissionUtils.onRequestMultiplePermissionsResult(getActivity(), permissions, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    MineFragmentServiceManager.navigateScanQRCodePage(getActivity());
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    ToastUtils.showToast(getActivity(), "請授權相機權限", Gravity.CENTER);
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDoNotAsk(String... permission) {
                    ToastUtils.showToast(getActivity(), "onUserHasAlreadyTurnedDownAndDoNotAsk", Gravity.CENTER);
                }
            });
        }
    }

    @Override
    public void observeHomeChannelStatus() {
        // Both outcomes refetch channel data; the only difference is whether banners is replaced
        // first.
        HomeChannelStatusModel statusModel = mViewModel.pageModel().getHomeChannelStatusModel();
        if(null == statusModel) {
            // 频道状态值接口获取不到数据，重新调用接口
            mViewModel.fetchHomeChannelData();
            return;
        }

        // getData() is used without a null check, so a status answer without data fails here.
        banners = statusModel.getData().getBanners();

        mViewModel.fetchHomeChannelData();
    }

    @Override
    public void refreshHomeChannel() {
        // Reads the answer of the last fetchHomeChannelData; this method is the single place where
        // tabs, adapters and selection are rebuilt.
        channelModel = mViewModel.pageModel().getHomeChannelModel();
        L.e(TAG, "refreshHomeChannel:::channelModel--->>>" + channelModel);
        // With no answer or no view binding the method returns before touching the tabs or
        // starting any follow-up fetch.
        if(null == channelModel || null == mViewBinding) return;
        List<HomeChannelModel.DataBean.NavbarBean> navbarBeanList = channelModel.getData().getNavbar();
        // An empty navbar also returns early, before the clear below, so the previous tabs stay as
        // they were.
        if(null == navbarBeanList || navbarBeanList.size() == 0) return;
        List<HomeChannelModel.DataBean.NavbarBean> temDatas = new ArrayList<>();
        // The tabs are rebuilt from this answer, so the previous answer's tabs go first.
        finalAllTabDataList.clear();
        // Entry 0 always becomes the first tab; every later entry is either taken as the
        // start-window data or held in temDatas as a candidate tab.
        for(int i = 0; i < navbarBeanList.size(); i++) {
            // navbar第一个为固定的tab，必须显示
            if(i == 0) {
                finalAllTabDataList.add(navbarBeanList.get(0));
            } else {
                // getLayout() is dereferenced for every entry after the first, so those entries
                // must have a non-null layout.
                if(navbarBeanList.get(i).getLayout().contains("App_Start_Window")) {
                    // 如果该item的layout为开始窗
                    startWindowData = navbarBeanList.get(i);
                } else {
                    temDatas.add(navbarBeanList.get(i));
                }
            }
        }

        L.e(TAG, "banners--->>>" + banners);

        // 根据登录状态值去判断展示何种tab
        String userId = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name());
        // Example: navbar A, B (start window), C, D. Logged out, or no banners, gives A, C, D.
        // Logged in with banners D=true then C=false gives A, D, because the order follows
        // banners, not the navbar.
        if (null == banners || banners.size() == 0 || TextUtils.isEmpty(userId)) {
            // 非登录用户或无频道状态值，展示所有tab
            finalAllTabDataList.addAll(temDatas);
        } else {
            // 登录用户需要根据频道状态值开关处理tab列表
            for (int j = 0; j < banners.size(); j++) {
                // 只展示开关为on的频道
                if (TextUtils.equals("true", banners.get(j).getDisplay())) {
                    // 构建一个假的NavbarBean对象
                    HomeChannelModel.DataBean.NavbarBean tempBean = new HomeChannelModel.DataBean.NavbarBean();
                    // A banner whose display is not the exact string true is skipped, so its
                    // channel gets no tab.
                    String linkObjId = banners.get(j).getLinkObjId();
                    tempBean.setLinkObjId(linkObjId);
                    // 根据linkObjId去定位tab
                    int indexOf = temDatas.indexOf(tempBean);
                    if (indexOf >= 0) {
                        finalAllTabDataList.add(temDatas.get(indexOf));
                    }
                }
            }
        }

        // The navbar is replaced by a copy of the filtered list, so both adapters and onSelected
        // index into finalAllTabDataList's entries, and the pager keeps the previous list until its
        // delayed refresh below.
        channelModel.getData().setNavbar(new ArrayList<>(finalAllTabDataList));
        // 更新指示器数据
        if (null == channelIndicatorAdapter) {
            // First refresh only: the indicator adapter, navigator and pager binding are created
            // once and reused afterwards.
            channelIndicatorAdapter = new HomeChannelIndicatorAdapter();
            channelIndicatorAdapter.bind(mViewBinding.tabViewpager);
            channelIndicatorAdapter.setHomeChannelModel(channelModel);
            channelIndicatorAdapter.setOnPagerTitleChangeListener(HomeFragment.this);
            CommonNavigator navigator = new CommonNavigator(getContext());
            // Horizontal padding of 20 dp each side and 30 dp between titles, converted to pixels
            // for this screen.
            navigator.setLeftPadding(ScreenFit.dp2px_(getContext(), 20.0f));
            navigator.setRightPadding(ScreenFit.dp2px_(getContext(), 20.0f));
            navigator.setSpacing(ScreenFit.dp2px_(getContext(), 30));
            navigator.setAdapter(channelIndicatorAdapter);


            mViewBinding.homeFragmentPageIndicator.setNavigator(navigator);
            // 预加载
            mViewBinding.tabViewpager.setOffscreenPageLimit(channelIndicatorAdapter.getCount());
            // Links the indicator to the pager so page changes move the indicator and reach
            // onSelected and onDeselected.
            ViewPagerHelper.bind(mViewBinding.homeFragmentPageIndicator, mViewBinding.tabViewpager);
        } else {
            // 刷新指示器
            channelIndicatorAdapter.setHomeChannelModel(channelModel);
            channelIndicatorAdapter.notifyDataSetChanged();
        }
        // 更新主体数据
        if (null == channelAdapter) {
            // Child fragment manager, so channel pages belong to this fragment rather than to the
            // activity.
            channelAdapter = new ChannelAdapter(getActivity(), getChildFragmentManager());
            channelAdapter.setHomeChannelModel(channelModel);
            channelAdapter.bind(mViewBinding.tabViewpager, mViewModel);
            // On the first adapter no reselection is done; the pager starts at its default
            // position.
            mViewBinding.tabViewpager.setAdapter(channelAdapter);
        } else {
            int selectPos = 0;
            // Last match wins; with no match selectPos stays 0, the fixed first tab. Example: list
            // A, D and currentSelectObjectId D gives position 1.
            for (int i = 0; i < finalAllTabDataList.size(); i++) {
                if (TextUtils.equals(finalAllTabDataList.get(i).getLinkObjId(), currentSelectObjectId)) {
                    selectPos = i;
                }
            }
            int finalSelectPos = selectPos;
            // After 50 ms the pager is moved to the saved position first, then the page limit is
            // reset and the adapter gets the new model and is notified.
            MainLooper.postDelayed_(new Runnable() {
                @Override
                public void run() {
                    mViewBinding.tabViewpager.setCurrentItem(finalSelectPos);
                    // 预加载
                    mViewBinding.tabViewpager.setOffscreenPageLimit(channelIndicatorAdapter.getCount());
                    channelAdapter.setHomeChannelModel(channelModel);
                    channelAdapter.notifyDataSetChanged();
                }
            }, 50);
        }
        // 获取首页通知数据
        mViewModel.fetchHomeNotifyData();

        // Without start-window data only the update check remains, and it runs at most once.
        if(startWindowData == null) {
            if(!checkAppUpdateFlag) {
                checkAppUpdateFlag = true;
                mViewModel.checkAppUpdate(getContext()); // 检查app更新
            }
            return;
        }
        // 启动app需要检查App更新
        boolean firstUseFlag = HomeServiceManager.getHomeService().getFirstUseFlag();
        L.e(TAG, "firstUseFlag--->>>" + firstUseFlag);
        // During first use neither the popup nor the update check starts from this refresh.
        if(!firstUseFlag) {
            // 弹出广告弹窗
            // 一天只能弹出一个弹窗
            long lastPopupTime = ExtCache.getLong(KEY_POPUP_TIME);
            L.e(TAG, "DateUtils.isToday(lastPopupTime)--->>>" + DateUtils.isToday(lastPopupTime));
            // Example: a popup dismissed earlier today skips straight to the update check; one
            // dismissed on an earlier day lets the start-window data be fetched.
            if(!DateUtils.isToday(lastPopupTime)) {
                // 请求app开始屏数据
                String jsonUrl = startWindowData.getJsonUrl();
                // The answer arrives in performPopupStartWindow, which checks for updates once the
                // popup is dismissed or when it has nothing to show.
                mViewModel.fetchAppStartWindowData(jsonUrl);
            } else {
                // 检查app更新
                if(!checkAppUpdateFlag) {
                    checkAppUpdateFlag = true;
                    mViewModel.checkAppUpdate(getContext());
                }
            }
        }
    }

    @Override
    public void refreshHomeNotifyView() {
        // Reads the answer of the last fetchHomeNotifyData call made by refreshHomeChannel.
        HomeNotifyModel notifyModel = mViewModel.pageModel().getHomeNotifyModel();
        if(null == notifyModel) return;

        // 缓存下配置数据
        CacheHelper.getDisk().put("config_data", notifyModel.getData());
        // 记录通知数据
        String rollingMessage = notifyModel.getData().getRollingMessage();
        if(!TextUtils.isEmpty(rollingMessage)) {
            hasNotifyMsg = true;
            mViewBinding.homeNotifyContent.setText(rollingMessage);
            // 开启文字滚动
            mViewBinding.homeNotifyContent.setSelected(true);
            if(DateUtils.isToday(ExtCache.getLong(KEY_NOTIFY_TIME))) {
                // 今天已关闭过通知栏，不显示
                mViewBinding.homeNotifyContainer.setVisibility(View.GONE);
            } else {
                mViewBinding.homeNotifyContainer.setVisibility(View.GONE);
            }
        } else {
            // Cleared so onSelected treats the notice as absent.
            hasNotifyMsg = false;
            // 如果没有通知，隐藏本地已有的通知
            mViewBinding.homeNotifyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void performPopupStartWindow() {
        // Uses only the first element of the first component; startWindowModel and its data are
        // dereferenced without null checks.
        StartWindowModel startWindowModel = mViewModel.pageModel().getStartWindowModel();
        List<StartWindowModel.DataBean.CompsBean> comps = startWindowModel.getData().getComps();
        // Every early return below first runs the update check, so an empty start window still
        // leads to it.
        if(null == comps || comps.size() == 0) {
            if(!checkAppUpdateFlag) {
                checkAppUpdateFlag = true;
                mViewModel.checkAppUpdate(getContext());
            }
            return;
        }
        List<StartWindowModel.DataBean.CompsBean.ElementsBean> elements = comps.get(0).getElements();
        if(null == elements || elements.size() == 0) {
            if(!checkAppUpdateFlag) {
                checkAppUpdateFlag = true;
                mViewModel.checkAppUpdate(getContext());
            }
            return;
        }

        // 弹出广告弹窗
        StartWindowModel.DataBean.CompsBean.ElementsBean elementsBean = elements.get(0);
        if(null == elementsBean) {
            // 如果开始窗数据为null，检查app更新
            if(!checkAppUpdateFlag) {
                checkAppUpdateFlag = true;
                mViewModel.checkAppUpdate(getContext());
            }
            return;
        }
        // Full-screen dialog sized to the display's width and height in pixels, with background
        // colour 0.
        EDialog.build(R.layout.layout_popup)
                .setBgColor(0)
                .setWidth(getActivity().getResources().getDisplayMetrics().widthPixels)
                .setHeight(getActivity().getResources().getDisplayMetrics().heightPixels)
                .build(getContext())
                .onClickListener((view, dialog) -> {
                    // Close and image clicks both end at the dismiss call below, so tapping the
                    // image also closes the popup and records the time.
                    if(view.getId() == R.id.close) {
                        dialog.dismiss();
                    } else if(view.getId() == R.id.img) {
                        // linkType 1：vod 3：webView
                        // 根据linkType的类型去判断跳转到哪里
                        switch (elementsBean.getLinkType()) {
                            case 1: // Vod
                                // 跳转到详情页(纯图片无需跳转)
                                if(!TextUtils.equals(elementsBean.getLayout(), "UTV_App_Page_Detail_HMVOD")) {
                                    DetailActivityServiceManager.navigateVodDetailPage(elementsBean.getJsonUrl(), elementsBean.getLayout(), "", "", 0);
                                }
                                break;
                            case 3: // Web
                                // 跳转到h5页面
                                MineFragmentServiceManager.navigateCommonWebPage(elementsBean.getJsonUrl(), "", "5");
                                break;
                        }
                    }

                    dialog.dismiss();

                }, R.id.img, R.id.close)
                .onShowListener(dialog -> {
                    ImageView viewById = dialog.findViewById(R.id.img);
                    ImageView close = dialog.findViewById(R.id.close);
                    // Loading is posted to the image view and skipped once the activity is
                    // finishing.
                    viewById.post(new Runnable() {
                        @Override
                        public void run() {
                            if(getActivity().isFinishing()) return;

                            // Corners rounded with a 20 pixel radius; both loads use the
                            // application context.
                            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
                            Glide.with(getActivity().getApplicationContext())
                                    .load(elementsBean.getContentImage())
                                    .apply(requestOptions)
                                    .into(viewById);
                            Glide.with(getActivity().getApplicationContext())
                                    .load(R.drawable.home_ic_close)
                                    .into(close);
                        }
                    });
                })
                .onDismissListener(dialog -> {
                    // The daily limit is counted from dismissal, which is also what starts the
                    // update check.
                    ExtCache.setLong(KEY_POPUP_TIME, System.currentTimeMillis());
                    // 检查app更新
                    if(!checkAppUpdateFlag) {
                        checkAppUpdateFlag = true;
                        mViewModel.checkAppUpdate(getContext());
                    }
                })
                .show();
    }

    @Override
    public void onCheckAppUpdate() {
        // Reads the answer of the last checkAppUpdate call.
        UpdateAppModel updateAppModel = mViewModel.pageModel().getUpdateAppModel();
        if(null == updateAppModel) return;
        // Only a code of 200 with a non-empty list shows the dialog; the first list entry decides
        // its kind.
        if(updateAppModel.getCode() != 200) return;
        List<UpdateAppModel.DataBean> data = updateAppModel.getData();
        if(null == data || data.size() == 0) {
            // 已经是更新过的，不需要操作
            return;
        }

        // Example: type 1 gives the optional dialog with later and now buttons, and any other
        // value gives the forced dialog with a single button.
        int type = data.get(0).getType();
        // 更新对话框展示
        EDialog.build(R.layout.layout_update_dialog)
                .setBgColor(Color.parseColor("#00000000"))
                .setBgRadius(ScreenFit.dp2px_(getContext(), 20), ScreenFit.dp2px_(getContext(), 20), ScreenFit.dp2px_(getContext(), 20), ScreenFit.dp2px_(getContext(), 20))
                .setWidth(ScreenFit.dp2px_(getContext(), 264))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .build(ActivityUtils.getInstance().getCurrentActivity())
                .canceledOnTouchOutside(false)
                .onShowListener(dialog -> {
                    // type == 1 普通更新
                    // 其他值 强制更新
                    TextView titleTxt = dialog.findViewById(R.id.update_dialog_title_txt);
                    TextView msgTxt = dialog.findViewById(R.id.update_dialog_msg_txt);
                    LinearLayout selectBtnContainer = dialog.findViewById(R.id.update_dialog_select_btn_container);
                    TextView forceBtn = dialog.findViewById(R.id.update_dialog_force_btn);
                    // The layout holds both button sets; only one is made visible.
                    if(type == 1) {
                        selectBtnContainer.setVisibility(View.VISIBLE);
                        forceBtn.setVisibility(View.GONE);

                        titleTxt.setText(getActivity().getResources().getString(R.string.update_dialog_title2));
                        msgTxt.setText(getActivity().getResources().getString(R.string.update_dialog_msg2));
                    } else {
                        // 强制更新
                        selectBtnContainer.setVisibility(View.GONE);
                        forceBtn.setVisibility(View.VISIBLE);
                        titleTxt.setText(getActivity().getResources().getString(R.string.update_dialog_title1));
                        msgTxt.setText(getActivity().getResources().getString(R.string.update_dialog_msg1));
                    }

                    // 禁用物理返回键
                    dialog.onKeyListener((dialog1, keyCode, event) -> {
                        // The back key is swallowed in both kinds of dialog, and touches outside
                        // do not cancel it, so in the optional dialog only the later button
                        // dismisses it.
                        if(keyCode == KeyEvent.KEYCODE_BACK){
                            return true;  // 禁用掉返回键
                        }
                        return false;
                    });

                })
                .onClickListener((view, dialog) -> {
                    // Both update buttons open this app's page in the market app and leave the
                    // dialog open.
                    if(view.getId() == R.id.update_dialog_force_btn || view.getId() == R.id.update_dialog_now_btn) { // 现在更新或者强制更新按钮
                        // 前往google play
                        String googlePkg = UpdateAppUtils.MarketPKG.GOOGLE.getPkg();
                        String packageName = getActivity().getPackageName();
                        UpdateAppUtils.jump2Market(getContext(), googlePkg, packageName);
                    } else if(view.getId() == R.id.update_dialog_later_btn) { // 稍后更新
                        dialog.dismiss();
                    }
                }, R.id.update_dialog_force_btn, R.id.update_dialog_later_btn, R.id.update_dialog_now_btn)
                .show();
    }

    @Override
    public void onFetchActivitiesInfoDataObserver() {
        // Reads the answer of the fetch started in doCreateView.
        ActivitiesInfoModel activitiesInfoModel = mViewModel.pageModel().getActivitiesInfoModel();
        // A missing answer, a code other than 200, null data or an empty start time all count as
        // no activity running.
        if(null == activitiesInfoModel || activitiesInfoModel.getCode() != 200 || activitiesInfoModel.getData() == null || TextUtils.isEmpty(activitiesInfoModel.getData().getActivityStartTime())) {
            // 不在活动期间
            isDuringInActivities = false;
            return;
        }
        // 当前在活动期间
        isDuringInActivities = true;
        // The home service is updated only on this path; when no activity is running it keeps
        // whatever it held before.
        HomeServiceManager.getHomeService().setIsInActivities(isDuringInActivities);

        // 活动开始时间
        String activityStartTime = activitiesInfoModel.getData().getActivityStartTime();
        HomeServiceManager.getHomeService().setActivitiesStartTime(activityStartTime);
        // 活动结束时间
        String activityEndTime = activitiesInfoModel.getData().getActivityEndTime();
        HomeServiceManager.getHomeService().setActivitiesEndTime(activityEndTime);
        // The answer arrives in onFetchActivitiesLoginDaysDataObserver.
        mViewModel.fetchActivitiesLoginDaysData();
    }

    @Override
    public void onFetchActivitiesLoginDaysDataObserver() {
        // 登录日期数据返回后时，把Logo图标设置为可点击
        mViewBinding.homeFragmentLogoView.setClickable(true);
        ActivitiesLoginDaysModel activitiesLoginDaysModel = mViewModel.pageModel().getActivitiesLoginDaysModel();

        if(null == activitiesLoginDaysModel 
                || activitiesLoginDaysModel.getCode() != 200
                || activitiesLoginDaysModel.getData() == null) {
            return;
        }

        // getDays() is read before the activity check, but it is only used when an activity is
        // running.
        int days = activitiesLoginDaysModel.getData().getDays();

        if(!isDuringInActivities) {
            // 不在活动期间
            return;
        }

        // Shown once; the popup's dismiss callback hides it and the flag keeps it from being shown
        // again.
        if(!isRedDotViewShowed) {
            isRedDotViewShowed = true;
            mViewBinding.homeFragmentLoginFlagView.setVisibility(View.VISIBLE);
        }

        // 显示累积登录天数弹窗
        HomeServiceManager.getHomeService().showLoginDaysPopup(mViewBinding.homeFragmentLogoView, String.format(getContext().getResources().getString(R.string.home_login_days_str), days), () -> {
            L.e(TAG, "登录天数弹窗消失");
            if(mViewBinding.homeFragmentLoginFlagView.getVisibility() == View.VISIBLE) {
                mViewBinding.homeFragmentLoginFlagView.setVisibility(View.GONE);
            }
        });
    }

    // 如果同意政策隐私条例的话，就去初始化友盟相关sdk和请求首页频道数据
    @Override
    public void onAgreeBtnClick() {
        L.e(TAG, "--------onAgreeBtnClick--------");
        // Same start-up sequence as doCreate's non-first-use branch, started once the privacy
        // terms are accepted.
        mViewModel.fetchHomeChannelData();

        // 初始化友盟分享sdk
        SharePushSDK.initUmeng(getActivity().getApplicationContext(), "YOUR_UMENG_APP_KEY",
                "YOUR_UMENG_MESSAGE_SECRET", "Google Play", "com.talmetec");

        SharePushSDK.initWXShare(getActivity(), "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");

        SharePushSDK.registerUmengPushService(getActivity().getApplicationContext(), HomeFragment.this);

        // 处理推送消息的点击
        SharePushSDK.dealUmengPushMessage(getActivity(), this);

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onSelected(int index, int totalCount) {
        // index is a position in the filtered navbar, which matches finalAllTabDataList.
        L.e(TAG, "onSelected:::index--->>>" + index);
        // 判断是否需要消除通知条
        if(index == 0 && hasNotifyMsg) {
            if(DateUtils.isToday(ExtCache.getLong(KEY_NOTIFY_TIME))) {
                // 今天已关闭过通知栏，不显示
                mViewBinding.homeNotifyContainer.setVisibility(View.GONE);
            } else {
                mViewBinding.homeNotifyContainer.setVisibility(View.GONE);
            }
        } else {
            mViewBinding.homeNotifyContainer.setVisibility(View.GONE);
        }

        // 切换背景
        List<HomeChannelModel.DataBean.NavbarBean> navbar = channelModel.getData().getNavbar();
        // With an empty navbar neither the selected id nor the background changes.
        if(null == navbar || navbar.size() == 0) return;
        // Recording the id here lets a later refresh or state restore bring the same channel back.
        currentSelectObjectId = navbar.get(index).getLinkObjId();
        // Background images are tried in order: image 1 plain, image 2 blurred, image 3 plain; any
        // of them leaves the status bar transparent over it.
        String bgImage1 = navbar.get(index).getBgImage1();
        if(!TextUtils.isEmpty(bgImage1)) {
            Glide.with(getActivity()).load(bgImage1).into(mViewBinding.homeFragmentBgView);
            StatusBarCompat.setStatusBarColor(getActivity(), getActivity().getResources().getColor(R.color.transparent), false);
            return;
        }
        String bgImage2 = navbar.get(index).getBgImage2();
        if(!TextUtils.isEmpty(bgImage2)) {
            // 高斯模糊处理
            Glide.with(this).load(bgImage2)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(15, 4)))
                    .into(mViewBinding.homeFragmentBgView);
            StatusBarCompat.setStatusBarColor(getActivity(), getActivity().getResources().getColor(R.color.transparent), false);
            return;
        }
        String bgImage3 = navbar.get(index).getBgImage3();
        if(!TextUtils.isEmpty(bgImage3)) {
            Glide.with(this).load(bgImage3).into(mViewBinding.homeFragmentBgView);
            StatusBarCompat.setStatusBarColor(getActivity(), getActivity().getResources().getColor(R.color.transparent), false);
        } else {
            // No background image at all: the status bar gets the default colour instead of
            // transparent.
            Glide.with(this).load(bgImage1).into(mViewBinding.homeFragmentBgView);
            // 用默认的颜色值
            StatusBarCompat.setStatusBarColor(getActivity(), getActivity().getResources().getColor(R.color.color_1A1C1F), false);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // Only logs; the selection is tracked in onSelected.
        L.e(TAG, "onDeselected:::index--->>>" + index);
    }

    @Override
    public void onRegisterSuccess(String deviceToken) {
        // Only logged; the device token is not stored here.
        L.e(TAG, "友盟推送服務註冊成功:::deviceToken--->>>" + deviceToken);
    }

    @Override
    public void onRegisterFailure(String errCode, String errMsg) {
        L.e(TAG, "友盟推送服務註冊失敗:::errCode--->>>" + errCode + ":::errMsg--->>>" + errMsg);
    }

    /**推送消息UI标识，跳转映射配置
     * "Type_Home-首页"
     "Type_H5-web"
     "Type_Detail_Vedio-影片详情"*/
    @Override
    public void onPushMessageClick(PushMessageModel pushMessageModel) {
        // 处理推送消息点击事件后的业务
        L.e(TAG, "pushMessageModel--->>>" + JSON.toJson(pushMessageModel));
        // The model is logged before this null check, and nothing is routed or stored for a null
        // model.
        if(null == pushMessageModel) return;
        // Background and foreground take different routing paths; the message is stored in both.
        boolean runningForeground = AppUtils.isRunningForeground(BaseApp.applicationContext);
        L.e(TAG, "runningForeground--->>>" + runningForeground);
        // In the background the app is launched first, and routing waits until HomeActivity is
        // open. The runnable re-posts itself each second until that holds.
        if(!runningForeground) {
            // 应用处于后台
            // 强行拉起应用进程
            Intent launchIntent = BaseApp.applicationContext.getPackageManager().getLaunchIntentForPackage(BaseApp.applicationContext.getPackageName());
            // Starts the app with its launcher intent, then routes once HomeActivity is among the
            // opened activities.
            BaseApp.applicationContext.startActivity(launchIntent);
            // 延迟1秒再发送路由跳转动作
            MainLooper.postDelayed_(new Runnable() {

                @Override
                public void run() {
                    Activity topActivity = ActivityUtils.getInstance().getCurrentActivity();
                    L.e(TAG, "topActivity--->>>" + topActivity);
                    // A fresh start opens HomeActivity on top; a task brought back keeps it under
                    // the page that was on top.
                    boolean homeOpened = false;
                    // Scans every opened activity, not just the top one, for a HomeActivity.
                    for (Activity activity : ActivityUtils.getInstance().getOpenedActivityList()) {
                        homeOpened |= activity instanceof HomeActivity;
                    }
                    if(homeOpened) {
                        // An unknown type matches no case and opens nothing.
                        switch (pushMessageModel.getType()) {
                            case "Type_Home": // 首页
                                HomeServiceManager.navigateHomePage(getActivity(), null);
                                break;
                            case "Type_H5": // h5
                                // 打开h5页面需要挟带语言和用户标识
                                String url = pushMessageModel.getUrl();
                                if(!TextUtils.isEmpty(url)) {
                                    Uri uri = Uri.parse(url);
                                    String uriPath = uri.getPath();
                                    L.e(TAG, "uriPath--->>>" + uriPath);
                                    // Only URLs with this path get the language and user phone
                                    // values added; the foreground path adds neither.
                                    if(TextUtils.equals(uriPath, "/ctm-activity/h5")) {
                                        // A URL that already has a query gets the values joined
                                        // with an ampersand, otherwise a question mark starts the
                                        // query.
                                        if(url.contains("?")) {
                                            url += "&l=" + CacheHelper.getDisk().getAsString("LANG") + "&userId=" + MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name());
                                        } else {
                                            url += "?l=" + CacheHelper.getDisk().getAsString("LANG") + "&userId=" + MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name());
                                        }
                                    }
                                }
                                L.e(TAG, "url--->>>" + url);
                                MineFragmentServiceManager.navigateCommonWebPage(url, "", "10");
                                break;
                            case "Type_Detail_Vedio": // 影片详情
                                DetailActivityServiceManager.navigateVodDetailPage(pushMessageModel.getUrl(), pushMessageModel.getLayout(), "", "", 0);
                                break;
                            default:
                                break;
                        }
                    } else {
                        // 首页尚未启动，再延迟发送一次命令
                        MainLooper.postDelayed_(this, 1000);
                    }
                }
            }, 1000);

        } else {
            // 应用处于前台
            // 根据不同的消息体类型进行路由跳转
            switch (pushMessageModel.getType()) {
                // In the foreground routing happens at once and the URL is passed through
                // unchanged.
                case "Type_Home": // 首页
                    HomeServiceManager.navigateHomePage(getActivity(), null);
                    break;
                case "Type_H5": // h5
                    MineFragmentServiceManager.navigateCommonWebPage(pushMessageModel.getUrl(), "", "10");
                    break;
                case "Type_Detail_Vedio": // 影片详情
                    DetailActivityServiceManager.navigateVodDetailPage(pushMessageModel.getUrl(), pushMessageModel.getLayout(), "", "", 0);
                    break;
                default:
                    break;
            }
        }

        // 把推送消息数据本地持久化(无论应用是否在前台或后台都需要插入数据库)
        PushMsgModel pushMsgModel = new PushMsgModel();
        pushMsgModel.setMsg_id(pushMessageModel.getMsg_id());
        pushMsgModel.setTitle(pushMessageModel.getTitle());
        pushMsgModel.setImg(pushMessageModel.getImg());
        pushMsgModel.setLayout(pushMessageModel.getLayout());
        pushMsgModel.setTimeMills(pushMessageModel.getTimeMills());
        pushMsgModel.setType(pushMessageModel.getType());
        pushMsgModel.setUrl(pushMessageModel.getUrl());
        pushMsgModel.setText(pushMessageModel.getText());
        pushMsgModel.setClickFlag(false);

        // The result is only logged; a failed insert is not retried.
        PushMsgRepository.getInstance(getActivity()).insertPushMsg(pushMsgModel, new IDatabaseHandleListener<PushMsgModel>() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                L.e(TAG, "推送消息插入数据库成功");
            }

            @Override
            public void onFail() {
                super.onFail();
                L.e(TAG, "推送消息插入数据库失败");
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Logo clicks are ignored when repeated too fast or when no activity is running.
        if(id == R.id.home_fragment_logo_view) {
            if (CommonUtils.isFastClick()) return;
            if(!isDuringInActivities) {
                // 当前不在指定活动阶段内，不可点击
                return;
            }

            // 判断弹窗是否已经显示了，如果是的话。就需要取消弹窗
            if (HomeServiceManager.getHomeService().isShowLoginDaysPopup()) {
                HomeServiceManager.getHomeService().hideLoginDaysPopup();
                return;
            }
            // 接口返回前禁止再次点击
            mViewBinding.homeFragmentLogoView.setClickable(false);
            // 调用获取登录天数方法
            mViewModel.fetchActivitiesLoginDaysData();
        } else if(id == R.id.home_notify_close_btn) {
            // 记录通知栏关闭时间
            ExtCache.setLong(KEY_NOTIFY_TIME, System.currentTimeMillis());
            // 通知栏关闭
            mViewBinding.homeNotifyContainer.setVisibility(View.GONE);
        } else if(id == R.id.home_fragment_channel_setting) {
            // 首页频道与排序管理
            if(!MineFragmentServiceManager.getMineFragmentService().isLogged()) {
                // 未登录状态，点击进入登录页
                MineFragmentServiceManager.navigateLoginPage();
                return;
            }
            HomeRouterNavigateManager.navigateChannelLikeSettingPage(this, HomeConstant.HOME_JUMP_CHANNEL_LIKE_SETTING_PAGE_REQUEST_CODE);
        } else if(id == R.id.home_fragment_top_search_view) {
            HomeServiceManager.navigateSearchPage();
        } else if(id == R.id.home_fragment_top_scan_img) {
            // 动态申请权限
            PermissionUtils.checkPermission(getActivity(), Manifest.permission.CAMERA, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    MineFragmentServiceManager.navigateScanQRCodePage(getActivity());
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    // 再次请求权限
                    PermissionUtils.requestPermission(HomeFragment.this, Manifest.permission.CAMERA, 1000);
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDoNotAsk(String... permission) {
                    PermissionUtils.requestPermission(HomeFragment.this, Manifest.permission.CAMERA, 1000);
                }
            });
        } else if(id == R.id.home_fragment_top_filter_img) {
            // Opens the filter page with empty filter values and a localised title.
            HomeRouterNavigateManager.navigateFilterPage("", "", getActivity().getResources().getString(R.string.home_filter_str));
        }
    }

    @Override
    public void onBottomTabChanged(String tabName) {
        // 隐藏登录日期按钮弹窗
        HomeServiceManager.getHomeService().hideLoginDaysPopup();
    }

    /**
     * Selects the tab whose linkObjId equals columnId; with no match the pager stays on its
     * current item, and with several matches the last one wins.
     */
    public void doSelectTab(String columnId) {
        // Stored even when no tab matches, so a later refresh tries this id again.
        currentSelectObjectId = columnId;
        int selectPos = mViewBinding.tabViewpager.getCurrentItem();
        for(int i = 0; i < finalAllTabDataList.size(); i++) {
            if(TextUtils.equals(finalAllTabDataList.get(i).getLinkObjId(), currentSelectObjectId)) {
                selectPos = i;
            }
        }
        int finalSelectPos = selectPos;
        // Moved after the same 50 ms delay that refreshHomeChannel uses before changing the pager.
        MainLooper.postDelayed_(() -> {
            mViewBinding.tabViewpager.setCurrentItem(finalSelectPos);
        }, 50);
    }
}
