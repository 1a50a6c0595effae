/*
 * Loads the message screen's data from two sources. Push messages come from the local repository
 * and go straight to the view as a list, or as null when the query fails. The comment-reply result
 * comes from an HTTP request for the logged-in user's id: the JSON body is parsed into a
 * CommentReplyListModel and stored in the page model, or null is stored on failure, and then the
 * view is told to read it back. Both fetches run asynchronously and can finish in either order,
 * since each updates a different part of the screen.
 */
package com.component.component_mine.activity.message;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.http.CommentHttpRequestManager;
import com.component.component_mine.activity.comment.model.CommentReplyListModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.component_mine_export.db.IDatabaseHandleListener;
import com.component.component_mine_export.db.pushMsg.PushMsgModel;
import com.component.component_mine_export.db.pushMsg.PushMsgRepository;
import com.component.module_base.page.PageViewModel;

import java.util.List;

import lanmerel.tv.json.JSON;

public class MineMsgPageViewModel extends PageViewModel<MineMsgPageView, MineMsgPageModel> {

    /**
     * This is the LiveData handed out by mutablePageModel.
     */
    public MutableLiveData<MineMsgPageModel> modelMutableLiveData = new MutableLiveData<>();
    public PushMsgRepository pushMsgRepository;

    public MineMsgPageViewModel(@NonNull Application application, @NonNull MineMsgPageView pageView, @NonNull MineMsgPageModel pageModel) {
        super(application, pageView, pageModel);
        // Taken from the application context, so the repository is not tied to the activity.
        pushMsgRepository = PushMsgRepository.getInstance(application);
    }

    @Override
    public MineMsgPageView pageView() {
        return pageView;
    }

    @Override
    public MineMsgPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<MineMsgPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    /**
     * A query failure sends null to the view, which then shows the empty state.
     */
    public void fetchPushMsgData() {
        pushMsgRepository.queryAllPushMsg(new IDatabaseHandleListener<PushMsgModel>() {
            @Override
            public void onQueryAllSuccess(List<PushMsgModel> models) {
                super.onQueryAllSuccess(models);
                pageView().onFetchPushMsgDataObserver(models);
            }

            @Override
            public void onFail() {
                super.onFail();
                pageView().onFetchPushMsgDataObserver(null);
            }
        });
    }

    public void fetchMsgReplyData() {
        // The view is notified on both success and failure, and it reads the page model to decide
        // whether to update the comment count.
        CommentHttpRequestManager.request(new CommentHttpRequestManager.OnRequestListener() {
            @Override
            public void onSuccess(String responseStr) {
                // The raw response string is parsed into the reply model before it is stored.
                CommentReplyListModel commentReplyListModel = JSON.fromJson(responseStr, CommentReplyListModel.class);
                pageModel().setCommentReplyListModel(commentReplyListModel);
                pageView().onFetchCommentReplayListDataObserver();
            }

            @Override
            public void onFail(int status, String msg) {
                pageModel().setCommentReplyListModel(null);
                pageView().onFetchCommentReplayListDataObserver();
            }
        },
                CommentHttpRequestManager.Type.COMMENT_MSG_CENTER_RECEIVE_REPLY,
                MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()),
                "1", 1);
    }
}
