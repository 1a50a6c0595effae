/*
 * Shows the TVB home tab as a vertical RecyclerView of rows built by HomeTvbTabPageViewModel. In
 * doCreate the fragment reads its navbar entry from the arguments and registers itself as a
 * bottom-tab listener. In doCreateView it builds the list and starts the first fetch, and
 * pull-to-refresh repeats that same fetch. Results come back through tvbFeedListDataObserver,
 * which refills the tvbModels list that the adapter holds. On tablets, a configuration change or a
 * switch to the home bottom tab rebinds the first row after a short delay, and doDestroy removes
 * the listener again.
 */
package com.component.component_home.fragment.tvb.page;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.component.component_home.R;
import com.component.component_home.databinding.LayoutHomeTvbTabFragmentBinding;
import com.component.component_home.fragment.home.view.PullRefreshHeader;
import com.component.component_home.fragment.tvb.adapter.TvbTabAdapter;
import com.component.component_home.fragment.tvb.model.TvbModel;
import com.component.component_home.model.HomeChannelModel;
import com.component.component_home_export.HomeServiceManager;
import com.component.component_home_export.OnBottomTabChangedListener;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.BaseFragment;
import com.component.module_base.page.swipe.SmartSwipeRefresh;
import com.component.module_base.page.swipe.consumer.SlidingConsumer;
import com.component.module_base.utils.DevicesInfoUtils;
import com.lanmerel.tv.framework.MainLooper;
import com.lanmerel.tv.log.L;

import java.util.ArrayList;
import java.util.List;

public class HomeTvbTabFragment
        extends BaseFragment<HomeTvbTabPageViewModel, LayoutHomeTvbTabFragmentBinding>
        implements HomeTvbTabPageView, OnBottomTabChangedListener {

    public static final String TAG = "HomeTvbTabFragment";
    /**
     * Backing list handed to the adapter in doCreateView; it is refilled in place rather than
     * replaced, so the adapter keeps reading the same list instance.
     */
    public List<TvbModel> tvbModels = new ArrayList<>();
    public TvbTabAdapter adapter;
    public HomeChannelModel.DataBean.NavbarBean navbarBean;

    public SmartSwipeRefresh smartSwipeRefresh;

    @Override
    public HomeTvbTabPageViewModel createViewModel() {
        // Needs an attached activity to reach the Application; the fragment itself is the page
        // view that the view model reports results to.
        return new HomeTvbTabPageViewModel(
                this.getActivity().getApplication(),
                this,
                new HomeTvbTabPageModel());
    }

    @Override
    public void doPause() {

    }

    @Override
    public void doResume() {

    }

    @Override
    public void doCreate(@Nullable Bundle savedInstanceState) {
        // Requires arguments holding a NavbarBean under this key: a missing argument Bundle throws
        // here, and a missing key leaves navbarBean null.
        this.navbarBean = (HomeChannelModel.DataBean.NavbarBean) getArguments().getSerializable("home_tab_channel_data_key");
        // Registration on the shared home service is what makes onBottomTabChanged run on tab
        // switches; doDestroy undoes it.
        HomeServiceManager.getHomeService().addOnBottomTabChangedListener(this);
    }

    @Override
    public void doStart() {

    }

    @Override
    public void doCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mViewBinding.tvbRecyclerView.setLayoutManager(layoutManager);
        adapter = new TvbTabAdapter(tvbModels);
        // Load-more is off here and on the swipe wrapper below; each fetch result replaces the
        // whole list, so there is no further page to append.
        adapter.setEnableLoadMore(false);
        mViewBinding.tvbRecyclerView.setAdapter(adapter);

        /**
         * 获取首页视频信息
         */
        mViewModel.fetchTvbUserListData();

        // Wraps the RecyclerView in a pull-to-refresh container with a PullRefreshHeader; a pull
        // runs the same fetch as the first load, and tvbFeedListDataObserver ends the refresh
        // state when that fetch's result arrives.
        smartSwipeRefresh = SmartSwipeRefresh.create(
                mViewBinding.tvbRecyclerView,
                (new SlidingConsumer()).setRelativeMoveFactor(0),
                false,
                false,
                0.5f,
                2.6f
        ).setHeader(new PullRefreshHeader(mViewBinding.tvbRecyclerView.getContext())).setDataLoader(new SmartSwipeRefresh.SmartSwipeRefreshDataLoader() {
            @Override
            public void onRefresh(SmartSwipeRefresh smartSwipeRefresh) {
                mViewModel.fetchTvbUserListData();
            }

            @Override
            public void onLoadMore(SmartSwipeRefresh smartSwipeRefresh) {

            }
        }).disableLoadMore();
    }

    @Override
    public void doStop() {

    }

    @Override
    public void doDestroyView() {

    }

    @Override
    public void doDestroy() {
        // Removes the registration made in doCreate, so the shared home service stops calling this
        // fragment.
        HomeServiceManager.getHomeService().getOnBottomTabChangedListeners().remove(this);
    }

    @Override
    public void doUserVisibleHint(boolean isVisibleToUser) {
        L.e(TAG, "doUserVisibleHint:::isVisibleToUser--->>>" + isVisibleToUser
                + ":::navbarBean.getTitle()--->>>" + "TVB");
        if (isVisibleToUser) {

            // Each time the tab becomes visible, the page start runs again, which also refreshes
            // the stat user id.
            this.pageStart();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only tablets rebind item 0, posted on the main looper 50 ms later; the null check covers
        // a change that arrives before doCreateView has created the adapter.
        if (DevicesInfoUtils.isTabletDevice(getContext())) {
            MainLooper.postDelayed_(
                    () -> {
                        if (adapter != null) {
                            adapter.notifyItemChanged(0);
                        }
                    }
                    , 50L);
        }
    }

    @Override
    public void tvbFeedListDataObserver(
            String user_id,
            List<TvbModel> tvbModels) {
        // Uses smartSwipeRefresh and adapter from doCreateView, so it must be called after that
        // setup. It stops the refresh indicator, swaps the list contents and redraws every row;
        // user_id is not read.
        smartSwipeRefresh.finished(true);
        this.tvbModels.clear();
        this.tvbModels.addAll(tvbModels);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void pageStart() {
        // Stamps the stat record with the USER_TEL user info from the mine service before the base
        // class starts the page.
        getStat().setUserId(MineFragmentServiceManager.getMineFragmentService()
                .getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        super.pageStart();
    }


    /**
     * 底部tab发生变化
     *
     * @param tabName tab名称
     */
    @Override
    public void onBottomTabChanged(String tabName) {
        // The listener is registered on a shared home service and removed again in doDestroy, so
        // a destroyed fragment is no longer called.
        if (getContext() == null) {
            return;
        }

        if (!DevicesInfoUtils.isTabletDevice(getContext())) {
            return;
        }

        // Only a switch to the tab whose name equals the home_page_str resource rebinds item 0,
        // with the same 50 ms delay as onConfigurationChanged.
        if (TextUtils.equals(
                tabName,
                getContext().getResources().getString(R.string.home_page_str))
                && DevicesInfoUtils.isTabletDevice(getContext())) {

            MainLooper.postDelayed_(
                    () -> {
                        if (adapter != null) {
                            adapter.notifyItemChanged(0);
                        }
                    }
                    , 50L);
        }
    }
}
