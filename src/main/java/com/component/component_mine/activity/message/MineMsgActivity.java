/*
 * Message center screen that lists stored push messages and shows how many comment replies have
 * been received. On each start it sets up the list and asks the view model for two fetches, and
 * the results come back through the MineMsgPageView callbacks. Tapping a message marks it read in
 * the local database and opens a detail page, the home page or a web page, depending on its type.
 * Confirming the clear dialog deletes every push message and switches the screen to its empty
 * state.
 */
package com.component.component_mine.activity.message;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.component.component_common.adapter.RecyclerVerticalItemDecoration;
import com.component.component_detail_export.DetailActivityServiceManager;
import com.component.component_home_export.HomeServiceManager;
import com.component.component_mine.MineRouterNavigateManager;
import com.component.component_mine.R;
import com.component.component_mine.activity.MessageBaseActivity;
import com.component.component_mine.activity.comment.model.CommentReplyListModel;
import com.component.component_mine.activity.message.adapter.PushMsgAdapter;
import com.component.component_mine.databinding.LayoutActivityMineMsgBinding;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.component_mine_export.db.IDatabaseHandleListener;
import com.component.component_mine_export.db.pushMsg.PushMsgModel;
import com.component.component_mine_export.db.pushMsg.PushMsgRepository;
import com.component.module_base.task.PageTask;
import com.lanmerel.tv.framework.screen.ScreenFit;

import java.util.List;

@Route(
        path = "/mine/MineMsgActivity"
)
public class MineMsgActivity extends MessageBaseActivity<MineMsgPageViewModel, LayoutActivityMineMsgBinding> implements MineMsgPageView, View.OnClickListener {

    /**
     * Created on the first non-empty push result and reused after that; it stays null while no
     * data has ever been shown.
     */
    public PushMsgAdapter msgAdapter;

    @Override
    public void doCreate() {
        initActionBar(getResources().getString(R.string.mine_message_str));
    }

    @Override
    public void doStart() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mViewBinding.msgRecyclerView.setLayoutManager(linearLayoutManager);
        // doStart can run more than once, and this guard keeps item decorations from piling up on
        // the list.
        if (mViewBinding.msgRecyclerView.getItemDecorationCount() == 0) {
            RecyclerVerticalItemDecoration itemDecoration = new RecyclerVerticalItemDecoration(this, ScreenFit.dp2px_(this, 6.0F));
            mViewBinding.msgRecyclerView.addItemDecoration(itemDecoration);
        }
        // Both fetches start again on every start; their results come back through the view
        // callbacks below.
        mViewModel.fetchPushMsgData();
        mViewModel.fetchMsgReplyData();

        mViewBinding.msgCommentBtn.setOnClickListener(this);
    }

    @Override
    public void doResume() {

    }

    @Override
    public void onFetchPushMsgDataObserver(List<PushMsgModel> pushMsgModels) {
        // A null list, which also signals a failed query, and an empty list both show the no-data
        // view and hide the delete tool.
        if (pushMsgModels == null || pushMsgModels.size() == 0) {
            mViewBinding.msgNoDataContainer.setVisibility(View.VISIBLE);
            mViewBinding.msgRecyclerView.setVisibility(View.GONE);
            deleteToolImg.setVisibility(View.GONE);
            return;
        }
        mViewBinding.msgNoDataContainer.setVisibility(View.GONE);
        mViewBinding.msgRecyclerView.setVisibility(View.VISIBLE);
        deleteToolImg.setVisibility(View.VISIBLE);
        // The first result builds the adapter and click handling; later results only replace the
        // adapter's data.
        if (msgAdapter == null) {
            msgAdapter = new PushMsgAdapter(this, R.layout.layout_recycler_item_push_msg, pushMsgModels);
            msgAdapter.setEnableLoadMore(false);
            mViewBinding.msgRecyclerView.setAdapter(msgAdapter);
            msgAdapter.setOnItemClickListener((adapter, view, position) -> {
                PushMsgModel pushMsgModel = (PushMsgModel) adapter.getData().get(position);
                // The read flag is set once, the row is redrawn, and the change is saved with no
                // listener, so save errors are not reported.
                if (!pushMsgModel.isClickFlag()) {
                    pushMsgModel.setClickFlag(true);
                    msgAdapter.notifyItemChanged(position);
                    PushMsgRepository.getInstance(this).updatePushMsg(pushMsgModel, null);
                }
                // The URL field holds the target id for detail pages and the page address for web
                // pages.
                String pushType = pushMsgModel.getType();
                String layout = pushMsgModel.getLayout();
                String navigationId = pushMsgModel.getUrl();
                // Messages of any other type are only marked read and open nothing.
                if (TextUtils.equals("Type_Detail_Vedio", pushType)) {
                    DetailActivityServiceManager.navigateVodDetailPage(navigationId, layout, "", "", 0);
                } else if (TextUtils.equals("Type_Home", pushType)) {
                    HomeServiceManager.navigateHomePage(getActivity(), null);
                } else if (TextUtils.equals("Type_H5", pushType)) {
                    MineFragmentServiceManager.navigateCommonWebPage(navigationId, "", "10");
                }
            });
        } else {
            // Referenced as BaseQuickAdapter to call setNewData, which swaps the list shown.
            BaseQuickAdapter adapter = msgAdapter;
            adapter.setNewData(pushMsgModels);
        }
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onFetchCommentReplayListDataObserver() {
        CommentReplyListModel commentReplyListModel = mViewModel.pageModel().getCommentReplyListModel();
        // With no model, no data, or a total of 0, the label keeps its earlier text.
        if (commentReplyListModel == null || commentReplyListModel.getData() == null || commentReplyListModel.getData().getTotalCount() == 0) {
            return;
        }
        // With a resource label L and a total count of 5, the text becomes "L(5)".
        String commentTxt = String.format("%s(%d)", getResources().getString(R.string.mine_comment_str), commentReplyListModel.getData().getTotalCount());
        mViewBinding.msgCommentNumTxt.setText(commentTxt);
    }

    @Override
    public boolean requireOpenSwipeFlag() {
        // Swipe is turned off for this screen, and the swipe callbacks below do nothing.
        return false;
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
    public void onClearDialogConfirmBtnClickListener() {
        // No adapter means no messages were ever shown, so there is nothing to clear.
        if (msgAdapter == null) {
            return;
        }
        // The list and views change only when the database delete succeeds; on failure nothing on
        // screen changes.
        PushMsgRepository.getInstance(this).deleteAllPushMsg(new IDatabaseHandleListener<PushMsgModel>() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                msgAdapter.clearPushMsgData();
                mViewBinding.msgNoDataContainer.setVisibility(View.VISIBLE);
                mViewBinding.msgRecyclerView.setVisibility(View.GONE);
                deleteToolImg.setVisibility(View.GONE);
            }

            @Override
            public void onFail() {
                super.onFail();
            }
        });
    }

    @Override
    public MineMsgPageViewModel createViewModel() {
        // Each view model gets a fresh page model, with this activity as its view.
        return new MineMsgPageViewModel(getApplication(), this, new MineMsgPageModel());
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
        // This page supplies no page task.
        return null;
    }

    @Override
    public void onClick(View view) {
        // The base class handles its own clicks first; this class only adds the comment button.
        super.onClick(view);
        if (view.getId() == R.id.msg_comment_btn) {
            MineRouterNavigateManager.navigateMineCommentPage();
        }
    }
}
