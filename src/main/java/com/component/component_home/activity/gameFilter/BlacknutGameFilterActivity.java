/*
 * Shows a grid of category labels above a grid of games and loads the games for whichever label is
 * selected. A label's category id picks the source: "-1" loads the collection by page number, "0"
 * loads the base URL with no filter, and any other id adds a classify=id query parameter. The view
 * model fetches the data, then calls back onFetchContentDataObserver or
 * onFetchCollectContentDataObserver, which read the page model and replace or append to one shared
 * content adapter. Pull-to-refresh resets the page counter to 1, load-more raises it and a failed
 * response lowers it again; mPageNum and mCollectPageNum are kept separately for the two sources.
 */
package com.component.component_home.activity.gameFilter;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_common.adapter.RecyclerSpaceItemDecoration;
import com.component.component_common.model.EventBusBeanModel;
import com.component.component_common.utils.Density;
import com.component.component_detail_export.DetailActivityServiceManager;
import com.component.component_home.R;
import com.component.component_home.activity.filter.model.FilterConditionDataModel;
import com.component.component_home.activity.filter.model.FilterContentDataModel;
import com.component.component_home.activity.gameFilter.adapter.ContentRecyclerAdapter;
import com.component.component_home.activity.gameFilter.adapter.LabelRecyclerAdapter;
import com.component.component_home.activity.gameFilter.model.GameCollectionModel;
import com.component.component_home.databinding.LayoutActivityBlacknutGameFilterBinding;
import com.component.component_home.fragment.home.view.LoadMoreFooter;
import com.component.component_home.fragment.home.view.PullRefreshHeader;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.page.swipe.SmartSwipeRefresh;
import com.component.module_base.page.swipe.consumer.SlidingConsumer;
import com.component.module_base.task.PageTask;
import com.component.module_base.utils.DensityUtil;
import com.component.module_base.utils.DevicesInfoUtils;
import com.lanmerel.tv.log.L;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏过滤 页面
 */
@Route(path = "/home/BlacknutGameFilterActivity")
public class BlacknutGameFilterActivity extends BaseActivity<BlacknutGameFilterPageViewModel, LayoutActivityBlacknutGameFilterBinding> implements BlacknutGameFilterPageView {

    /**
     * An index into the label list, not a category id. It starts from the selectPosition extra (0
     * if absent) and is read by refresh, load-more and onEvent to find the active label.
     */
    public int lastSelectPosition;//当前选中的标签 pos

    /**
     * Kept as fields, together with the item widths, so onConfigurationChanged can recompute the
     * span counts from the same values used at creation.
     */
    public int labelRecyclerLeftRightMargin;//标签 recycler 的左右间距

    public int labelRecyclerItemWidth;//标签 recycler 的 item 宽度

    public int contentRecyclerLeftRightMargin;//内容 recycler 的左右间距

    public int contentRecyclerItemWidth;//内容 recycler 的 item 宽度

    /**
     * Created by whichever observer receives the first successful response; both data sources then
     * reuse it and swap contents with replaceData on page 1.
     */
    public ContentRecyclerAdapter contentRecyclerAdapter;

    /**
     * Assigned near the end of doCreate. The label click, refresh and load-more handlers and both
     * observers use it to end the loading state and to switch paging on or off.
     */
    public SmartSwipeRefresh smartSwipeRefresh;

    /**
     * Page index for content requests; a value of 1 also tells onFetchContentDataObserver to
     * replace the list rather than append to it.
     */
    public int mPageNum = 1;//分页用 默认从 1 开始

    /**
     * Page index for collection requests; a value of 1 makes onFetchCollectContentDataObserver
     * replace the list instead of appending.
     */
    public int mCollectPageNum = 1;//收藏分页用 默认从 1 开始


    @Override
    public BlacknutGameFilterPageViewModel createViewModel() {
        return new BlacknutGameFilterPageViewModel(getApplication(), this, new BlacknutGameFilterPageModel());
    }

    @Override
    public void doCreate() {

        initActionBar(getResources().getString(R.string.home_filter_str));

        Intent intent = getIntent();
        // Name of the query parameter for a specific category, e.g. with classify "type" and id
        // "7" a request becomes base + "&type=7&pageSize=20&pageNum=1".
        String classify = intent.getStringExtra("categoryCode");
        // Every content request appends parameters starting with "&" to this base, so the code
        // assumes it already carries a query string.
        String gameRequestUrl = intent.getStringExtra("allGameRequestUrl");
        lastSelectPosition = intent.getIntExtra("selectPosition",0);
        // Passed to the label adapter and also read directly below for the first request.
        List<FilterConditionDataModel.DataBean.ListBeanX.ListBean> allLabelData = intent.getParcelableArrayListExtra("allLabelData");

        /** 设置 标签 recycler */
        labelRecyclerLeftRightMargin = Density.density_34;
        labelRecyclerItemWidth = Density.density_89;
        int spanCount_1;
        // On tablets the column count follows the screen width, e.g. with a 1200 px screen, a 34
        // px margin and 89 px items, (1200 - 34) / 89 = 13 by integer division; phones always get
        // 4 columns.
        if (DevicesInfoUtils.isTabletDevice(getActivity())) {// 平板
            spanCount_1 = (DensityUtil.screenWidth(getActivity()) - labelRecyclerLeftRightMargin) / labelRecyclerItemWidth;
        } else {// 手机
            spanCount_1 = 4;
        }
        GridLayoutManager labelGridLayoutManager = new GridLayoutManager(this,spanCount_1);
        mViewBinding.gameFilterLabelRecycler.setLayoutManager(labelGridLayoutManager);
        // Added only when none exists, so the spacing is not doubled if this setup runs again on
        // the same view.
        if (mViewBinding.gameFilterLabelRecycler.getItemDecorationCount() == 0){
            RecyclerSpaceItemDecoration spaceItemDecoration = new RecyclerSpaceItemDecoration(Density.density_13,0,false,1);
            mViewBinding.gameFilterLabelRecycler.addItemDecoration(spaceItemDecoration);
        }
        LabelRecyclerAdapter labelRecyclerAdapter = new LabelRecyclerAdapter(R.layout.layout_recycler_item_game_filter_label,allLabelData);
        mViewBinding.gameFilterLabelRecycler.setAdapter(labelRecyclerAdapter);
        labelRecyclerAdapter.setOnItemClickListener((adapter,view,pos) -> {

            //重复点击(上一个点击 和 此次点击 是同一个分类了 就不用再请求接口了 已有数据可重复使用)
            if (lastSelectPosition != pos) {
                // 下面两个是控制 上拉下拉刷新 这里重置 操作 这样 才会既可以下拉刷新 又可以上拉加载
                smartSwipeRefresh.setNoMoreData(false);
                smartSwipeRefresh.enableLoadMore();

                List<FilterConditionDataModel.DataBean.ListBeanX.ListBean> data = adapter.getData();
                // The old label is cleared and the new one set, and each index is notified on its
                // own so only those two cells redraw.
                data.get(lastSelectPosition).setSelected(false);
                adapter.notifyItemChanged(lastSelectPosition);
                data.get(pos).setSelected(true);
                //刷新第 pos 个 item
                adapter.notifyItemChanged(pos);
                // Updated before the request because the refresh and load-more handlers read this
                // index to find the category.
                lastSelectPosition = pos;

                String id = data.get(lastSelectPosition).getCategoryId();
                if (TextUtils.equals(id,"-1")){
                    // Reset so the collection observer replaces the previous category's items
                    // instead of appending to them.
                    mCollectPageNum = 1;
                    mViewModel.fetchCollectContentData(mCollectPageNum);//收藏
                }else {
                    // Reset so the content observer treats the answer as page 1 and replaces the
                    // list.
                    mPageNum = 1;
                    if (TextUtils.equals(id,"0")){
                        // pageSize=20 matches the "< 20" last-page test in both observers; the two
                        // have to change together.
                        String requestUrl = gameRequestUrl + "&pageSize=20&pageNum=" + mPageNum;
                        //请求网络
                        mViewModel.fetchContentData(requestUrl);//全部分类
                    }else {
                        // For example, base "...?a=1", classify "type" and id "7" give
                        // "...?a=1&type=7&pageSize=20&pageNum=1".
                        String requestUrl = gameRequestUrl + "&" + classify + "=" + data.get(lastSelectPosition).getCategoryId() + "&pageSize=20&pageNum=" + mPageNum;
                        //请求网络
                        mViewModel.fetchContentData(requestUrl);//某个特定的分类
                    }
                }
            }
        });

        /** 设置 内容 recycler */
        contentRecyclerLeftRightMargin = Density.density_40;
        contentRecyclerItemWidth = Density.density_101;
        int spanCount_2;
        if (DevicesInfoUtils.isTabletDevice(getActivity())) {// 平板
            // Same rule as the label grid, e.g. (1200 - 40) / 101 = 11 columns on a 1200 px
            // tablet; phones get 3.
            spanCount_2 = (DensityUtil.screenWidth(getActivity()) - contentRecyclerLeftRightMargin) / contentRecyclerItemWidth;
        } else {// 手机
            spanCount_2 = 3;
        }
        GridLayoutManager contentGridLayoutManager = new GridLayoutManager(this,spanCount_2);
        mViewBinding.gameFilterContentRecycler.setLayoutManager(contentGridLayoutManager);
        if (mViewBinding.gameFilterContentRecycler.getItemDecorationCount() == 0){
            RecyclerSpaceItemDecoration spaceItemDecoration = new RecyclerSpaceItemDecoration(Density.density_16,0,false,1);
            mViewBinding.gameFilterContentRecycler.addItemDecoration(spaceItemDecoration);
        }
        // 获取具体的内容数据
        String categoryId = allLabelData.get(lastSelectPosition).getCategoryId();
        if (TextUtils.equals(categoryId,"-1")){
            mViewModel.fetchCollectContentData(mCollectPageNum);//收藏
        }else {
            if (TextUtils.equals(categoryId,"0")){
                String requestUrl = gameRequestUrl + "&pageSize=20&pageNum=" + mPageNum;
                //请求网络
                mViewModel.fetchContentData(requestUrl);//全部分类
            }else {
                String requestUrl = gameRequestUrl + "&" + classify + "=" + allLabelData.get(lastSelectPosition).getCategoryId() + "&pageSize=20&pageNum=" + mPageNum;
                //请求网络
                mViewModel.fetchContentData(requestUrl);//某个特定的分类
            }
        }

        // Wraps the content grid with a pull header and a load-more footer; the loader below
        // repeats the same three-way choice of request as the label click.
        smartSwipeRefresh = SmartSwipeRefresh.create(mViewBinding.gameFilterContentRecycler, new SlidingConsumer()
                        .setRelativeMoveFactor(0.0f), false,
                false, 0.5f, 2.6f)
                .setHeader(new PullRefreshHeader(this))
                .setFooter(new LoadMoreFooter(this))
                .setDataLoader(new SmartSwipeRefresh.SmartSwipeRefreshDataLoader() {
                    @Override
                    public void onRefresh(SmartSwipeRefresh refreshLayout) {
                        //下拉刷新回调

                        refreshLayout.setNoMoreData(false);
                        // Read from the label adapter, so the category is whichever label was last
                        // clicked.
                        List<FilterConditionDataModel.DataBean.ListBeanX.ListBean> data = labelRecyclerAdapter.getData();
                        String id = data.get(lastSelectPosition).getCategoryId();
                        if (TextUtils.equals(id,"-1")){
                            mCollectPageNum = 1;
                            mViewModel.fetchCollectContentData(mCollectPageNum);//收藏
                        }else {
                            mPageNum = 1;
                            if (TextUtils.equals(id,"0")){
                                String requestUrl = gameRequestUrl + "&pageSize=20&pageNum=" + mPageNum;
                                //请求网络
                                mViewModel.fetchContentData(requestUrl);//全部分类
                            }else {
                                String requestUrl = gameRequestUrl + "&" + classify + "=" + data.get(lastSelectPosition).getCategoryId() + "&pageSize=20&pageNum=" + mPageNum;
                                //请求网络
                                mViewModel.fetchContentData(requestUrl);//某个特定的分类
                            }
                        }

                    }

                    @Override
                    public void onLoadMore(SmartSwipeRefresh refreshLayout) {
                        //上拉加载回调
                        List<FilterConditionDataModel.DataBean.ListBeanX.ListBean> data = labelRecyclerAdapter.getData();
                        String id = data.get(lastSelectPosition).getCategoryId();
                        if (TextUtils.equals(id,"-1")){
                            // The counter goes up before the request is sent and is lowered again
                            // if the request fails.
                            mCollectPageNum = mCollectPageNum + 1;
                            mViewModel.fetchCollectContentData(mCollectPageNum);//收藏
                        }else {
                            // Raised before sending; onFetchContentDataObserver lowers it if the
                            // response fails, e.g. a failed page 3 puts it back to 2 so the next
                            // load-more retries page 3.
                            mPageNum = mPageNum + 1;
                            if (TextUtils.equals(id,"0")){
                                String requestUrl = gameRequestUrl + "&pageSize=20&pageNum=" + mPageNum;
                                //请求网络
                                mViewModel.fetchContentData(requestUrl);//全部分类
                            }else {
                                String requestUrl = gameRequestUrl + "&" + classify + "=" + data.get(lastSelectPosition).getCategoryId() + "&pageSize=20&pageNum=" + mPageNum;
                                //请求网络
                                mViewModel.fetchContentData(requestUrl);//某个特定的分类
                            }
                        }

                    }
                });

        // Registered at the end of setup and unregistered in doDestroy, so onEvent only runs while
        // the view model and counters are in place.
        EventBus.getDefault().register(this);

    }

    @Override
    public void doStart() {

    }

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
        EventBus.getDefault().unregister(this);
    }

    @Override
    public PageTask getPageTask() {
        return null;
    }

    @Override
    public boolean requireOpenSwipeFlag() {
        return false;
    }

    @Override
    public void onActivitySwipeStart() {

    }

    @Override
    public void onActivitySwipeOpened() {

    }

    @Override
    public void onActivitySwipeClosed() {

    }

    @Override
    public void onActivitySwipeRelease() {

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Phones keep their fixed 4 and 3 columns, so only tablets recompute spans from the new
        // width, and each recompute installs a fresh GridLayoutManager.
        if (DevicesInfoUtils.isTabletDevice(getActivity())) { // 平板
            int screenWidth = DensityUtil.screenWidth(getActivity());
            //标签recycler
            int spanCount_1 = (screenWidth - labelRecyclerLeftRightMargin) / labelRecyclerItemWidth;
            GridLayoutManager labelGridLayoutManager = new GridLayoutManager(this,spanCount_1);
            mViewBinding.gameFilterLabelRecycler.setLayoutManager(labelGridLayoutManager);
            //内容recycler
            int spanCount_2 = (screenWidth - contentRecyclerLeftRightMargin) / contentRecyclerItemWidth;
            GridLayoutManager contentGridLayoutManager = new GridLayoutManager(this,spanCount_2);
            mViewBinding.gameFilterContentRecycler.setLayoutManager(contentGridLayoutManager);
        }
    }

    /**
     * Runs on the main thread because it starts a request whose result updates views. Event type 2
     * reloads the collection from page 1, but only while the label at index 1 is selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBeanModel model) {
        L.e("event","model.getEventType()--->>>" + model.getEventType());
        if (model.getEventType() == 2) {//取消收藏成功
            if (lastSelectPosition == 1){//游戏收藏
                mCollectPageNum = 1;
                mViewModel.fetchCollectContentData(mCollectPageNum);//收藏
            }
        }
    }

    @Override
    public void onFetchContentDataObserver() {
        FilterContentDataModel contentDataModel = mViewModel.pageModel().getContentDataModel();
        // A null model or any code other than 200 goes to the else branch, which rolls back the
        // page counter.
        if (contentDataModel != null && contentDataModel.getCode() == 200) {
            smartSwipeRefresh.finished(true);// 结束下拉刷新、上拉加载更多
            List<FilterContentDataModel.DataBean.AssetsBean> data = contentDataModel.getData().getAssets();
            // Fewer than the 20 requested items means the last page, e.g. 13 items turn load-more
            // off and 20 keep it on.
            if (data.size() < 20) {//最后一页
                //将控件修改为没有更多数据
                smartSwipeRefresh.setNoMoreData(true);
                //禁用上拉加载
                smartSwipeRefresh.disableLoadMore();
            } else {
                //将控件修改为还有更多数据
                smartSwipeRefresh.setNoMoreData(false);
                //启用上拉加载
                smartSwipeRefresh.enableLoadMore();
            }

            // The empty view is shown only for an empty first page; an empty later page leaves the
            // items already loaded visible.
            if (data.size() == 0 && mPageNum == 1) {
                mViewBinding.gameFilterContentEmptyView.setVisibility(View.VISIBLE);
                mViewBinding.gameFilterContentRecycler.setVisibility(View.GONE);
            } else {
                mViewBinding.gameFilterContentEmptyView.setVisibility(View.GONE);
                mViewBinding.gameFilterContentRecycler.setVisibility(View.VISIBLE);
            }

            // The first successful response creates the adapter and its click handler; later
            // responses reuse it.
            if (contentRecyclerAdapter == null) {
                contentRecyclerAdapter = new ContentRecyclerAdapter(R.layout.layout_recycler_item_game_more, data);
                mViewBinding.gameFilterContentRecycler.setAdapter(contentRecyclerAdapter);
                contentRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
                    List<FilterContentDataModel.DataBean.AssetsBean> assetsBeans = adapter.getData();
                    // Opens the detail page from the tapped item's jsonUrl and layout; the last
                    // two arguments are passed as empty strings.
                    DetailActivityServiceManager.navigateBlacknutGameDetailPage(assetsBeans.get(position).getJsonUrl(),assetsBeans.get(position).getLayout(),"","");
                });
            } else {
                // Page 1 (a first load, refresh or label switch) replaces the list; later pages
                // are appended.
                if (mPageNum == 1) {
                    contentRecyclerAdapter.replaceData(data);
                } else {
                    contentRecyclerAdapter.addData(data);
                }
            }

        } else {
            // Only pages above 1 are rolled back, so a failed first load or refresh leaves the
            // counter at 1.
            if (mPageNum > 1) {
                mPageNum = mPageNum - 1;
            }
            // Ends the header or footer animation as a failed load.
            smartSwipeRefresh.finished(false);
        }
    }

    @Override
    public void onFetchCollectContentDataObserver() {
        GameCollectionModel gameCollectionModel = mViewModel.pageModel().getGameCollectionModel();
        if (gameCollectionModel != null && gameCollectionModel.getCode() == 200) {
            smartSwipeRefresh.finished(true);// 结束下拉刷新、上拉加载更多
            //收藏
            GameCollectionModel.DataBean dataBean = gameCollectionModel.getData();
            // A missing data object is replaced by an empty one so the reads below don't run on
            // null.
            if (dataBean == null){
                dataBean = new GameCollectionModel.DataBean();
            }
            // Uses the reported resultNum rather than the list size. With no else branch,
            // load-more is switched back on only by a label click.
            if (dataBean.getResultNum() < 20) {//最后一页
                //将控件修改为没有更多数据
                smartSwipeRefresh.setNoMoreData(true);
                //禁用上拉加载
                smartSwipeRefresh.disableLoadMore();
            }
            List<GameCollectionModel.DataBean.ResultListBean> resultList = dataBean.getResultList();
            // A null list becomes empty, so the loop is skipped and an empty first page still
            // shows the empty view.
            if (resultList == null){
                resultList = new ArrayList<>();
            }
            List<FilterContentDataModel.DataBean.AssetsBean> data = new ArrayList<>();
            // Converts each collection entry into an AssetsBean so the shared content adapter and
            // its click handler can show it.
            for (GameCollectionModel.DataBean.ResultListBean resultListBean : resultList) {
                FilterContentDataModel.DataBean.AssetsBean assetsBean = new FilterContentDataModel.DataBean.AssetsBean();
                assetsBean.setAssetFrom(resultListBean.getAssetFrom());
                assetsBean.setAssetId(resultListBean.getCollectId());
                assetsBean.setAssetType(resultListBean.getAssetType());
                assetsBean.setAssetImg(resultListBean.getCollectImg());
                assetsBean.setAssetName(resultListBean.getCollectName());
                assetsBean.setBgImg(resultListBean.getCoverImg());
                // layoutUrl goes into jsonUrl because the click handler opens the detail page with
                // jsonUrl.
                assetsBean.setJsonUrl(resultListBean.getLayoutUrl());
                assetsBean.setLayout(resultListBean.getLayout());
                data.add(assetsBean);
            }
            if (data.size() == 0 && mCollectPageNum == 1) {
                mViewBinding.gameFilterContentEmptyView.setVisibility(View.VISIBLE);
                mViewBinding.gameFilterContentRecycler.setVisibility(View.GONE);
            } else {
                mViewBinding.gameFilterContentEmptyView.setVisibility(View.GONE);
                mViewBinding.gameFilterContentRecycler.setVisibility(View.VISIBLE);
            }

            if (contentRecyclerAdapter == null) {
                contentRecyclerAdapter = new ContentRecyclerAdapter(R.layout.layout_recycler_item_game_more, data);
                mViewBinding.gameFilterContentRecycler.setAdapter(contentRecyclerAdapter);
                contentRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
                    List<FilterContentDataModel.DataBean.AssetsBean> assetsBeans = adapter.getData();
                    DetailActivityServiceManager.navigateBlacknutGameDetailPage(assetsBeans.get(position).getJsonUrl(),assetsBeans.get(position).getLayout(),"","");
                });
            } else {
                // Decided by mCollectPageNum, not mPageNum, because collection pages are counted
                // separately.
                if (mCollectPageNum == 1) {
                    contentRecyclerAdapter.replaceData(data);
                } else {
                    contentRecyclerAdapter.addData(data);
                }
            }

        } else {
            // As with content, only pages above 1 are rolled back after a failed response.
            if (mCollectPageNum > 1) {
                mCollectPageNum = mCollectPageNum - 1;
            }
            smartSwipeRefresh.finished(false);
        }
    }
}
