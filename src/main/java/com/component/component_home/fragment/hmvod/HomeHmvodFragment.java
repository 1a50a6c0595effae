/*
 * Shows a drama category page. When the view is created, the view model queries the parental lock
 * status, refreshes the login token, and then calls onHmvodLoginTokenUpdated, which fetches the
 * category list. The result arrives in onHmvodCategoryListDataObserver. That method either shows
 * the error container or builds a tab indicator and a ViewPager of child fragments from the same
 * HmvodCategoryListModel. The fragment is registered on EventBus from doCreate to doDestroy, and
 * an event of type 1 reruns the lock query after a short delay.
 */
package com.component.component_home.fragment.hmvod;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.component.component_common.model.EventBusBeanModel;
import com.component.component_home.databinding.LayoutHomeHmvodFragmentBinding;
import com.component.component_home.fragment.hmvod.adapter.HmvodChannelIndicatorAdapter;
import com.component.component_home.fragment.hmvod.adapter.HmvodChannelViewPagerAdapter;
import com.component.component_home.fragment.hmvod.model.HmvodCategoryListModel;
import com.component.component_home.fragment.home.view.PullRefreshHeader;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.BaseFragment;
import com.component.module_base.page.swipe.SmartSwipeRefresh;
import com.component.module_base.page.swipe.consumer.SlidingConsumer;
import com.component.module_base.view.indicator.ViewPagerHelper;
import com.component.module_base.view.indicator.buildins.commonnavigator.CommonNavigator;
import com.lanmerel.tv.framework.MainLooper;
import com.lanmerel.tv.log.L;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeHmvodFragment extends BaseFragment<HomeHmvodPageViewModel, LayoutHomeHmvodFragmentBinding> implements HomeHmvodPageView {

    public final static String TAG = HomeHmvodFragment.class.getSimpleName();
    /**
     * Created on the first valid result and reused afterwards; later results update it and reset
     * the pager to the first tab instead of rebuilding the navigator.
     */
    public HmvodChannelIndicatorAdapter indicatorAdapter;

    /**
     * Null checks in onViewCreated and onEvent make sure only one refresh wrapper is built around
     * hmvodFragmentContent per fragment instance.
     */
    public SmartSwipeRefresh smartSwipeRefresh;

    @Override
    public HomeHmvodPageViewModel createViewModel() {
        return new HomeHmvodPageViewModel(getActivity().getApplication(), this, new HomeHmvodPageModel());
    }

    @Override
    public void doCreate(@Nullable Bundle savedInstanceState) {
        // Paired with the unregister in doDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void doCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Starts the chain of lock query, then token refresh, then onHmvodLoginTokenUpdated, then
        // category fetch; the category list is not requested directly here.
        mViewModel.queryParentalLockStatus(getActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 添加下拉刷新，下拉数据加载
        if (null == smartSwipeRefresh) {
            smartSwipeRefresh = SmartSwipeRefresh.create(mViewBinding.hmvodFragmentContent,
                            new SlidingConsumer().setRelativeMoveFactor(0), false, false, 0.5f, 2.6f)
                    .setHeader(new PullRefreshHeader(mViewBinding.hmvodFragmentContent.getContext()))
                    .setDataLoader(new SmartSwipeRefresh.SmartSwipeRefreshDataLoader() {
                        @Override
                        public void onRefresh(SmartSwipeRefresh swipeRefresh) {
                            // Pull-down skips the lock and token steps and re-requests the
                            // category list with the current token.
                            mViewModel.fetchHmvodChannelData(getContext());
                        }

                        @Override
                        public void onLoadMore(SmartSwipeRefresh swipeRefresh) {
                        }
                    })
                    .disableLoadMore();
        }
    }

    @Override
    public void pageStart() {
        //设置用户Id
        getStat().setUserId(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        super.pageStart();
    }

    @Override
    public void doResume() {

    }

    @Override
    public void doPause() {

    }

    @Override
    public void doDestroyView() {

    }

    @Override
    public void doDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void doStart() {

    }

    @Override
    public void doStop() {

    }

    @Override
    public void doUserVisibleHint(boolean isVisibleToUser) {
        L.e(TAG, "doUserVisibleHint:::isVisibleToUser--->>>" + isVisibleToUser + ":::navbarBean.getTitle()--->>>Hmvod");
        // Only becoming visible triggers pageStart; becoming hidden does nothing beyond the log.
        if (isVisibleToUser) {
            pageStart();
        }
    }

    @Override
    public void onHmvodLoginTokenUpdated() {
        //Token刷新后重新拉取接口
        mViewModel.fetchHmvodChannelData(this.getContext());
    }

    @Override
    public void onHmvodCategoryListDataObserver() {
        // Finishing the refresh comes first, so both the error path and the success path end the
        // pull animation.
        smartSwipeRefresh.finished(true);

        HmvodCategoryListModel hmvodCategoryListModel = mViewModel.pageModel().getCategoryListModel();
        // A result counts as valid only if the model and tab list are non-null, result equals
        // "SUCCESS" exactly and errorCode is 0. A failed request stores null, so it also ends up
        // here.
        if (null == hmvodCategoryListModel
                || null == hmvodCategoryListModel.getTabList()
                || !TextUtils.equals("SUCCESS", hmvodCategoryListModel.getResult())
                || 0 != hmvodCategoryListModel.getErrorCode()) {
            mViewBinding.hmvodFragmentContent.setVisibility(View.GONE);
            mViewBinding.hmvodErrorContainer.setVisibility(View.VISIBLE);
            // Clearing the adapter removes the previous result's pages while the error container
            // is shown.
            mViewBinding.hmvodFragmentViewpager.setAdapter(null);
            return;
        }

        mViewBinding.hmvodFragmentContent.setVisibility(View.VISIBLE);
        mViewBinding.hmvodErrorContainer.setVisibility(View.GONE);
        if (null == indicatorAdapter) {
            indicatorAdapter = new HmvodChannelIndicatorAdapter();
            indicatorAdapter.bind(mViewBinding.hmvodFragmentViewpager);
            indicatorAdapter.setHmvodChannelListModel(hmvodCategoryListModel);

            CommonNavigator commonNavigator = new CommonNavigator(getContext());
            commonNavigator.setAdapter(indicatorAdapter);
            mViewBinding.hmvodFragmentPageIndicator.setNavigator(commonNavigator);

            // With the limit set to the tab count, every page stays within offscreen range of any
            // selected tab. For example, with 6 tabs the farthest page is 5 away, inside a limit
            // of 6. The limit is set only on this first build.
            mViewBinding.hmvodFragmentViewpager.setOffscreenPageLimit(indicatorAdapter.getCount());
            ViewPagerHelper.bind(mViewBinding.hmvodFragmentPageIndicator, mViewBinding.hmvodFragmentViewpager);
        } else {
            // Later results reuse the indicator and navigator and leave the offscreen limit as it
            // was first set.
            indicatorAdapter.setHmvodChannelListModel(hmvodCategoryListModel);
            indicatorAdapter.notifyDataSetChanged();
            mViewBinding.hmvodFragmentViewpager.setCurrentItem(0);
        }

        // A new pager adapter is created for every valid result, backed by the child fragment
        // manager.
        HmvodChannelViewPagerAdapter channelViewPagerAdapter = new HmvodChannelViewPagerAdapter(this.getChildFragmentManager());
        channelViewPagerAdapter.setHmvodChannelListModel(hmvodCategoryListModel);
        mViewBinding.hmvodFragmentViewpager.setAdapter(channelViewPagerAdapter);
    }

    @Subscribe
    public void onEvent(EventBusBeanModel eventBusBeanModel) {
        // Only events of type 1 are handled; all others are ignored.
        if (eventBusBeanModel.getEventType() == 1) {
            // If the event comes before onViewCreated has built the wrapper, it is built here with
            // the same settings.
            if (null == smartSwipeRefresh) {
                smartSwipeRefresh = SmartSwipeRefresh.create(mViewBinding.hmvodFragmentContent,
                                new SlidingConsumer().setRelativeMoveFactor(0), false, false, 0.5f, 2.6f)
                        .setHeader(new PullRefreshHeader(mViewBinding.hmvodFragmentContent.getContext()))
                        .setDataLoader(new SmartSwipeRefresh.SmartSwipeRefreshDataLoader() {
                            @Override
                            public void onRefresh(SmartSwipeRefresh swipeRefresh) {
                                mViewModel.fetchHmvodChannelData(getContext());
                            }

                            @Override
                            public void onLoadMore(SmartSwipeRefresh swipeRefresh) {
                            }
                        })
                        .disableLoadMore();
            }

            //稍作延迟后重新查询家长锁状态
            MainLooper.postDelayed_(() -> mViewModel.queryParentalLockStatus(getActivity()), 200);
        }
    }
}
