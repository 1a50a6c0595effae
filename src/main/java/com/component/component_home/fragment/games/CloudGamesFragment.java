/*
 * Shows a tabbed games page. On view creation it reads the channel entry from its arguments and
 * asks the view model to download tab data from that entry's URL. The view model's callback fires
 * on both success and failure, and the fragment then builds a title strip and a pager from the
 * first component's elements, one tab and one page per element. When the fragment becomes visible,
 * it starts its own page statistics and then those of the page the pager is showing.
 */
package com.component.component_home.fragment.games;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.component.component_home.databinding.LayoutHomeFragmentCloudGamesBinding;
import com.component.component_home.fragment.games.adapter.CloudGamesIndicatorAdapter;
import com.component.component_home.fragment.games.adapter.CloudGamesViewPagerAdapter;
import com.component.component_home.fragment.games.blacknut.BlacknutGameFragment;
import com.component.component_home.fragment.home.model.HomeTabModel;
import com.component.component_home.model.HomeChannelModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.BaseFragment;
import com.component.module_base.view.indicator.ViewPagerHelper;
import com.component.module_base.view.indicator.buildins.commonnavigator.CommonNavigator;

/**
 * desc : 首页 - 游戏页面
 *
 */
public class CloudGamesFragment extends BaseFragment<CloudGamesPageViewModel, LayoutHomeFragmentCloudGamesBinding> implements CloudGamesPageView {

    @Override
    public CloudGamesPageViewModel createViewModel() {
        return new CloudGamesPageViewModel(getActivity().getApplication(), this, new CloudGamesPageModel());

    }

    @Override
    public void doCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The caller must store a serializable channel entry under this key, or the cast throws;
        // the entry's URL is what gets fetched.
        HomeChannelModel.DataBean.NavbarBean navbarBean = (HomeChannelModel.DataBean.NavbarBean)getArguments().getSerializable("home_tab_channel_data_key");

        mViewModel.fetchCloudGameData(navbarBean.getJsonUrl());//拉取云游戏的各项数据
    }

    @Override
    public void doCreate(@Nullable Bundle savedInstanceState) {}

    @Override
    public void doStart() {}

    @Override
    public void doResume() {}

    @Override
    public void doPause() {}

    @Override
    public void doStop() {}

    @Override
    public void doDestroyView() {}

    @Override
    public void doDestroy() {}

    @Override
    public void doUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // This fragment's own statistics start even if the binding is not yet created.
            pageStart();
            if (mViewBinding != null) {
                PagerAdapter pagerAdapter = mViewBinding.cloudGamesViewpager.getAdapter();
                if (pagerAdapter instanceof CloudGamesViewPagerAdapter) {
                    // The pager's current index is used to pick the live page from the adapter's
                    // list of created pages.
                    BlacknutGameFragment fragment = ((CloudGamesViewPagerAdapter) pagerAdapter).getFragmentList().get(mViewBinding.cloudGamesViewpager.getCurrentItem());
                    if (fragment != null) {
                        fragment.pageStart();
                    }
                }
            }
        }
    }

    @Override
    public void onFetchCloudGameDataObserver() {
        HomeTabModel tabModel = mViewModel.pageModel().getTabModel();
        // Every level down to the first component's element list must be non-null and non-empty,
        // so a failed load, which leaves the tab data null, keeps the existing strip and pager as
        // they were.
        if (null != tabModel && null != tabModel.getData() && null != tabModel.getData().getComps() && 0 != tabModel.getData().getComps().size()
                && null != tabModel.getData().getComps().get(0).getElements() && 0 != tabModel.getData().getComps().get(0).getElements().size()) {

            //1.重新设置顶部标签的操作
            CloudGamesIndicatorAdapter adapter = new CloudGamesIndicatorAdapter();
            adapter.bind(tabModel.getData().getComps().get(0).getElements(), mViewBinding.cloudGamesViewpager);

            CommonNavigator commonNavigator = new CommonNavigator(getContext());
            commonNavigator.setAdapter(adapter);
            mViewBinding.cloudGamesIndicator.setNavigator(commonNavigator);

            //2.重新设置 ViewPager Adapter 的操作
            mViewBinding.cloudGamesViewpager.setOffscreenPageLimit(adapter.getCount());
            ViewPagerHelper.bind(mViewBinding.cloudGamesIndicator, mViewBinding.cloudGamesViewpager);

            // A new adapter is bound to the same elements as the title strip, so tab i matches
            // page i. The off-screen limit set above equals the tab count, for example 4 for 4
            // tabs, so every page stays created.
            CloudGamesViewPagerAdapter viewPagerAdapter = new CloudGamesViewPagerAdapter(getChildFragmentManager());
            viewPagerAdapter.bind(tabModel.getData().getComps().get(0).getElements());

            mViewBinding.cloudGamesViewpager.setAdapter(viewPagerAdapter);
        }
    }

    @Override
    public void pageStart() {
        // The statistics user id comes from the mine service's stored phone-number entry and must
        // be set before the base class starts the page.
        getStat().setUserId(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(
                MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name())
        );
        super.pageStart();
    }
}
