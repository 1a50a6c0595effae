/*
 * Callbacks the comment page must implement; the view model calls
 * onAssetCommentListDataLoadMoreObserver after every comment fetch, whether it succeeded or
 * failed.
 */
package com.component.component_detail.comment;

import com.component.component_detail.comment.model.AssetCommentListModel;
import com.component.component_detail.model.VodAssetModel;
import com.component.module_base.page.PageView;

public interface CommentPageView extends PageView {
    void attachData(AssetCommentListModel assetCommentListModel, VodAssetModel.DataBean.DetailBean detailBean);

    void onAssetCommentListDataLoadMoreObserver();
}
