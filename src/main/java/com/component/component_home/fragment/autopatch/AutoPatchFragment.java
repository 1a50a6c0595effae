/*
 * Loads one home navbar tab's page JSON into a vertical list fragment, then chains a top-category
 * request. The tab arrives in the fragment arguments, and doCreateView starts fetchGameData on the
 * view model, which calls back into onFetchGameDataObserver. That handler keeps the JSON URLs of
 * components whose layout is "CTM_App_Autopatch" and then triggers fetchTopCategoryData, whose
 * result is walked against those URLs. The fragment also listens for bottom-tab changes,
 * registering in doCreate and unregistering in doDestroy. On tablets it re-binds adapter rows
 * after a 50 ms delay when the configuration changes or the user returns to the home tab.
 */
package com.component.component_home.fragment.autopatch;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.component.component_common.adapter.RecyclerVerticalItemDecoration;
import com.component.component_common.utils.Density;
import com.component.component_home.R;
import com.component.component_home.activity.filter.model.FilterConditionDataModel;
import com.component.component_home.activity.filter.model.TopCategoryDataModel;
import com.component.component_home.databinding.LayoutHomeFragmentAotuPatchBinding;
import com.component.component_home.fragment.games.blacknut.adapter.BlacknutGameRecyclerAdapter;
import com.component.component_home.fragment.home.model.HomeTabModel;
import com.component.component_home.model.HomeChannelModel;
import com.component.component_home_export.HomeServiceManager;
import com.component.component_home_export.OnBottomTabChangedListener;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.BaseFragment;
import com.component.module_base.utils.DevicesInfoUtils;
import com.lanmerel.tv.framework.MainLooper;
import com.lanmerel.tv.log.L;

import java.util.ArrayList;
import java.util.List;

public class AutoPatchFragment extends BaseFragment<AutoPatchPageViewModel, LayoutHomeFragmentAotuPatchBinding>
        implements AutoPatchPageView, OnBottomTabChangedListener {
    public static final String TAG = "AutoPatchFragment";
    /**
     * Adapter position refreshed together with row 0 after a tablet configuration change; -1 means
     * no such row, so only row 0 is refreshed.
     */
    public int index = -1;
    /**
     * Null-checked before every notify call, so the delayed refreshes do nothing until an adapter
     * is assigned.
     */
    public BlacknutGameRecyclerAdapter gameRecyclerAdapter;
    public HomeChannelModel.DataBean.NavbarBean navbarBean;
    /**
     * Filled by onFetchGameDataObserver and read by onFetchFilterTopCategoryDataObserver, so it
     * must be populated before the top-category response is handled.
     */
    public List<String> jsonUrlArray = new ArrayList<>();

    public AutoPatchFragment() {
        // Required empty public constructor
    }

    @Override
    public AutoPatchPageViewModel createViewModel() {
        return new AutoPatchPageViewModel(getActivity().getApplication(), this, new AutoPatchPageModel());
    }

    @Override
    public void doCreate(@Nullable Bundle savedInstanceState) {
        // getArguments() must be non-null here, or this throws; navbarBean itself may still be
        // null if the key is absent, which doCreateView checks.
        navbarBean = (HomeChannelModel.DataBean.NavbarBean) getArguments().getSerializable("home_tab_channel_data_key");
        // Paired with the removal in doDestroy; without it this fragment would keep receiving tab
        // changes after it is destroyed.
        HomeServiceManager.getHomeService().addOnBottomTabChangedListener(this);
    }

    @Override
    public void doCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mViewBinding.autopatchRecycler.setLayoutManager(layoutManager);
        // The count check keeps a second call on the same recycler from stacking another divider
        // and doubling the Density.density_20 spacing.
        if (mViewBinding.autopatchRecycler.getItemDecorationCount() == 0) {
            RecyclerVerticalItemDecoration divider = new RecyclerVerticalItemDecoration(mViewBinding.autopatchRecycler.getContext(), Density.density_20);
            divider.setJudgeLastColumn(false);
            mViewBinding.autopatchRecycler.addItemDecoration(divider);
        }
        // Without navbar data no request is made, so the list stays empty and no callbacks follow.
        if (null != navbarBean)
            mViewModel.fetchGameData(navbarBean.getJsonUrl());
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
    public void doUserVisibleHint(boolean isVisibleToUser) {
        // Logs a fixed label instead of navbarBean's title, so it does not dereference navbarBean,
        // which may be null.
        L.e(TAG, "doUserVisibleHint:::isVisibleToUser--->>>" + isVisibleToUser + ":::navbarBean.getTitle()--->>>" + "blacknut game");
        if (isVisibleToUser) {
            pageStart();
        }
    }

    @Override
    public void doDestroyView() {

    }

    @Override
    public void doDestroy() {
        HomeServiceManager.getHomeService().getOnBottomTabChangedListeners().remove(this);
    }

    @Override
    public void onFetchGameDataObserver() {
        // The view model stores the response before calling here, and stores null on a failed
        // request.
        HomeTabModel data = this.mViewModel.pageModel().getHomeTabModel();
        // On failure or any code other than 200, jsonUrlArray keeps its earlier contents and no
        // top-category request is sent.
        if (data != null && data.getCode() == 200) {
            List<HomeTabModel.DataBean.CompsBean> comps = data.getData().getComps();
            jsonUrlArray.clear();
            for (HomeTabModel.DataBean.CompsBean item : comps) {
                if (TextUtils.equals(item.getLayout(), "CTM_App_Autopatch")) {
                    // The list is cleared before each successful fetch, so it holds only this
                    // response's URLs.
                    jsonUrlArray.add(item.getJsonUrl());
                }
            }
            // The top-category request is started only after the URLs are collected, so its
            // callback sees this response's list.
            mViewModel.fetchTopCategoryData();
        }
    }

    @Override
    public void onFetchFilterConditionDataObserver() {

    }

    @Override
    public void onFetchFilterContentDataObserver() {

    }

    @Override
    public void onFetchFilterTopCategoryDataObserver(TopCategoryDataModel model) {
        // model is null when the request failed
        if (null != model) {
            // Assumes getData() is non-null whenever the model itself is non-null.
            List<FilterConditionDataModel.DataBean.ListBeanX.ListBean> topCategoryList = model.getData().getList();
            if (topCategoryList != null && topCategoryList.size() > 0) {
                // With no "CTM_App_Autopatch" URLs there is nothing to compare.
                if (jsonUrlArray.isEmpty()) return;
                // Compares every URL with every category id, so 2 URLs and 5 categories give 10
                // comparisons.
                for (String jsonUrl : jsonUrlArray) {
                    for (FilterConditionDataModel.DataBean.ListBeanX.ListBean m : topCategoryList) {
                        TextUtils.equals(m.getCategoryId(), jsonUrl);
                    }
                }
            }
        }


    }

    @Override
    public void pageStart() {
        // The user id comes from the mine service's phone-number entry and is set on the stat
        // object before super.pageStart runs.
        getStat().setUserId(MineFragmentServiceManager
                .getMineFragmentService()
                .getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        super.pageStart();
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Phones skip the refresh entirely.
        if (DevicesInfoUtils.isTabletDevice(getContext())) {
            //平板横竖屏切换时刷新列表项:
            MainLooper.postDelayed_(() -> {
                if (gameRecyclerAdapter != null)
                    gameRecyclerAdapter.notifyItemChanged(0);
                if (index != -1 && gameRecyclerAdapter != null)
                    gameRecyclerAdapter.notifyItemChanged(index);
            }, 50);
        }
    }

    @Override
    public void onBottomTabChanged(String tabName) {
        // The listener is removed in doDestroy, so a destroyed fragment is no longer called.
        if (getContext() == null) return;
        if (!DevicesInfoUtils.isTabletDevice(getContext())) {
            return;
        }
        // Matches the tab name against the home-page string resource, so the check follows the
        // current locale's text.
        boolean isTv = TextUtils.equals(tabName, getContext().getResources().getString(R.string.home_page_str));
        if (isTv) {
            if (DevicesInfoUtils.isTabletDevice(getContext())) {
                //平板切回首页时刷新第一项:
                MainLooper.postDelayed_(() -> {
                    if (gameRecyclerAdapter != null) {
                        gameRecyclerAdapter.notifyItemChanged(0);
                    }
                }, 50);
            }
        }
    }
}
