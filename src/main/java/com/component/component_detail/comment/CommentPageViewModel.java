/*
 * Requests one page of comments for an asset, stores the parsed list in the page model (or null on
 * failure) and then tells the view to read it. pageView and pageModel return the instances given
 * to the constructor, and mutablePageModel returns this class's own LiveData field.
 */
package com.component.component_detail.comment;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.http.CommentHttpRequestManager;
import com.component.component_detail.comment.model.AssetCommentListModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.PageViewModel;

import lanmerel.tv.json.JSON;

public class CommentPageViewModel extends PageViewModel<CommentPageView, CommentPageModel> {

    public MutableLiveData<CommentPageModel> modelMutableLiveData = new MutableLiveData<CommentPageModel>();

    public CommentPageViewModel(@NonNull Application application, @NonNull CommentPageView pageView, @NonNull CommentPageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public CommentPageView pageView() {
        return pageView;
    }

    @Override
    public CommentPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<CommentPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    /**
     * 获取资源的评论列表数据
     */
    public void fetchAssetCommentData(int pageNum, String assetId) {
        // The request passes the current user's id from the mine service, the asset id, 0, the
        // page number and 10 to CommentHttpRequestManager.
        CommentHttpRequestManager.request(new CommentHttpRequestManager.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                AssetCommentListModel assetCommentListModel = JSON.fromJson(result, AssetCommentListModel.class);
                pageModel().setAssetCommentListModel(assetCommentListModel);
                pageView().onAssetCommentListDataLoadMoreObserver();
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // Failure replaces any earlier list with null and fires the same view callback as
                // success, so the view must treat a null model as a failed load.
                pageModel().setAssetCommentListModel(null);
                pageView().onAssetCommentListDataLoadMoreObserver();
            }

        }, CommentHttpRequestManager.Type.COMMENT_LIST, MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()), assetId, 0, pageNum, 10);
    }

}
