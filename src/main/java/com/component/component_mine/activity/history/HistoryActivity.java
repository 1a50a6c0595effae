/*
 * Shows the user's watch history as a paged list with pull-to-refresh, load-more, a per-row swipe
 * delete menu and tap-to-open. HistoryPageViewModel fetches pages and deletes rows, then reports
 * back through the HistoryPageView callbacks. After that report, this activity reads the response
 * from the page model and updates historyModels, the list the adapter displays. pageNum drives
 * paging: refresh resets it to 0 so the next result replaces the list, while load more increments
 * it so results are appended. The paging gestures are wired only for a logged-in user, though the
 * first page is requested in either case.
 */
package com.component.component_mine.activity.history;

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
import com.component.component_mine.activity.history.adapter.HistoryAdapter;
import com.component.component_mine.activity.history.model.NetHistoryModel;
import com.component.component_mine.databinding.LayoutActivityCollectBinding;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.component_mine_export.db.history.HistoryModel;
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

@Route(path = "/mine/HistoryActivity")
public class HistoryActivity extends BaseActivity<HistoryPageViewModel, LayoutActivityCollectBinding> implements HistoryPageView, View.OnClickListener, OnRefreshListener, OnLoadMoreListener, OnItemSwipeListener, SwipeMenuCreator, SwipeMenuItemClickListener {

    /**
     * Backing list of the adapter; it is changed here before the adapter is notified, and the
     * whole list is passed to deleteHistoryData.
     */
    public final List<HistoryModel> historyModels = new ArrayList<>();

    //当前页码
    public int pageNum = 0;
    //每页条目
    public final int pageSize = 20;
    //编辑状态
    public boolean isEditable;
    public HistoryAdapter adapter;

    @Override
    public HistoryPageViewModel createViewModel() {
        return new HistoryPageViewModel(getApplication(), this, new HistoryPageModel());
    }

    @Override
    public void initActionBar(String titleStr) {
        super.initActionBar(titleStr);
    }

    @Override
    public void doCreate() {
        initActionBar(getResources().getString(R.string.mine_watch_history_str));
        // Without login both refresh and load more are switched off, so only the initial fetch at
        // the end of doCreate runs.
        if (MineFragmentServiceManager.getMineFragmentService().isLogged()) {
            mViewBinding.collectRefreshView.setOnRefreshListener(this);
            mViewBinding.collectRefreshView.setOnLoadMoreListener(this);
        } else {
            mViewBinding.collectRefreshView.setEnableLoadMore(false);
            mViewBinding.collectRefreshView.setEnableRefresh(false);
        }

        mViewBinding.collectRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The count check adds the spacing decoration only once if doCreate runs again on the same
        // RecyclerView.
        if (mViewBinding.collectRecyclerView.getItemDecorationCount() == 0) {
            RecyclerVerticalItemDecoration recyclerVerticalItemDecoration = new RecyclerVerticalItemDecoration(this, ScreenFit.dp2px_(this, 16));
            recyclerVerticalItemDecoration.setJudgeLastColumn(false);
            mViewBinding.collectRecyclerView.addItemDecoration(recyclerVerticalItemDecoration);
        }
        adapter = new HistoryAdapter(R.layout.layout_collect_recycler_item, historyModels);
        // The adapter's own load-more is off because paging is driven by the refresh layout's
        // onLoadMore.
        adapter.setEnableLoadMore(false);
        // Initialize the drag and swipe callback
        ItemDragAndSwipeCallback touchCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchCallback);
        // Attach the touch helper to the RecyclerView
        itemTouchHelper.attachToRecyclerView(mViewBinding.collectRecyclerView);
        // Item swipe stays off under the touch helper, so rows are only deleted through the
        // delete button of the swipe menu set next.
        adapter.disableSwipeItem();
        adapter.setOnItemSwipeListener(this);

        mViewBinding.collectRecyclerView.setSwipeMenuCreator(this);
        mViewBinding.collectRecyclerView.setSwipeMenuItemClickListener(this);
        mViewBinding.collectRecyclerView.setAdapter(adapter);

        // In edit mode a tap toggles the row's selection and redraws the list; otherwise the tap
        // opens the item.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (isEditable) {
                historyModels.get(position).setSelected(!historyModels.get(position).isSelected());
                this.adapter.notifyDataSetChanged();
            } else {
                // Rows whose layout is Page_Detail_HM open a home page from their layoutUrl: a url
                // containing seasonDetail opens the TV page, and any other url opens the movie
                // page.
                if (TextUtils.equals(historyModels.get(position).getLayout(), "Page_Detail_HM")) {
                    if (historyModels.get(position).getLayoutUrl().contains("seasonDetail")) {
                        HomeServiceManager.navigateHomeHmvodTvPage(false, historyModels.get(position).getLayoutUrl());
                    } else {
                        HomeServiceManager.navigateHomeHmvodMoviePage(false, historyModels.get(position).getLayoutUrl());
                    }
                } else {
                    // Other rows open the detail page at EPG_ROOT_URL formatted with mAsset,
                    // followed by &assetId= and the history id; with history id 42 the url ends in
                    // &assetId=42.
                    DetailActivityServiceManager.navigateVodDetailPage(String.format("%s&assetId=%s", String.format(HttpRequestManager.EPG_ROOT_URL, "mAsset"), historyModels.get(position).getHistoryId()), historyModels.get(position).getLayout2(), "", "", 0);
                }
            }
        });
        //获取观看历史数据
        mViewModel.fetchHistoryData(this, pageNum, pageSize);
    }

    @Override
    public void doStart() {
        // Tags the page statistics with the stored user phone before pageStart is called.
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
    public void onFetchHistoryDataObserver() {
        // Both spinners are stopped first, whichever gesture triggered this fetch.
        mViewBinding.collectRefreshView.finishRefresh();
        mViewBinding.collectRefreshView.finishLoadMore();
        // Page 0 means a first load or a refresh, so old rows are dropped before the new page is
        // added.
        if (pageNum == 0) {
            historyModels.clear();
        }
        NetHistoryModel netHistoryModel = mViewModel.pageModel().getNetHistoryModel();
        // A null response, null data or a zero result count is handled as having no more rows.
        if (netHistoryModel != null && netHistoryModel.getData() != null && netHistoryModel.getData().getResultNum() != 0) {
            isEditable = false;
            mViewBinding.collectNoDataContainer.setVisibility(View.GONE);
            mViewBinding.collectRecyclerView.setVisibility(View.VISIBLE);
            historyModels.addAll(netHistoryModel.getData().getResultList());
            // A short page ends paging: with pageSize 20, a result count of 12 disables load more,
            // while a count of 20 keeps it on for the next page.
            if (pageSize > netHistoryModel.getData().getResultNum()) {
                mViewBinding.collectRefreshView.setEnableLoadMore(false);
            } else {
                mViewBinding.collectRefreshView.setEnableLoadMore(true);
            }
            adapter.setEditable(isEditable);
            adapter.notifyDataSetChanged();
        } else {
            // The empty view appears only when nothing is loaded, so an empty later page keeps the
            // rows already shown.
            if (historyModels.size() == 0) {
                mViewBinding.collectNoDataContainer.setVisibility(View.VISIBLE);
                mViewBinding.collectRecyclerView.setVisibility(View.GONE);
            }
            mViewBinding.collectRefreshView.setEnableLoadMore(false);
        }
    }

    @Override
    public void onDeleteHistoryObserver(int position) {
        // Removes the row at the reported position; notifyItemRangeChanged then rebinds the rows
        // from there on so later clicks use current positions.
        historyModels.remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, historyModels.size());
        // Deleting the last row switches to the empty view and turns load more off.
        if (historyModels.size() == 0) {
            mViewBinding.collectNoDataContainer.setVisibility(View.VISIBLE);
            mViewBinding.collectRecyclerView.setVisibility(View.GONE);
            mViewBinding.collectRefreshView.setEnableLoadMore(false);
        }
    }

    @Override
    public void onResetSelectStatusObserver() {
        // Returns quietly if the adapter has not been created yet.
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 0 makes onFetchHistoryDataObserver clear the list before adding the fresh
        // first page.
        pageNum = 0;
        mViewModel.fetchHistoryData(this, pageNum, pageSize);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The pre-increment asks for the next page: after page 0 this requests page 1.
        mViewModel.fetchHistoryData(this, ++pageNum, pageSize);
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
     * Each row gets a single right-side delete item, 54 dp wide and as tall as the row.
     */
    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        int width = ScreenFit.dp2px_(this, 54);
        SwipeMenuItem deleteItem = new SwipeMenuItem(this)
                .setBackgroundColor(getResources().getColor(R.color.color_51466E))
                .setBackground(R.color.color_51466E)
                .setText(getResources().getString(R.string.mine_delete_str))
                .setTextColor(getResources().getColor(R.color.color_F0F0F3_80))
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(deleteItem);
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        // The menu is closed first, then the row at the bridge's adapter position is marked for
        // deletion.
        menuBridge.closeMenu();
        /**
         * 删除已观看记录
         */
        HistoryModel historyModel = historyModels.get(menuBridge.getAdapterPosition());
        // Only this row is marked selected before the whole list and its position are handed to
        // deleteHistoryData.
        for (HistoryModel model : historyModels) {
            model.setSelected(false);
        }
        historyModel.setSelected(true);
        mViewModel.deleteHistoryData(this, historyModels, menuBridge.getAdapterPosition());
    }

    @Override
    public boolean requireOpenSwipeFlag() {
        return false;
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
    public String traceId() {
        return "";
    }

    @Override
    public String traceName() {
        return getResources().getString(R.string.mine_watch_history_str);

    }

    @Override
    public String traceType() {
        return "0601";
    }

    @Override
    public String parentTraceName() {
        return getResources().getString(R.string.mine_mine_str);
    }

    @Override
    public PageTask getPageTask() {
        return null;
    }
}
