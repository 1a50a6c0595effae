/*
 * Holds the data a video-on-demand detail page keeps: asset details, watch history, definitions,
 * comments, like count, like status, like post result and collect state. The constructor starts
 * each field as an empty instance, so callers get a non-null object before any request finishes.
 * The public fields and their getters and setters read and write the same references.
 */
package com.component.component_detail.vod;

import com.component.component_common.BaseModel;
import com.component.component_common.model.AssetLikeCountModel;
import com.component.component_detail.comment.model.AssetCommentListModel;
import com.component.component_detail.model.AssetLikeStatusModel;
import com.component.component_detail.model.NetCollectModel;
import com.component.component_detail.model.VodAssetModel;
import com.component.component_detail.vod.model.AssetDefinitionModel;
import com.component.component_mine_export.db.history.HistoryModel;
import com.component.module_base.page.PageModel;

public class VodPageModel implements PageModel {

    public VodAssetModel vodAssetModel;

    public HistoryModel historyModel;

    public AssetDefinitionModel assetDefinitionModel;

    public AssetCommentListModel assetCommentListModel;

    public AssetLikeCountModel assetLikeCountModel;

    public AssetLikeStatusModel assetLikeStatusModel;

    /**
     * Typed as the shared BaseModel rather than a page-specific model.
     */
    public BaseModel assetPostLikeModel;

    /**
     * Stores only the nested DataBean of the collect response, not the whole NetCollectModel.
     */
    public NetCollectModel.DataBean netCollectModel;


    /**
     * Filling each field up front lets views and adapters read nested values before the first
     * response without null checks; a setter given null undoes this for that field.
     */
    public VodPageModel() {
        vodAssetModel = new VodAssetModel();
        historyModel = new HistoryModel();
        assetDefinitionModel = new AssetDefinitionModel();
        assetCommentListModel = new AssetCommentListModel();
        assetLikeCountModel = new AssetLikeCountModel();
        assetLikeStatusModel = new AssetLikeStatusModel();
        assetPostLikeModel = new BaseModel();
        netCollectModel = new NetCollectModel.DataBean();
    }

    public VodAssetModel getVodAssetModel() {
        return vodAssetModel;
    }

    /**
     * Setters replace the reference with no copy or null check; the previous object is dropped.
     */
    public void setVodAssetModel(VodAssetModel vodAssetModel) {
        this.vodAssetModel = vodAssetModel;
    }

    public HistoryModel getHistoryModel() {
        return historyModel;
    }

    public void setHistoryModel(HistoryModel historyModel) {
        this.historyModel = historyModel;
    }

    public AssetDefinitionModel getAssetDefinitionModel() {
        return assetDefinitionModel;
    }

    public void setAssetDefinitionModel(AssetDefinitionModel assetDefinitionModel) {
        this.assetDefinitionModel = assetDefinitionModel;
    }

    public NetCollectModel.DataBean getNetCollectModel() {
        return netCollectModel;
    }

    public void setNetCollectModel(NetCollectModel.DataBean netCollectModel) {
        this.netCollectModel = netCollectModel;
    }

    public AssetCommentListModel getAssetCommentListModel() {
        return assetCommentListModel;
    }

    public void setAssetCommentListModel(AssetCommentListModel assetCommentListModel) {
        this.assetCommentListModel = assetCommentListModel;
    }

    public AssetLikeCountModel getAssetLikeCountModel() {
        return assetLikeCountModel;
    }

    public void setAssetLikeCountModel(AssetLikeCountModel assetLikeCountModel) {
        this.assetLikeCountModel = assetLikeCountModel;
    }

    public AssetLikeStatusModel getAssetLikeStatusModel() {
        return assetLikeStatusModel;
    }

    public void setAssetLikeStatusModel(AssetLikeStatusModel assetLikeStatusModel) {
        this.assetLikeStatusModel = assetLikeStatusModel;
    }

    public BaseModel getAssetPostLikeModel() {
        return assetPostLikeModel;
    }

    public void setAssetPostLikeModel(BaseModel assetPostLikeModel) {
        this.assetPostLikeModel = assetPostLikeModel;
    }
}
