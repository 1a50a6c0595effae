/*
 * Shows a filter screen with condition rows at the top and a paged grid of results below. The flow
 * is ordered: if no category id is passed in, the top categories are loaded and the first one is
 * picked. That category's condition rows are then loaded. After the conditions arrive, page one of
 * content is fetched. Tapping a condition, pulling to refresh and loading more all rebuild a query
 * string from conditionMaps and fetch content for mCategoryId. The view model reports back through
 * the FilterPageView callbacks, which read the results from its page model.
 */
package com.component.component_home.activity.filter;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.component.component_common.adapter.RecyclerGridSpanCount2ItemDecoration;
import com.component.component_detail_export.DetailActivityServiceManager;
import com.component.component_home.R;
import com.component.component_home.activity.filter.adapter.FilterAdapter;
import com.component.component_home.activity.filter.adapter.FilterContentRecyclerAdapter;
import com.component.component_home.activity.filter.entities.FilterMultiItemEntity;
import com.component.component_home.activity.filter.model.FilterConditionDataModel;
import com.component.component_home.activity.filter.model.FilterContentDataModel;
import com.component.component_home.activity.filter.model.TopCategoryDataModel;
import com.component.component_home.databinding.LayoutHomeActivityFilterBinding;
import com.component.component_home_export.HomeServiceManager;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;
import com.component.module_base.utils.DensityUtil;
import com.component.module_base.utils.DevicesInfoUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lanmerel.tv.framework.screen.ScreenFit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/home/FilterActivity")
public class FilterActivity extends BaseActivity<FilterPageViewModel, LayoutHomeActivityFilterBinding>
        implements FilterPageView, OnRefreshListener, OnLoadMoreListener, FilterAdapter.OnFilterConditionItemClickListener, BaseQuickAdapter.OnItemClickListener {

    public String content;
    public String mCategoryId;
    public String categoryName;

    public FilterAdapter filterAdapter;
    public FilterContentRecyclerAdapter contentRecyclerAdapter;

    /**
     * Holds the rows shown by filterAdapter. The list is cleared and refilled in place because the
     * adapter keeps a reference to this same list object.
     */
    public final List<FilterMultiItemEntity> multiItemEntities = new ArrayList<>();
    /**
     * Stays null when the screen was opened with a category id, and in that case no "all
     * categories" row is shown.
     */
    public List<FilterConditionDataModel.DataBean.ListBeanX.ListBean> topCategoryDataList;

    public int contentRecyclerLeftRightMargin;
    public int contentRecyclerItemWidth;

    /**
     * Maps each condition row's categoryCode to the chosen id, so only one value is kept per row.
     * Selecting the top-category row clears the map.
     */
    public final HashMap<String, String> conditionMaps = new HashMap<>();
    /**
     * Page number for the content request. It is reset to 1 on refresh and on any condition tap,
     * and increased by load-more.
     */
    public int mPageNum = 1;

    @Override
    public FilterPageViewModel createViewModel() {
        return new FilterPageViewModel(getApplication(), this, new FilterPageModel());
    }

    @Override
    public void initActionBar(String s) {
        super.initActionBar(s);
    }

    @Override
    public void doCreate() {

        Intent intent = getIntent();
        // Every extra is optional. When categoryId is missing, the top categories are fetched
        // first to pick one.
        if (intent != null) {
            content = intent.getStringExtra("content");
            mCategoryId = intent.getStringExtra("categoryId");
            categoryName = intent.getStringExtra("categoryName");
        }

        initActionBar(categoryName);

        LinearLayoutManager conditionRecyclerLinearLayoutManager = new LinearLayoutManager(this);
        conditionRecyclerLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mViewBinding.filterConditionRecyclerView.setLayoutManager(conditionRecyclerLinearLayoutManager);

        contentRecyclerLeftRightMargin = ScreenFit.dp2px_(this, 30);
        contentRecyclerItemWidth = ScreenFit.dp2px_(this, 163);

        int columnCount;
        if (DevicesInfoUtils.isTabletDevice(getActivity())) {
            // Integer division gives the number of whole items that fit. For example, with a 1200
            // px screen, a 90 px margin and a 489 px item, (1200 - 90) / 489 = 2 columns. A very
            // narrow screen could give 0.
            columnCount = (DensityUtil.screenWidth(getActivity()) - contentRecyclerLeftRightMargin) / contentRecyclerItemWidth;
        } else {
            columnCount = 2;
        }

        GridLayoutManager contentRecyclerViewGridLayoutManager = new GridLayoutManager(this, columnCount);
        mViewBinding.filterContentRecyclerView.setLayoutManager(contentRecyclerViewGridLayoutManager);

        // The spacing decoration is added only once, so that running this again does not stack
        // extra bottom spacing.
        if (mViewBinding.filterContentRecyclerView.getItemDecorationCount() == 0) {
            RecyclerGridSpanCount2ItemDecoration mRight20GridItemDecoration = new RecyclerGridSpanCount2ItemDecoration(0);
            mRight20GridItemDecoration.setBottomSpace(true, ScreenFit.dp2px_(this, 20));
            mViewBinding.filterContentRecyclerView.addItemDecoration(mRight20GridItemDecoration);
        }

        mViewBinding.filterContentSmartRefresh.setOnRefreshListener(this);
        mViewBinding.filterContentSmartRefresh.setOnLoadMoreListener(this);

        //获取大类目频道号
        if (TextUtils.isEmpty(mCategoryId)) {
            mViewModel.fetchTopCategoryData();
        } else {
            //获取过滤条件数据
            mViewModel.fetchFilterConditionData(mCategoryId);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int columnCount;
        // Only tablets recompute the column count after a rotation, so phones keep the 2 columns
        // set in doCreate.
        if (DevicesInfoUtils.isTabletDevice(getActivity())) {
            columnCount = (DensityUtil.screenWidth(getActivity()) - contentRecyclerLeftRightMargin) / contentRecyclerItemWidth;
            GridLayoutManager contentRecyclerViewGridLayoutManager = new GridLayoutManager(this, columnCount);
            mViewBinding.filterContentRecyclerView.setLayoutManager(contentRecyclerViewGridLayoutManager);
        }
    }

    @Override
    public void onFetchFilterTopCategoryDataObserver(TopCategoryDataModel topCategoryDataModel) {
        // An empty top-category response leaves the screen without conditions or content, because
        // nothing further is requested.
        if (topCategoryDataModel == null || topCategoryDataModel.getData() == null || topCategoryDataModel.getData().getList() == null || topCategoryDataModel.getData().getList().size() == 0) {
            return;
        }

        topCategoryDataList = topCategoryDataModel.getData().getList();
        // The first top category becomes the active one, and its condition rows are requested
        // next.
        mCategoryId = topCategoryDataList.get(0).getCategoryId();

        //获取过滤条件数据
        mViewModel.fetchFilterConditionData(mCategoryId);
    }

    @Override
    public void onFetchFilterConditionDataObserver() {
        FilterConditionDataModel filterConditionDataModel = mViewModel.pageModel().getFilterConditionDataModel();
        if (filterConditionDataModel == null || filterConditionDataModel.getData() == null || filterConditionDataModel.getData().getList() == null) {
            return;
        }

        // The old row count is captured before the clear, so the removal notice covers exactly the
        // rows that were shown.
        int size = multiItemEntities.size();
        //如果之前是空数据,则为第一次进来, 默认进行选中第一项
        if (size == 0) {
            // The first top category is marked selected only on the first load, when no rows
            // existed yet. Later reloads keep the selection that the adapter set.
            if (topCategoryDataList != null) {
                topCategoryDataList.get(0).setSelected(true);
            }
        }

        multiItemEntities.clear();
        if (filterAdapter != null) {
            filterAdapter.notifyItemRangeRemoved(0, size);
        }

        //先添加大类目到首项
        if (topCategoryDataList != null) {
            //构造大类对映的viewBean
            FilterConditionDataModel.DataBean.ListBeanX topDataBean = new FilterConditionDataModel.DataBean.ListBeanX();
            topDataBean.setCategoryName(getResources().getString(R.string.home_all_category_str));
            // The code "-1" marks this synthetic row. onFilterConditionItemClick uses it to tell a
            // top-category tap from a condition tap.
            topDataBean.setCategoryCode("-1");
            topDataBean.setList(topCategoryDataList);

            FilterMultiItemEntity topViewItem = new FilterMultiItemEntity(0);
            topViewItem.setFilterConditionListBean(topDataBean);
            multiItemEntities.add(topViewItem);
        }

        for (FilterConditionDataModel.DataBean.ListBeanX listBeanX : filterConditionDataModel.getData().getList()) {
            FilterMultiItemEntity filterMultiItemEntity = new FilterMultiItemEntity(0);
            filterMultiItemEntity.setFilterConditionListBean(listBeanX);
            multiItemEntities.add(filterMultiItemEntity);
        }

        // The adapter is built once. Later reloads only report the new range, because it shares
        // multiItemEntities.
        if (filterAdapter == null) {
            filterAdapter = new FilterAdapter(multiItemEntities);
            mViewBinding.filterConditionRecyclerView.setAdapter(filterAdapter);
            filterAdapter.setOnFilterConditionItemClickListener(this);
        } else {
            filterAdapter.notifyItemRangeInserted(0, multiItemEntities.size());
        }

        //初始化第一个小类目数据
        mViewModel.fetchFilterContentData(mCategoryId, 1, "");
    }

    @Override
    public void onFetchFilterContentDataObserver() {
        // Both spinners are stopped before the null checks, so they also stop when the response
        // carries no data.
        mViewBinding.filterContentSmartRefresh.finishRefresh(true);
        mViewBinding.filterContentSmartRefresh.finishLoadMore(true);


        FilterContentDataModel filterContentDataModel = mViewModel.pageModel().getFilterContentDataModel();
        if (filterContentDataModel == null || filterContentDataModel.getData() == null || filterContentDataModel.getData().getAssets() == null) {
            return;
        }

        List<FilterContentDataModel.DataBean.AssetsBean> assetsBeans = filterContentDataModel.getData().getAssets();

        // The empty view appears only when the first page has no items. An empty later page leaves
        // the current grid visible.
        if ((assetsBeans == null || assetsBeans.size() == 0) && mPageNum == 1) {
            mViewBinding.filterContentEmptyView.setVisibility(View.VISIBLE);
            mViewBinding.filterContentRecyclerView.setVisibility(View.GONE);
        } else {
            mViewBinding.filterContentEmptyView.setVisibility(View.GONE);
            mViewBinding.filterContentRecyclerView.setVisibility(View.VISIBLE);
        }

        // Load-more stays enabled only when a page returns at least 10 items. A page of 7 turns it
        // off, and a refresh that returns a full page turns it back on.
        mViewBinding.filterContentSmartRefresh.setEnableLoadMore(assetsBeans.size() >= 10);

        if (contentRecyclerAdapter == null) {
            contentRecyclerAdapter = new FilterContentRecyclerAdapter(R.layout.layout_filter_content_recycler_item, assetsBeans);
            contentRecyclerAdapter.setOnItemClickListener(this);
            mViewBinding.filterContentRecyclerView.setAdapter(contentRecyclerAdapter);
        } else {
            // Page 1 replaces the grid's contents, and any later page is appended.
            if (mPageNum == 1) {
                contentRecyclerAdapter.replaceData(assetsBeans);
            } else {
                contentRecyclerAdapter.addData(assetsBeans);
            }
        }
    }

    @Override
    public void onFilterConditionItemClick(String categoryCode, String categoryId) {
        // Choosing a top category reloads its condition rows and resets paging and the stored
        // conditions. The content itself is fetched after the conditions arrive.
        if (TextUtils.equals(categoryCode, "-1")) {
            //点击大类目频道请求
            mPageNum = 1;
            mCategoryId = categoryId;
            conditionMaps.clear();
            //获取过滤条件数据
            mViewModel.fetchFilterConditionData(categoryId);
            return;
        }

        mPageNum = 1;
        // A new choice in the same row replaces the earlier value for that code.
        conditionMaps.put(categoryCode, categoryId);
        StringBuilder categoryDetails = new StringBuilder();
        // Each entry becomes "&code=id". For example, {genre=3} gives "&genre=3". HashMap
        // iteration order is not defined, so pairs may appear in any order.
        for (String key : conditionMaps.keySet()) {
            categoryDetails.append("&").append(key).append("=").append(conditionMaps.get(key));
        }
        mViewModel.fetchFilterContentData(mCategoryId, mPageNum, categoryDetails.toString());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh keeps the current conditions and only restarts from page one.
        mPageNum = 1;
        StringBuilder categoryDetails = new StringBuilder();
        for (String key : conditionMaps.keySet()) {
            categoryDetails.append("&").append(key).append("=").append(conditionMaps.get(key));
        }
        mViewModel.fetchFilterContentData(mCategoryId, mPageNum, categoryDetails.toString());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is increased before the request, so it stays advanced even if that
        // request fails.
        mPageNum++;
        StringBuilder categoryDetails = new StringBuilder();
        for (String key : conditionMaps.keySet()) {
            categoryDetails.append("&").append(key).append("=").append(conditionMaps.get(key));
        }
        mViewModel.fetchFilterContentData(mCategoryId, mPageNum, categoryDetails.toString());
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

    @Override
    public boolean requireOpenSwipeFlag() {
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items are read straight from the clicked adapter's data list at the tapped position.
        FilterContentDataModel.DataBean.AssetsBean filterRecyclerOnItemClickListener = (FilterContentDataModel.DataBean.AssetsBean) adapter.getData().get(position);
        if (filterRecyclerOnItemClickListener == null) {
            return;
        }

        int assetFrom = filterRecyclerOnItemClickListener.getAssetFrom();
        //结合jsonUrl判断跳
        if (assetFrom == 5) {
            String jsonUrl = filterRecyclerOnItemClickListener.getJsonUrl();
            if (TextUtils.isEmpty(jsonUrl)) {
                return;
            }

            String hmvodUrl = HomeServiceManager.getHomeService().hmvodUrlReplaceParam(this, jsonUrl);
            //说明跳向剧集页
            if (jsonUrl.contains("seasonDetail")) {
                HomeServiceManager.navigateHomeHmvodTvPage(false, hmvodUrl);
            } else {
                //说明跳向电影页
                HomeServiceManager.navigateHomeHmvodMoviePage(false, hmvodUrl);
            }
        } else if (assetFrom == 6) {
            //说明是云游戏
            DetailActivityServiceManager.navigateBlacknutGameDetailPage(filterRecyclerOnItemClickListener.getJsonUrl(), "CTM_App_Page_Detail_Cloud_Game", "", "");
        } else {
            DetailActivityServiceManager.navigateVodDetailPage(filterRecyclerOnItemClickListener.getJsonUrl(), filterRecyclerOnItemClickListener.getLayout(), "", "", 0);
        }
    }


    /**
     * These lifecycle hooks have no work to do, because all loading starts in doCreate and
     * continues through the data callbacks.
     */
    @Override
    public void doStop() {

    }

    @Override
    public void doPause() {

    }

    @Override
    public void doResume() {

    }

    @Override
    public void doDestroy() {

    }

    @Override
    public void doStart() {

    }

    @Override
    public PageTask getPageTask() {
        return null;
    }
}
