/*
 * Sends the comment-reply requests for the comment screen through CommentHttpRequestManager, keyed
 * by the logged-in user's id. fetchMsgReplyData parses the JSON reply into the page model, or
 * stores null on failure, and then always calls the view. clearAllCommentReplyData calls the view
 * only when the reply's code is 200 and stays silent otherwise.
 */
package com.component.component_mine.activity.comment;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.BaseModel;
import com.component.component_common.http.CommentHttpRequestManager;
import com.component.component_mine.activity.comment.model.CommentReplyListModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.PageViewModel;

import lanmerel.tv.json.JSON;

public class MineCommentPageViewModel extends PageViewModel<MineCommentPageView, MineCommentPageModel> {

    public MutableLiveData<MineCommentPageModel> modelMutableLiveData = new MutableLiveData<>();

    public MineCommentPageViewModel(@NonNull Application application, @NonNull MineCommentPageView pageView, @NonNull MineCommentPageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public MineCommentPageView pageView() {
        return pageView;
    }

    @Override
    public MineCommentPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<MineCommentPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    /**
     * The fourth argument is "1" for the first page and "2" for any later page, followed by the
     * page number itself; pageNum 3, for example, sends "2" and 3.
     */
    public void fetchMsgReplyData(int pageNum) {
        CommentHttpRequestManager.request(new CommentHttpRequestManager.OnRequestListener() {
            @Override
            public void onSuccess(String jsonResponse) {
                // The parsed model is stored even when it has no data, because the activity checks
                // getData and totalCount itself.
                CommentReplyListModel commentReplyListModel = JSON.fromJson(jsonResponse, CommentReplyListModel.class);
                pageModel().setCommentReplyListModel(commentReplyListModel);
                pageView().onFetchCommentReplayListDataObserver();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Storing null makes the observer show the empty state on page 1, or step pageNum
                // back on a later page.
                pageModel().setCommentReplyListModel(null);
                pageView().onFetchCommentReplayListDataObserver();
            }
        },
        CommentHttpRequestManager.Type.COMMENT_MSG_CENTER_RECEIVE_REPLY,
        MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()),
        pageNum == 1 ? "1" : "2",
        pageNum);
    }

    /**
     * Failures are ignored, so the screen keeps its current list when clearing does not go
     * through.
     */
    public void clearAllCommentReplyData() {
        CommentHttpRequestManager.request(new CommentHttpRequestManager.OnRequestListener() {
            @Override
            public void onSuccess(String jsonResponse) {
                BaseModel baseModel = JSON.fromJson(jsonResponse, BaseModel.class);
                // Any code other than 200 is dropped without a view callback.
                if (baseModel.getCode() == 200) {
                    pageView().onClearCommentReplyDataSuccess();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        },
        CommentHttpRequestManager.Type.COMMENT_MSG_CENTER_CLEAR,
        MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()),
        1);
    }

}
