/*
 * Lists the user's collected items in a paged RecyclerView with pull-to-refresh and a swipe-out
 * delete button on each row. doCreate turns on refresh and load-more only for logged-in users,
 * builds the adapter over the shared collectionModels list and requests page 0. Each response
 * arrives in onFetchCollectionDataObserver, which reads the result from the view model's page
 * model and merges it into that list. onRefresh resets pageNum to 0 and onLoadMore increments it
 * before fetching, so pageNum holds the last page requested. A delete goes from the swipe menu to
 * deleteCollectionData, then comes back through onDeleteCollectionObserver, which removes the row
 * by position.
 */
package com.component.component_mine.activity.collect;

import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.component.component_common.adapter.RecyclerVerticalItemDecoration;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_detail_export.DetailActivityServiceManager;
import com.component.component_home_export.HomeServiceManager;
import com.component.component_mine.R;
import com.component.component_mine.activity.collect.adapter.CollectAdapter;
import com.component.component_mine.activity.collect.model.NetCollectionModel;
import com.component.component_mine.databinding.LayoutActivityCollectBinding;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.component_mine_export.db.collect.CollectionModel;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/CollectActivity")
public class CollectActivity extends BaseActivity<CollectPageViewModel, LayoutActivityCollectBinding> implements CollectPageView, View.OnClickListener
        , OnRefreshListener, OnLoadMoreListener, OnItemSwipeListener, SwipeMenuCreator, SwipeMenuItemClickListener {

    /**
     * Backing list shared with CollectAdapter; it is cleared, appended to and trimmed here, and
     * the adapter is notified after each change.
     */
    public final List<CollectionModel> collectionModels = new ArrayList<>();
    public CollectAdapter adapter;
    /**
     * When true, row taps toggle selection instead of opening a page. The code here only sets it
     * to false, on each non-empty fetch.
     */
    public boolean isEditable;
    /**
     * Zero-based page index sent with every fetch. A value of 0 also tells
     * onFetchCollectionDataObserver to replace the list rather than append to it.
     */
    public int pageNum = 0;
    /**
     * Also the end-of-data threshold: a response with fewer than 20 results turns load-more off.
     */
    public final int pageSize = 20;

    @Override
    public PageTask getPageTask() {
        return null;
    }

    @Override
    public CollectPageViewModel createViewModel() {
        return new CollectPageViewModel(getApplication(), this, new CollectPageModel());
    }

    @Override
    public void doCreate() {
        initActionBar(getResources().getString(R.string.mine_collect_str));
        // Logged-out users get a list with refresh and load-more both off; the first fetch at the
        // end of doCreate still runs.
        if(MineFragmentServiceManager.getMineFragmentService().isLogged()){
            mViewBinding.collectRefreshView.setOnRefreshListener(this);
            mViewBinding.collectRefreshView.setOnLoadMoreListener(this);
        }else{
            mViewBinding.collectRefreshView.setEnableLoadMore(false);
            mViewBinding.collectRefreshView.setEnableRefresh(false);
        }
        mViewBinding.collectRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //豎版
        if (mViewBinding.collectRecyclerView.getItemDecorationCount() == 0) {
            RecyclerVerticalItemDecoration decoration = new RecyclerVerticalItemDecoration(this, ScreenFit.dp2px_(this, 10));
            decoration.setJudgeLastColumn(false);
            mViewBinding.collectRecyclerView.addItemDecoration(decoration);
        }

        adapter = new CollectAdapter(R.layout.layout_collect_recycler_item, collectionModels);
        // The adapter's own load-more stays off; paging is driven by the refresh layout's
        // listeners.
        adapter.setEnableLoadMore(false);

        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mViewBinding.collectRecyclerView);
        // Item swipe stays off under the ItemTouchHelper above, so rows are only deleted through
        // the delete button from the swipe menu set next.
        adapter.disableSwipeItem();
        adapter.setOnItemSwipeListener(this);
        mViewBinding.collectRecyclerView.setSwipeMenuCreator(this);
        mViewBinding.collectRecyclerView.setSwipeMenuItemClickListener(this);
        mViewBinding.collectRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (isEditable) {
                // In edit mode a tap flips the row's selected flag and redraws the whole list.
                collectionModels.get(position).setSelected(!collectionModels.get(position).isSelected());
                adapter.notifyDataSetChanged();
            } else {
                // Rows with layout Page_Detail_HM open a home-module page: the TV page when the
                // url contains seasonDetail, the movie page otherwise.
                if (TextUtils.equals(collectionModels.get(position).getLayout(), "Page_Detail_HM")) {
                    String url = collectionModels.get(position).getLayoutUrl();
                    if (url.contains("seasonDetail")) {
                        HomeServiceManager.navigateHomeHmvodTvPage(false, url);
                    } else {
                        HomeServiceManager.navigateHomeHmvodMoviePage(false, url);
                    }
                } else {
                    // Other rows open the VOD detail page. Its url is EPG_ROOT_URL formatted with
                    // mAsset, then &assetId= and the row's collect id, so collect id 123 ends the
                    // url with &assetId=123.
                    DetailActivityServiceManager.navigateVodDetailPage(String.format(
                            "%s&assetId=%s", String.format(HttpRequestManager.EPG_ROOT_URL, "mAsset"), collectionModels.get(position).getCollectId())
                            , collectionModels.get(position).getLayout2(), "", "", 0);
                }
            }
        });
        // The first request is for page 0, so its response replaces the list.
        mViewModel.fetchCollectData(this, pageNum, pageSize);
    }

    @Override
    public void initActionBar(String actionBarTitle) {
        super.initActionBar(actionBarTitle);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void doStart() {
        // The stat user id is set from USER_TEL on every start, before pageStart.
        getStat().setUserId(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        pageStart();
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
    public void doDestroy() {

    }

    @Override
    public void onActivitySwipeStart() {

    }

    @Override
    public void onActivitySwipeRelease() {

    }

    @Override
    public void onActivitySwipeClosed() {

    }

    @Override
    public void onActivitySwipeOpened() {

    }

    @Override
    public boolean requireOpenSwipeFlag() {
        return false;
    }

    @Override
    public void onFetchCollectionDataObserver() {
        // Both indicators stop on every response, whichever gesture started the request.
        mViewBinding.collectRefreshView.finishRefresh();
        mViewBinding.collectRefreshView.finishLoadMore();
        // Page 0 replaces the list; later pages add to it.
        if (pageNum == 0) {
            collectionModels.clear();
        }
        NetCollectionModel collectionModel = mViewModel.pageModel().getNetCollectionModel();
        // A null model, null data or zero results counts as no more data, and load-more is turned
        // off. The empty view appears only if nothing was loaded before, so an empty later page
        // keeps the rows already shown.
        if (collectionModel == null || collectionModel.getData() == null || collectionModel.getData().getResultNum() == 0) {
            if (collectionModels.size() == 0) {
                mViewBinding.collectNoDataContainer.setVisibility(View.VISIBLE);
                mViewBinding.collectRecyclerView.setVisibility(View.GONE);
            }
            mViewBinding.collectRefreshView.setEnableLoadMore(false);
        } else {
            // Every non-empty fetch leaves edit mode and tells the adapter so.
            isEditable = false;
            mViewBinding.collectNoDataContainer.setVisibility(View.GONE);
            mViewBinding.collectRecyclerView.setVisibility(View.VISIBLE);
            collectionModels.addAll(collectionModel.getData().getResultList());
            // Fewer results than pageSize marks the last page. For example, 20 results keep
            // load-more on and 13 turn it off.
            if (pageSize > collectionModel.getData().getResultNum()) {
                mViewBinding.collectRefreshView.setEnableLoadMore(false);
            } else {
                mViewBinding.collectRefreshView.setEnableLoadMore(true);
            }
            adapter.setEditable(isEditable);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh starts again at page 0, so the response clears the list.
        pageNum = 0;
        mViewModel.fetchCollectData(CollectActivity.this, pageNum, pageSize);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page number goes out with the request; because pageNum is no longer 0, the
        // response is appended.
        pageNum++;
        mViewModel.fetchCollectData(CollectActivity.this, pageNum, pageSize);
    }

    @Override
    public void onDeleteCollectionObserver(int deletePosition) {
        // After the removal, a range change from that position makes the rows below bind again
        // with their new positions.
        collectionModels.remove(deletePosition);
        adapter.notifyItemRemoved(deletePosition);
        adapter.notifyItemRangeChanged(deletePosition, collectionModels.size());
        // When the last row is removed, the empty view replaces the list and load-more is turned
        // off.
        if (collectionModels.size() == 0) {
            mViewBinding.collectNoDataContainer.setVisibility(View.VISIBLE);
            mViewBinding.collectRecyclerView.setVisibility(View.GONE);
            mViewBinding.collectRefreshView.setEnableLoadMore(false);
        }
    }

    @Override
    public void onResetSelectStatusObserver() {
        // Returns early if called before doCreate has created the adapter.
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    @Override
    public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    @Override
    public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

    }

    /**
     * Every row gets the same single right-hand item: a delete button 54dp wide and full row
     * height.
     */
    @Override
    public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
        int width = ScreenFit.dp2px_(this, 54);

        SwipeMenuItem mDeleteItem = new SwipeMenuItem(this);
        mDeleteItem.setBackgroundColor(getResources().getColor(R.color.color_51466E))
                .setBackground(R.color.color_51466E)
                .setText(getResources().getString(R.string.mine_delete_str))
                .setTextColor(getResources().getColor(R.color.color_F0F0F3_80))
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        swipeRightMenu.addMenuItem(mDeleteItem);
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        menuBridge.closeMenu();
        // Only this row is flagged selected before the full list and its position go to
        // deleteCollectionData.
        for (CollectionModel model : collectionModels) {
            model.setSelected(false);
        }
        collectionModels.get(menuBridge.getAdapterPosition()).setSelected(true);
        mViewModel.deleteCollectionData(CollectActivity.this, collectionModels, menuBridge.getAdapterPosition());
    }

    /**
     * The trace name and parent name come from string resources; the type is a fixed code and the
     * trace id is empty.
     */
    @Override
    public String traceName() {
        return getResources().getString(R.string.mine_collect_str);
    }

    @Override
    public String traceType() {
        return "0501";
    }

    @Override
    public String parentTraceName() {
        return getResources().getString(R.string.mine_mine_str);
    }

    @Override
    public String traceId() {
        return "";
    }
}
