/*
 * Keeps the comment list the page shows. It starts as an empty AssetCommentListModel, but a failed
 * fetch sets it to null, so readers must check for null.
 */
package com.component.component_detail.comment;

import com.component.component_detail.comment.model.AssetCommentListModel;
import com.component.module_base.page.PageModel;

public class CommentPageModel implements PageModel {

    public AssetCommentListModel assetCommentListModel = new AssetCommentListModel();



    public void setAssetCommentListModel(AssetCommentListModel assetCommentListModel) {
        this.assetCommentListModel = assetCommentListModel;
    }
    public AssetCommentListModel getAssetCommentListModel() {
        return assetCommentListModel;
    }
}
