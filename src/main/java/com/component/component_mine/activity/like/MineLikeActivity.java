/*
 * Shows the likes a user has received as a paged list with pull-to-refresh and load-more, and lets
 * the user clear them all. doStart wires the refresh layout, sets up the list and requests page 1;
 * onRefresh restarts at page 1 and onLoadMore advances pageNum before asking the view model. The
 * view model stores each response in the page model and calls onFetchCommentLikeDataObserver,
 * which merges pages into allLikeMsg, the list the adapter shares. Confirming the clear dialog
 * calls the view model's clear, and onClearCommentLikeDataSuccess empties the list and shows the
 * empty state.
 */
package com.component.component_mine.activity.like;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_common.adapter.RecyclerVerticalItemDecoration;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_detail_export.DetailActivityServiceManager;
import com.component.component_mine.R;
import com.component.component_mine.activity.MessageBaseActivity;
import com.component.component_mine.activity.like.adapter.CommentLikeAdapter;
import com.component.component_mine.activity.like.model.CommentLikeModel;
import com.component.component_mine.databinding.LayoutActivityMineLikeBinding;
import com.component.module_base.task.PageTask;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lanmerel.tv.framework.screen.ScreenFit;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/MineLikeActivity")
public class MineLikeActivity extends MessageBaseActivity<MineLikePageViewModel, LayoutActivityMineLikeBinding> implements MineLikePageView, OnRefreshListener, OnLoadMoreListener {

    /**
     * Page of the last request, counted from 1; raised before a load-more request and lowered
     * again if that page fails.
     */
    public int pageNum = 1;
    public CommentLikeAdapter adapter;
    /**
     * Accumulates every loaded page; the adapter is built on this same list, so changes here show
     * after a notify.
     */
    public final List<CommentLikeModel.DataBean.LikeMsgListBean> allLikeMsg = new ArrayList<>();

    @Override
    public MineLikePageViewModel createViewModel() {
        return new MineLikePageViewModel(getApplication(), this, new MineLikePageModel());
    }

    @Override
    public void doCreate() {
        initActionBar(getResources().getString(R.string.mine_receive_like_str));
    }

    @Override
    public void doStart() {
        mViewBinding.systemSmartRefresh.setOnRefreshListener(this);
        mViewBinding.systemSmartRefresh.setOnLoadMoreListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mViewBinding.msgRecyclerView.setLayoutManager(linearLayoutManager);

        // The check keeps a repeated doStart call from adding a second 24dp divider.
        if (mViewBinding.msgRecyclerView.getItemDecorationCount() == 0) {
            RecyclerVerticalItemDecoration itemDecoration = new RecyclerVerticalItemDecoration(this, ScreenFit.dp2px_(this, 24.0F));
            mViewBinding.msgRecyclerView.addItemDecoration(itemDecoration);
        }

        // Each start resets to page 1 and reloads from the first page.
        pageNum = 1;
        mViewModel.fetchCommentLikeData(pageNum);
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
    public void doResume() {

    }

    @Override
    public void doStop() {

    }

    @Override
    public void doPause() {

    }

    @Override
    public void doDestroy() {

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
    public void onClearDialogConfirmBtnClickListener() {
        mViewModel.clearAllCommentLikeData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        mViewModel.fetchCommentLikeData(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pre-increment sends the next page number and keeps it, so pageNum 2 requests page 3; a
        // failed response steps it back in the observer.
        mViewModel.fetchCommentLikeData(++pageNum);
    }

    @Override
    public void onFetchCommentLikeDataObserver() {
        // Both the refresh and load-more indicators are stopped, whichever request finished.
        mViewBinding.systemSmartRefresh.finishRefresh();
        mViewBinding.systemSmartRefresh.finishLoadMore();
        CommentLikeModel commentLikeModel = mViewModel.pageModel().getCommentLikeModel();
        // A failed later page keeps the loaded items and steps the page number back.
        if (pageNum > 1 && (commentLikeModel == null || commentLikeModel.getData() == null)) {
            pageNum--;
            return;
        }
        // Otherwise, a null response, missing data or a totalCount of 0 all show the empty state
        // and turn load-more off.
        if (commentLikeModel == null || commentLikeModel.getData() == null || commentLikeModel.getData().getTotalCount() == 0) {
            mViewBinding.likeNoDataContainer.setVisibility(View.VISIBLE);
            mViewBinding.msgRecyclerView.setVisibility(View.GONE);
            deleteToolImg.setVisibility(View.GONE);
            mViewBinding.systemSmartRefresh.setEnableLoadMore(false);
            return;
        } else {
            mViewBinding.likeNoDataContainer.setVisibility(View.GONE);
            mViewBinding.msgRecyclerView.setVisibility(View.VISIBLE);
            deleteToolImg.setVisibility(View.VISIBLE);
        }

        // Page 1 replaces the list rather than appending, so a refresh does not duplicate earlier
        // items.
        if (pageNum == 1) {
            allLikeMsg.clear();
        }
        // Load-more stays on while pages remain: totalPage 3 with pageNum 2 enables it, and
        // pageNum 3 disables it.
        if (commentLikeModel.getData().getTotalPage() > pageNum) {
            mViewBinding.systemSmartRefresh.setEnableLoadMore(true);
        } else {
            mViewBinding.systemSmartRefresh.setEnableLoadMore(false);
        }

        allLikeMsg.addAll(commentLikeModel.getData().getLikeMsgList());

        // The adapter is created once, on the first successful load; later loads only notify it.
        if (adapter == null) {
            adapter = new CommentLikeAdapter(R.layout.layout_recycler_item_comment_like, allLikeMsg);
            mViewBinding.msgRecyclerView.setAdapter(adapter);

            adapter.setOnItemChildClickListener((adapter, view, position) -> {
                // position indexes allLikeMsg directly, since that is the list the adapter shows.
                CommentLikeModel.DataBean.LikeMsgListBean item = allLikeMsg.get(position);
                int viewId = view.getId();
                if (viewId == R.id.comment_like_item_content_container) {
                    // Only objectType 0 opens a detail page; the EPG root URL format is filled
                    // with mAsset and the object id appended as assetId.
                    if (item.getObjectType() == 0) {
                        String pageId = String.format(HttpRequestManager.EPG_ROOT_URL, "mAsset");
                        String pageUrl = String.format("%s&assetId=%s", pageId, item.getObjectId());
                        DetailActivityServiceManager.navigateVodDetailPage(pageUrl, item.getObjectLayout(), "", "", 0);
                    }
                }
            });

        } else {
            // On page 1 the list was cleared and refilled in place, so a full notify is enough;
            // later pages go through setNewData with the same list.
            if (pageNum == 1) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.setNewData(allLikeMsg);
            }
        }
    }

    @Override
    public void onClearCommentLikeDataSuccess() {
        // Resets paging and shows the empty state locally without refetching, since the server has
        // reported the clear.
        pageNum = 1;
        mViewBinding.likeNoDataContainer.setVisibility(View.VISIBLE);
        mViewBinding.msgRecyclerView.setVisibility(View.GONE);
        deleteToolImg.setVisibility(View.GONE);
        mViewBinding.systemSmartRefresh.setEnableLoadMore(false);
        allLikeMsg.clear();
        adapter.notifyDataSetChanged();
    }
}
