/*
 * Shows one home-screen channel as a vertical list. The channel's navbar entry arrives as a
 * serialized argument, and its jsonUrl is fetched through HomeChannelTabPageViewModel when the
 * view is created and on each pull-down. Every result comes back through homeTabDataObserver,
 * which rebuilds mCompsBeans and feeds it to a single HomeTabFragmentAdapter. The host calls bind
 * before data arrives so the adapter receives the outer ViewPager and HomeFragmentPageViewModel.
 * Visibility changes start page statistics through pageStart, and on tablets a bottom-tab switch
 * to the home page or a configuration change redraws the first list item after 50 ms.
 */
package com.component.component_home.fragment.home.page;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.component.component_home.R;
import com.component.component_home.adapter.RecyclerViewDivider;
import com.component.component_home.databinding.LayoutHomeChannelTabFragmentBinding;
import com.component.component_home.fragment.HomeFragmentPageViewModel;
import com.component.component_home.fragment.home.adapter.HomeTabFragmentAdapter;
import com.component.component_home.fragment.home.model.HomeTabModel;
import com.component.component_home.fragment.home.view.PullRefreshHeader;
import com.component.component_home.model.HomeChannelModel;
import com.component.component_home_export.HomeServiceManager;
import com.component.component_home_export.OnBottomTabChangedListener;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.BaseFragment;
import com.component.module_base.page.swipe.SmartSwipeRefresh;
import com.component.module_base.page.swipe.consumer.SlidingConsumer;
import com.component.module_base.utils.DevicesInfoUtils;
import com.lanmerel.tv.framework.MainLooper;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.log.L;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 首页频道tab页
 */
public class HomeChannelTabFragment extends BaseFragment<HomeChannelTabPageViewModel, LayoutHomeChannelTabFragmentBinding> implements HomeChannelTabPageView, OnBottomTabChangedListener {

    public static final String TAG = "HomeChannelTabFragment";
    /**
     * Wraps the recycler for pull-down refresh; it is created in doCreateView and told in
     * homeTabDataObserver that a load has finished.
     */
    public SmartSwipeRefresh smartSwipeRefresh;
    /**
     * 列表展示的数据
     */
    public List<HomeTabModel.DataBean.CompsBean> mCompsBeans = new ArrayList<>();
    /**
     * 频道的导航数据
     */
    public HomeChannelModel.DataBean.NavbarBean navbarBean;
    /**
     * 频道tab外界的viewpager对象
     */
    public ViewPager viewPager;
    /**
     * 频道涉及的mvvm<p>
     * 外界framgent页面通过调用bind(ViewPager viewPager, HomeFragmentPageViewModel homePageViewModel)赋值</>
     */
    public HomeFragmentPageViewModel homePageViewModel;
    /**
     * 是否显示给用户,当前bottom tab选中并且ViewPager的childItem当前页显示
     */
    public boolean isVisibleToUser = false;

    /**
     * Created on the first non-empty result and kept across view recreation; it stays null until
     * then, which the delayed tablet refreshes check before touching it.
     */
    public HomeTabFragmentAdapter homeTabFragmentAdapter;

    /**
     * 频道涉及的mvvm
     *
     * @param viewPager         外界的viewPager
     * @param homePageViewModel 外界的mvvm对象
     */
    public void bind(ViewPager viewPager, HomeFragmentPageViewModel homePageViewModel) {
        // Only stored here; homeTabDataObserver hands both values to the adapter when it creates
        // it, so a bind made after the first result does not reach that adapter.
        this.viewPager = viewPager;
        this.homePageViewModel = homePageViewModel;
    }

    @Override
    public HomeChannelTabPageViewModel createViewModel() {
        // The view model gets this fragment as its page view so it can call homeTabDataObserver
        // back, plus a fresh page model that will hold the parsed response.
        return new HomeChannelTabPageViewModel(getActivity().getApplication(), this, new HomeChannelTabPageModel());
    }

    @Override
    public void doCreate(@Nullable Bundle savedInstanceState) {
        // When this argument key is absent, navbarBean stays null and every fetch in this class is
        // skipped.
        navbarBean = (HomeChannelModel.DataBean.NavbarBean) getArguments().getSerializable("home_tab_channel_data_key");
        // doDestroy removes this same listener, so the registration lasts for the fragment's
        // lifetime.
        HomeServiceManager.getHomeService().addOnBottomTabChangedListener(this);
    }

    @Override
    public void doCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mViewBinding.homeTabFragmentRecycler.setLayoutManager(layoutManager);
        // With no item animator, notifyDataSetChanged and notifyItemChanged(0) redraw rows without
        // the default change animation.
        mViewBinding.homeTabFragmentRecycler.setItemAnimator(null);
        RecyclerViewDivider divider =new RecyclerViewDivider
                (getContext(),1, R.drawable.home_shape_252638_ltr20_rtr20, ScreenFit.dp2px_(getContext(),25.0f),Color.parseColor("#252638"));
        mViewBinding.homeTabFragmentRecycler.addItemDecoration(divider);
        if (navbarBean != null) {
            // refreshUI is true, so the first successful result always reaches homeTabDataObserver
            // even when it matches the cached copy.
            mViewModel.fetchHomeTabData(navbarBean.getJsonUrl(),true);
            // A visible state already stored by doUserVisibleHint before the view existed also
            // starts page statistics here.
            if (isVisibleToUser) {
                pageStart();
            }
        }

        // Only pull-down refresh is used: load more is disabled on the wrapper, onLoadMore is
        // empty, and the adapter also has load more turned off.
        smartSwipeRefresh = SmartSwipeRefresh.create(mViewBinding.homeTabFragmentRecycler, new SlidingConsumer().setRelativeMoveFactor(0.0f),
                false, false, 0.5f, 2.6f).setHeader(new PullRefreshHeader(mViewBinding.homeTabFragmentRecycler.getContext())).setDataLoader(new SmartSwipeRefresh.SmartSwipeRefreshDataLoader() {
            @Override
            public void onRefresh(SmartSwipeRefresh refreshWrapper) {
                //下拉刷新
                if (navbarBean != null) {
                    // Pull-down refetches with refreshUI true, so the list is rebuilt and
                    // finished(true) in homeTabDataObserver closes the header.
                    mViewModel.fetchHomeTabData(navbarBean.getJsonUrl(),true);
                }
            }

            @Override
            public void onLoadMore(SmartSwipeRefresh refreshWrapper) {
            }
        }).disableLoadMore();
    }

    @Override
    public void doDestroy() {
        HomeServiceManager.getHomeService().getOnBottomTabChangedListeners().remove(this);
    }

    @Override
    public void doDestroyView() {

    }

    @Override
    public void doStart() {

    }

    @Override
    public void doStop() {

    }

    @Override
    public void doResume() {

    }

    @Override
    public void doPause() {

    }

    /**
     * 页面对用户可见状态变化，可见时开始页面统计
     *
     * @param isVisibleToUser
     */
    @Override
    public void doUserVisibleHint(boolean isVisibleToUser) {
        // The flag is stored before the null check so doCreateView can still read it; without a
        // channel entry, nothing is logged or counted.
        this.isVisibleToUser = isVisibleToUser;
        if (navbarBean == null) {
            return;
        }
        L.e(TAG,"doUserVisibleHint:::isVisibleToUser--->>>"+isVisibleToUser+":::navbarBean.getTitle()--->>>"+navbarBean.getTitle());
        if (isVisibleToUser) {
            pageStart();
        }
    }

    /**
     * 数据返回后刷新列表
     */
    @Override
    public void homeTabDataObserver() {
        // Called first so the pull-down header finishes on every outcome, including failures,
        // where the view model sets the page model to null.
        smartSwipeRefresh.finished(true);
        HomeTabModel homeTabModel = mViewModel.pageModel().getHomeTabModel();
        // On null or empty data, the old list and adapter are left as they were.
        if (homeTabModel == null) {
            return;
        }
        List<HomeTabModel.DataBean.CompsBean> compsBeans = homeTabModel.getData().getComps();
        if (compsBeans == null || compsBeans.size() == 0) {
            return;
        }
        mCompsBeans.clear();

        //如果layout--->>>UTV_App_Horizontal_Big_Pic，将它的elements拆分到一条条item，每条item只有1个element
        if (!TextUtils.isEmpty(navbarBean.getBgImage1())) {
            //单独创建一个实例，设置背景
            HomeTabModel.DataBean.CompsBean compsBean_one = new HomeTabModel.DataBean.CompsBean();
            // When the channel has a first background image, a synthetic row with only this layout
            // set is placed at the top of the list.
            compsBean_one.setLayout("UTV_App_Column_Big_Bg");
            mCompsBeans.add(compsBean_one);
        }
        for (HomeTabModel.DataBean.CompsBean compsBean : compsBeans) {
            // For example, with a background image and comps [A, B], where B has this layout and
            // three elements, the list becomes background row, A, B with element 1, B with element
            // 2, B with element 3, then the no-more-data row: six rows. A comp of this layout with
            // null or empty elements adds no row.
            if (TextUtils.equals(compsBean.getLayout(), "UTV_App_Horizontal_Big_Pic")) {
                List<HomeTabModel.DataBean.CompsBean.ElementBean> elements = compsBean.getElements();
                if (elements != null && elements.size() > 0) {
                    for (int j = 0; j < elements.size(); j++) {
                        // Each split row copies the parent's display fields but not its elements
                        // list, and total is set to "1" to match its single element.
                        HomeTabModel.DataBean.CompsBean itemComp = new HomeTabModel.DataBean.CompsBean();
                        itemComp.setBgImage(compsBean.getBgImage());
                        itemComp.setIconImage(compsBean.getIconImage());
                        itemComp.setJsonUrl(compsBean.getJsonUrl());
                        itemComp.setLayout(compsBean.getLayout());
                        itemComp.setPages(compsBean.getPages());
                        itemComp.setSummary(compsBean.getSummary());
                        itemComp.setSummaryColor(compsBean.getSummaryColor());
                        itemComp.setTitle(compsBean.getTitle());
                        itemComp.setTitleColor(compsBean.getTitleColor());
                        itemComp.setTotal("1");
                        //single item
                        List<HomeTabModel.DataBean.CompsBean.ElementBean> elementsSingleItem = new ArrayList<>();
                        // The element object is the one from the response, placed in a new
                        // one-item list.
                        elementsSingleItem.add(elements.get(j));
                        itemComp.setElements(elementsSingleItem);
                        mCompsBeans.add(itemComp);
                    }
                }
            } else {
                mCompsBeans.add(compsBean);
            }
        }

        //列表末尾的没有更多数据项
        HomeTabModel.DataBean.CompsBean noMoreData = new HomeTabModel.DataBean.CompsBean();
        // Appended after every rebuild, so the last row is always this marker.
        noMoreData.setLayout("CTM_App_No_More_Data");
        mCompsBeans.add(noMoreData);
        if (homeTabFragmentAdapter == null) {
            homeTabFragmentAdapter = new HomeTabFragmentAdapter(getContext(), mCompsBeans);
            homeTabFragmentAdapter.setEnableLoadMore(false);
            //频道涉及到的mvvm对象
            homeTabFragmentAdapter.bind(viewPager, homePageViewModel);
            mViewBinding.homeTabFragmentRecycler.setAdapter(homeTabFragmentAdapter);
        } else if (mViewBinding.homeTabFragmentRecycler.getAdapter() != homeTabFragmentAdapter) {
            mViewBinding.homeTabFragmentRecycler.setAdapter(homeTabFragmentAdapter);
        } else {
            // The same adapter is already attached and its list was refilled in place, so a full
            // data-set change is signalled.
            homeTabFragmentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void pageStart() {
        // The statistics user id is refreshed from the mine service's telephone field before each
        // page start.
        getStat().setUserId(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        super.pageStart();
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets refresh item 0; the refresh is posted 50 ms later on the main looper and is
        // skipped if no adapter exists yet.
        if (DevicesInfoUtils.isTabletDevice(getContext())) {
            // 平板延迟刷新第一个item
            MainLooper.postDelayed_(() -> {
                if (homeTabFragmentAdapter != null) {
                    homeTabFragmentAdapter.notifyItemChanged(0);
                }
            }, 50L);
        }

    }

    /**
     * 底部tab切换到首页时，平板延迟刷新第一个item
     *
     * @param name
     */
    @Override
    public void onBottomTabChanged(String name) {
        // A detached fragment has no context and ignores tab changes.
        if (getContext() == null) {
            return;
        }
        if (!DevicesInfoUtils.isTabletDevice(getContext())) {
            return;
        }
        // Matches the tab by the home page string resource, so the name passed in must equal that
        // resolved text.
        if (TextUtils.equals(name, getContext().getResources().getString(R.string.home_page_str))) {
            if (DevicesInfoUtils.isTabletDevice(getContext())) {
                MainLooper.postDelayed_(() -> {
                    if (homeTabFragmentAdapter != null) {
                        homeTabFragmentAdapter.notifyItemChanged(0);
                    }
                }, 50L);
            }
        }
    }
}
