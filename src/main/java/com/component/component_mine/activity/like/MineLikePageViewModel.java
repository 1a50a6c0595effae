/*
 * Requests and clears received likes through CommentHttpRequestManager for the current user id. A
 * fetch parses the JSON reply into CommentLikeModel, stores it in the page model (or null on
 * failure) and calls onFetchCommentLikeDataObserver, after which the activity reads the page
 * model. A clear notifies the view only when the reply's code is 200. Unlike the history view
 * model, neither path sets the LiveData.
 */
package com.component.component_mine.activity.like;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.BaseModel;
import com.component.component_common.http.CommentHttpRequestManager;
import com.component.component_mine.activity.like.model.CommentLikeModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.PageViewModel;

import lanmerel.tv.json.JSON;

public class MineLikePageViewModel extends PageViewModel<MineLikePageView, MineLikePageModel> {

    public MutableLiveData<MineLikePageModel> modelMutableLiveData = new MutableLiveData<>();

    public MineLikePageViewModel(@NonNull Application application, @NonNull MineLikePageView pageView, @NonNull MineLikePageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public MineLikePageView pageView() {
        return pageView;
    }

    @Override
    public MineLikePageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<MineLikePageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    /**
     * The argument before pageIndex is "1" for the first page and "2" for any later page, so page
     * 1 sends "1" and 1, while page 3 sends "2" and 3.
     */
    public void fetchCommentLikeData(int pageIndex) {
        CommentHttpRequestManager.request(new CommentHttpRequestManager.OnRequestListener() {
            @Override
            public void onSuccess(String data) {
                // The parsed reply replaces the stored model before the view is called, so the
                // activity reads the result of this request.
                CommentLikeModel commentLikeModel = JSON.fromJson(data, CommentLikeModel.class);
                pageModel().setCommentLikeModel(commentLikeModel);
                pageView().onFetchCommentLikeDataObserver();
            }

            @Override
            public void onFail(int code, String mes) {
                // Failure stores null, which the activity treats as an empty first page or as a
                // failed later page.
                pageModel().setCommentLikeModel(null);
                pageView().onFetchCommentLikeDataObserver();
            }
        }, CommentHttpRequestManager.Type.COMMENT_MSG_CENTER_RECEIVE_LIKE, MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()), pageIndex == 1 ? "1" : "2", pageIndex);
    }

    public void clearAllCommentLikeData() {
        CommentHttpRequestManager.request(new CommentHttpRequestManager.OnRequestListener() {
            @Override
            public void onSuccess(String data) {
                BaseModel baseModel = JSON.fromJson(data, BaseModel.class);
                // Any other code, or a failed request, leaves the view unchanged.
                if (baseModel.getCode() == 200) {
                    pageView().onClearCommentLikeDataSuccess();
                }
            }

            @Override
            public void onFail(int code, String mes) {

            }
        }, CommentHttpRequestManager.Type.COMMENT_MSG_CENTER_CLEAR, MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()), 2);
    }

}
