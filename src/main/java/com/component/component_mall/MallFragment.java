/*
 * Mall tab screen: a vertical list of mall components with pull-to-refresh and load-more, plus a
 * logo that toggles a login-days activity popup. The fragment is the view half of a
 * view/view-model pair. User actions call MallFragmentPageViewModel fetch methods, and results
 * come back through the MallFragmentPageView callbacks, which read the page model and update the
 * components list backing MallAdapter. The fragment stays registered with the home service as a
 * bottom-tab listener from doCreate to doDestroy. On tablets it redraws the first list item after
 * a configuration change or when the mall tab is selected.
 */
package com.component.component_mall;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_common.utils.CommonUtils;
import com.component.component_home_export.HomeServiceManager;
import com.component.component_home_export.OnBottomTabChangedListener;
import com.component.component_home_export.model.ActivitiesLoginDaysModel;
import com.component.component_mall.adapter.MallAdapter;
import com.component.component_mall.databinding.LayoutFragmentMallBinding;
import com.component.component_mall.model.MallData;
import com.component.component_mall.widget.LoadMoreFooter;
import com.component.component_mall.widget.PullRefreshHeader;
import com.component.component_mall_export.MallFragmentServiceManager;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.BaseFragment;
import com.component.module_base.page.swipe.SmartSwipeRefresh;
import com.component.module_base.page.swipe.consumer.SlidingConsumer;
import com.component.module_base.utils.DevicesInfoUtils;
import com.lanmerel.tv.framework.MainLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * This ARouter path lets other modules obtain the fragment by route without referencing the class.
 */
@Route(path = "/mall/MallFragment")
public class MallFragment extends BaseFragment<MallFragmentPageViewModel, LayoutFragmentMallBinding>
        implements MallFragmentPageView, OnBottomTabChangedListener {

    /**
     * Final and only changed in place with clear and addAll, so the list object handed to
     * MallAdapter remains the one the callbacks fill.
     */
    public final List<MallData.Component> components = new ArrayList<>();
    public MallAdapter adapter;
    public SmartSwipeRefresh smartSwipeRefresh;

    @Override
    public MallFragmentPageViewModel createViewModel() {
        // Passing this fragment as the PageView is how the view model reaches onMallDataReady and
        // the other callbacks.
        return new MallFragmentPageViewModel(getActivity().getApplication(),
                this,
                new MallFragmentPageModel());
    }

    @Override
    public void doCreate(@Nullable Bundle savedInstanceState) {
        // Paired with the removal in doDestroy; in between, the service may call
        // onBottomTabChanged, which checks getContext first.
        HomeServiceManager.getHomeService().addOnBottomTabChangedListener(this);
    }

    @Override
    public void doCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                @Nullable Bundle savedInstanceState) {

        mViewBinding.mallTopLogoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid taps are dropped, and outside the activity period the logo does nothing.
                if(CommonUtils.isFastClick()) return;

                if(!HomeServiceManager.getHomeService().IsInActivities()) return;

                // Acts as a toggle: an open popup is closed; otherwise login-days data is
                // requested.
                if (HomeServiceManager.getHomeService().isShowLoginDaysPopup()) {
                    HomeServiceManager.getHomeService().hideLoginDaysPopup();
                } else {
                    // Stays unclickable until onFetchActivitiesLoginDaysDataObserver re-enables
                    // it, so a second request cannot start while one is pending.
                    mViewBinding.mallTopLogoView.setClickable(false);
                    mViewModel.fetchActivitiesLoginDaysData();
                }
            }
        });

        mViewBinding.mallFragmentTopSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MallFragmentServiceManager.navigateSearchPage(null);
            }
        });

        mViewBinding.mallFragmentTopFilterImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MallFragmentServiceManager.navigateFilterPage(null);
            }
        });

        // The adapter's own load-more is turned off because paging is driven by the
        // SmartSwipeRefresh footer set up below.
        final LinearLayoutManager layout_ = new LinearLayoutManager(getActivity());
        layout_.setOrientation(LinearLayoutManager.VERTICAL);
        mViewBinding.mallRecycler.setLayoutManager(layout_);
        adapter = new MallAdapter(components);
        adapter.setEnableLoadMore(false);
        mViewBinding.mallRecycler.setAdapter(adapter);

        // The initial load starts before smartSwipeRefresh is assigned, and onMallDataReady calls
        // smartSwipeRefresh.finished. The result must therefore arrive after this method returns.
        mViewModel.fetchData();

        // The two false flags and the 0.5 and 2.6 factors go unchanged to
        // SmartSwipeRefresh.create; the header and footer are the mall's own pull and load-more
        // views.
        smartSwipeRefresh = SmartSwipeRefresh.create(mViewBinding.mallRecycler,
                new SlidingConsumer().setRelativeMoveFactor(0.0F),
                false,
                false,
                0.5F,
                2.6F)
                .setHeader(new PullRefreshHeader(mViewBinding.mallRecycler.getContext()))
                .setFooter(new LoadMoreFooter(mViewBinding.mallRecycler.getContext()))
                .setDataLoader(new SmartSwipeRefresh.SmartSwipeRefreshDataLoader() {
                    @Override
                    public void onRefresh(SmartSwipeRefresh swipe) {
                        // Clears the no-more-data state left by an empty load-more page, so paging
                        // can resume after a refresh.
                        swipe.setNoMoreData(false);
                        mViewModel.fetchData();
                    }

                    @Override
                    public void onLoadMore(SmartSwipeRefresh swipe) {
                        // The next page comes back through onMallDataMore.
                        mViewModel.fetchMore();
                    }
                });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Statistics start each time the view is created; the pageStart override sets the user id
        // first.
        pageStart();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only on tablets, item 0 is redrawn 50 ms later on the main looper; the null check covers
        // an adapter that was never created.
        if (DevicesInfoUtils.isTabletDevice(getContext())) {
            MainLooper.postDelayed_(() -> {
                if(this.adapter != null) this.adapter.notifyItemChanged(0);
            }, 50L);
        }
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

    }

    @Override
    public void doDestroyView() {

    }

    @Override
    public void onMallDataReady() {
        // Ends the refresh indicator, then replaces the whole list with the page model's data, so
        // a refresh drops pages added by fetchMore.
        smartSwipeRefresh.finished(true);

        MallData mallData = mViewModel.pageModel().getMallData();
        components.clear();
        components.addAll(mallData.getComponents());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMallDataMore(List<MallData.Component> list) {
        smartSwipeRefresh.finished(true);

        // An empty page marks the end, and the footer shows no-more-data until onRefresh resets
        // it. A non-empty page is appended after the existing items.
        if(list.isEmpty()) {
            smartSwipeRefresh.setNoMoreData(true);
            adapter.notifyDataSetChanged();
        } else {
            components.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFetchActivitiesLoginDaysDataObserver() {
        // Re-enabled on every response, failures included. The popup appears only for a non-null
        // model with code 200 and non-null data.
        mViewBinding.mallTopLogoView.setClickable(true);
        ActivitiesLoginDaysModel activitiesLoginDaysModel = mViewModel.pageModel().getActivitiesLoginDaysModel();
        if (activitiesLoginDaysModel!=null
                && activitiesLoginDaysModel.getCode() == 200
                && activitiesLoginDaysModel.getData() != null) {
            int days = activitiesLoginDaysModel.getData().getDays();
            // 异步返回后再次确认是否仍在活动期内
            if(!HomeServiceManager.getHomeService().IsInActivities()) return;
            // The popup is anchored to the logo, shows the day count formatted into
            // mall_login_days_str, and gets no dismiss listener.
            HomeServiceManager.getHomeService().showLoginDaysPopup(
                    mViewBinding.mallTopLogoView,
                    String.format(getContext().getResources().getString(R.string.mall_login_days_str),
                            days),
                    null
            );
        }
    }

    @Override
    public void doDestroy() {
        // Undoes the registration from doCreate through the list returned by the cached service,
        // so the service stops calling this fragment.
        HomeServiceManager.getHomeService().getOnBottomTabChangedListeners().remove(this);
    }

    @Override
    public void doUserVisibleHint(boolean isVisibleToUser) {

    }

    @Override
    public String traceId() {
        return "";
    }

    @Override
    public String traceName() {
        return "商城";
    }

    @Override
    public String parentTraceName() {
        return "商城";
    }

    @Override
    public String traceType() {
        return "1105"; //商城页面ID
    }


    @Override
    public void pageStart() {
        //设置统计参数
        getStat().setUserId(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(
                MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        // The USER_TEL value from the mine service must be set on the statistics object before
        // super.pageStart runs.
        super.pageStart();
    }

    @Override
    public void onBottomTabChanged(String tag) {
        // The service can call this while the fragment has no context, for example when it is
        // detached, so a null context returns early.
        if (getContext() == null) return;
        // 仅平板上切换到商城 tab 时刷新首项
        if(!DevicesInfoUtils.isTabletDevice(getContext()))
            return;
        // Redraws only when the selected tab's tag equals the mall tab name from the home service,
        // updating item 0 after 50 ms as onConfigurationChanged does.
        if (TextUtils.equals(tag, HomeServiceManager.getHomeService().getMallTabName(getContext())) &&
                DevicesInfoUtils.isTabletDevice(getContext())) {
            MainLooper.postDelayed_(() -> {
                if (this.adapter != null) {
                    this.adapter.notifyItemChanged(0);
                }
            }, 50L);
        }
    }
}
