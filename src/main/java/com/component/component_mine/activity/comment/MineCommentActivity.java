/*
 * Screen listing replies to the user's comments, with pull-to-refresh, paged loading and a
 * clear-all action. doStart and onRefresh request page 1 and onLoadMore requests the next one. The
 * view model stores the parsed response in the page model and then calls
 * onFetchCommentReplayListDataObserver, which replaces or extends allReplyLists, the list the
 * adapter is bound to. pageNum tracks the page last requested and steps back when a later page
 * comes back empty or fails. Clearing goes through the view model and ends in
 * onClearCommentReplyDataSuccess, which empties the list and shows the empty state.
 */
package com.component.component_mine.activity.comment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_common.adapter.RecyclerVerticalItemDecoration;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_detail_export.DetailActivityServiceManager;
import com.component.component_mine.R;
import com.component.component_mine.activity.MessageBaseActivity;
import com.component.component_mine.activity.comment.adapter.CommentReplyAdapter;
import com.component.component_mine.activity.comment.model.CommentReplyListModel;
import com.component.component_mine.databinding.LayoutActivityMineCommentBinding;
import com.component.module_base.task.PageTask;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lanmerel.tv.framework.screen.ScreenFit;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the activity under this route path so other modules can open it by path.
 */
@Route(path = "/mine/MineCommentActivity")
public class MineCommentActivity extends MessageBaseActivity<MineCommentPageViewModel, LayoutActivityMineCommentBinding> implements MineCommentPageView, OnRefreshListener, OnLoadMoreListener {

    /**
     * The adapter holds this same list, so it is only cleared and appended in place; assigning a
     * new list would leave the adapter showing the old one.
     */
    public final List<CommentReplyListModel.DataBean.ReplyListBean> allReplyLists = new ArrayList<>();
    public CommentReplyAdapter replyAdapter;
    /**
     * One-based number of the page last requested; the fetch observer decides from it whether to
     * replace the list or append to it.
     */
    public int pageNum = 1;

    @Override
    public MineCommentPageViewModel createViewModel() {
        return new MineCommentPageViewModel(
                getApplication(),
                this,
                new MineCommentPageModel());
    }

    @Override
    public void doCreate() {
        initActionBar(getResources().getString(R.string.mine_comment_reply_str));
    }

    @Override
    public void doStart() {
        mViewBinding.systemSmartRefresh.setOnRefreshListener(this);
        mViewBinding.systemSmartRefresh.setOnLoadMoreListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mViewBinding.msgRecyclerView.setLayoutManager(linearLayoutManager);
        // doStart runs on every start, and this check stops a second 18 dp spacing decoration from
        // being added each time.
        if (mViewBinding.msgRecyclerView.getItemDecorationCount() == 0) {
            RecyclerVerticalItemDecoration verticalItemDecoration = new RecyclerVerticalItemDecoration(this, ScreenFit.dp2px_(this, 18));
            mViewBinding.msgRecyclerView.addItemDecoration(verticalItemDecoration);
        }
        // Always starts again from page 1, so the observer clears the list before adding data.
        pageNum = 1;
        mViewModel.fetchMsgReplyData(pageNum);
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
    public void onClearDialogConfirmBtnClickListener() {
        // Called when the clear dialog is confirmed; the screen only changes if the view model
        // later calls onClearCommentReplyDataSuccess.
        mViewModel.clearAllCommentReplyData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        mViewModel.fetchMsgReplyData(pageNum);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pre-increment requests the following page, for example 1 becomes 2; if that page fails,
        // the observer steps pageNum back to 1.
        mViewModel.fetchMsgReplyData(++pageNum);
    }

    @Override
    public void onFetchCommentReplayListDataObserver() {
        // Both indicators are stopped whichever action started the request.
        mViewBinding.systemSmartRefresh.finishRefresh();
        mViewBinding.systemSmartRefresh.finishLoadMore();

        CommentReplyListModel commentReplyListModel = mViewModel.pageModel().getCommentReplyListModel();
        // A failed request (null model), missing data, or totalCount 0 all show the empty state
        // and turn off load-more, except on a later page, where pageNum steps back so the shown
        // list stays and load-more can retry. The accumulated list is left as it is.
        if (commentReplyListModel == null || commentReplyListModel.getData() == null || commentReplyListModel.getData().getTotalCount() == 0) {
            if (pageNum > 1) {
                pageNum--;
                return;
            }
            mViewBinding.commentNoDataContainer.setVisibility(View.VISIBLE);
            mViewBinding.msgRecyclerView.setVisibility(View.GONE);
            mViewBinding.systemSmartRefresh.setEnableLoadMore(false);

            deleteToolImg.setVisibility(View.GONE);
            return;
        }
        mViewBinding.commentNoDataContainer.setVisibility(View.GONE);
        mViewBinding.msgRecyclerView.setVisibility(View.VISIBLE);
        deleteToolImg.setVisibility(View.VISIBLE);

        // A first-page result replaces the list instead of adding to it.
        if (pageNum == 1) {
            allReplyLists.clear();
        }

        // Load-more stays on only while pages remain: with totalPage 3 it is on at pageNum 2 and
        // off at pageNum 3.
        if (commentReplyListModel.getData().getTotalPage() > pageNum) {
            mViewBinding.systemSmartRefresh.setEnableLoadMore(true);
        } else {
            mViewBinding.systemSmartRefresh.setEnableLoadMore(false);
        }
        allReplyLists.addAll(commentReplyListModel.getData().getReplyList());
        // The adapter and its click listener are created once, on the first data that arrives;
        // later results only notify the existing adapter.
        if (replyAdapter == null) {
            replyAdapter = new CommentReplyAdapter(R.layout.layout_recycler_item_comment_reply, allReplyLists);
            mViewBinding.msgRecyclerView.setAdapter(replyAdapter);

            replyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // The position indexes allReplyLists directly because that is the list the adapter
                // displays.
                CommentReplyListModel.DataBean.ReplyListBean replyListBean = allReplyLists.get(position);
                final int viewId = view.getId();
                if (viewId == R.id.comment_item_content_txt) {

                    // Tapping the reply text opens the reply input dialog for that comment; the
                    // comment id is passed for two separate parameters.
                    DetailActivityServiceManager.getDetailActivityService().showCommentInputDialog(
                            MineCommentActivity.this,
                            getSupportFragmentManager(),
                            replyListBean.getObjectId(),
                            replyListBean.getObjectName(),
                            String.valueOf(replyListBean.getObjectType()),
                            replyListBean.getCommentId(),
                            replyListBean.getCommentId(),
                            replyListBean.getUserId(),
                            replyListBean.getParType());

                } else if (viewId == R.id.comment_item_content_container) {

                    // 跳转到对应的视频详情窗口
                    if (replyListBean.getObjectType() == 0) {
                        // Only objectType 0 opens a detail page, and other types do nothing. The
                        // URL is EPG_ROOT_URL formatted with "mAsset" plus "&assetId=" and the
                        // object id, for example ending in "&assetId=42".
                        DetailActivityServiceManager.navigateVodDetailPage(
                                String.format("%s&assetId=%s", String.format(HttpRequestManager.EPG_ROOT_URL, "mAsset"), replyListBean.getObjectId()),
                                replyListBean.getObjectLayout(),
                                "",
                                "",
                                0);
                    }
                }
            });
        } else {
            if (pageNum == 1) {
                replyAdapter.notifyDataSetChanged();
            } else {
                // the adapter is bound to allReplyLists, which already holds the new page
                replyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClearCommentReplyDataSuccess() {
        // Resetting to page 1 makes the next refresh or load start over from the first page.
        pageNum = 1;

        mViewBinding.commentNoDataContainer.setVisibility(View.VISIBLE);
        mViewBinding.msgRecyclerView.setVisibility(View.GONE);
        mViewBinding.systemSmartRefresh.setEnableLoadMore(false);

        deleteToolImg.setVisibility(View.GONE);

        allReplyLists.clear();
        replyAdapter.notifyDataSetChanged();
    }

}
