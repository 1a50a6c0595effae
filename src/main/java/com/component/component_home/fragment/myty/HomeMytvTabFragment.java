/*
 * Shows the MyTV tab as a vertical list filled from HomeMytvTabPageViewModel. The view model
 * fetches data when the view is created and on each pull-down refresh, then calls back
 * onFetchMyTvDataObserver, which ends the refresh indicator and binds the page model's list to the
 * adapter. The fragment is registered with the home service as a bottom-tab listener from doCreate
 * to doDestroy. On tablets it redraws rows shortly after a configuration change or a switch to the
 * home tab.
 */
package com.component.component_home.fragment.myty;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.component.component_home.R;
import com.component.component_home.databinding.LayoutHomeMytvTabFragmentBinding;
import com.component.component_home.fragment.home.view.PullRefreshHeader;
import com.component.component_home.fragment.myty.adapter.MytvTabAdapter;
import com.component.component_home.fragment.myty.model.MytvModel;
import com.component.component_home_export.HomeServiceManager;
import com.component.component_home_export.OnBottomTabChangedListener;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.BaseFragment;
import com.component.module_base.page.swipe.SmartSwipeRefresh;
import com.component.module_base.page.swipe.consumer.SlidingConsumer;
import com.component.module_base.utils.DevicesInfoUtils;
import com.lanmerel.tv.framework.MainLooper;
import com.lanmerel.tv.log.L;

import java.util.List;

public class HomeMytvTabFragment extends BaseFragment<HomeMytvTabPageViewModel, LayoutHomeMytvTabFragmentBinding> implements HomeMytvTabPageView, OnBottomTabChangedListener {

    public MytvTabAdapter adapter;
    public SmartSwipeRefresh smartSwipeRefresh;

    @Override
    public HomeMytvTabPageViewModel createViewModel() {
        // Passes itself as the page view, so fetch results come back to onFetchMyTvDataObserver.
        return new HomeMytvTabPageViewModel(getActivity().getApplication(), this, new HomeMytvTabPageModel());
    }

    @Override
    public void doCreate(@Nullable Bundle savedInstanceState) {
        // Undone in doDestroy, which removes this fragment from the service's listener collection.
        HomeServiceManager.getHomeService().addOnBottomTabChangedListener(this);
    }

    @Override
    public void doCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mViewBinding.mytvRecyclerView.setLayoutManager(mLayoutManager);
        //获取数据
        mViewModel.fetchData();
        // Wraps the recycler in a swipe refresh whose header gives pull-to-refresh; load more is
        // switched off at the end of this chain, so onLoadMore stays empty.
        smartSwipeRefresh = SmartSwipeRefresh.create(mViewBinding.mytvRecyclerView, new SlidingConsumer().setRelativeMoveFactor(0f), false, false, 0.5f, 2.6f);
        smartSwipeRefresh.setHeader(new PullRefreshHeader(mViewBinding.mytvRecyclerView.getContext()));
        smartSwipeRefresh.setDataLoader(new SmartSwipeRefresh.SmartSwipeRefreshDataLoader() {
            @Override
            public void onRefresh(SmartSwipeRefresh refreshLayout) {
                mViewModel.fetchData();
            }

            @Override
            public void onLoadMore(SmartSwipeRefresh refreshLayout) {

            }
        }).disableLoadMore();
    }

    @Override
    public void doDestroyView() {

    }

    @Override
    public void doDestroy() {
        HomeServiceManager.getHomeService().getOnBottomTabChangedListeners().remove(this);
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

    @Override
    public void doUserVisibleHint(boolean isVisibleToUser) {
        L.e("MyTv", "doUserVisibleHint:::isVisibleToUser--->>>" + isVisibleToUser + ":::navbarBean.getTitle()--->>>" + "mytv");
        if (isVisibleToUser) {
            // Each time the tab becomes visible a page start is recorded, with the user id set
            // first in pageStart.
            pageStart();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (DevicesInfoUtils.isTabletDevice(getContext())) {
            // Tablets only: after 50 ms every current row is notified as changed.
            MainLooper.postDelayed_(() -> {
                if (adapter != null) {
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                }
            }, 50);
        }
    }

    @Override
    public void onFetchMyTvDataObserver() {
        // Ends the refresh indicator as successful on every outcome, including failed and empty
        // responses.
        smartSwipeRefresh.finished(true);
        List<MytvModel> list = mViewModel.pageModel().getDataList();
        L.e("MyTv", "mytv data list size--->>>" + list.size());
        // An empty list leaves the current adapter and its rows untouched.
        if (list.isEmpty()) {
            return;
        }
        // A new adapter is made when none exists or the recycler holds a different one, as after
        // the view is recreated; otherwise the existing adapter gets the list.
        if (adapter == null || mViewBinding.mytvRecyclerView.getAdapter() != adapter) {
            adapter = new MytvTabAdapter(list);
            mViewBinding.mytvRecyclerView.setAdapter(adapter);
        } else {
            adapter.replaceData(list);
        }
    }

    @Override
    public void pageStart() {
        // The USER_TEL entry from the mine service becomes the stat user id before the base page
        // start runs.
        getStat().setUserId(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        super.pageStart();
    }

    @Override
    public void onBottomTabChanged(String tabName) {
        // Ignored once detached (no context) and on non-tablets; on a tablet, switching to the
        // home tab rebinds the first row after 50 ms if an adapter exists.
        if (getContext() == null) {
            return;
        }
        if (!DevicesInfoUtils.isTabletDevice(getContext())) {
            return;
        }
        if (TextUtils.equals(tabName, getContext().getResources().getString(R.string.home_page_str))) {
            if (DevicesInfoUtils.isTabletDevice(getContext())) {
                MainLooper.postDelayed_(() -> {
                    if (adapter != null) {
                        adapter.notifyItemChanged(0);
                    }
                }, 50);
            }
        }
    }
}
