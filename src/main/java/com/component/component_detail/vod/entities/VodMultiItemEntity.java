/*
 * Represents one row of a multi-type detail list: a view-type code from six constants plus a set
 * of payload fields, one per kind of row. The constructor fixes only the type, and callers fill a
 * payload through its setter; every payload not set stays null. getItemType hands the code to the
 * MultiItemEntity adapter library so it can tell rows apart.
 */
package com.component.component_detail.vod.entities;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.component.component_detail.model.VodAssetModel;
import com.component.component_detail.vod.model.Element;

import java.util.List;

public class VodMultiItemEntity implements MultiItemEntity {

    /**
     * Type codes 0 to 5 must stay distinct, since rows are told apart only by this int.
     */
    public  static final int ITEM_TYPE_ASSET_INFO = 0;
    public  static final int ITEM_TYPE_ASSET_COLLECT = 1;
    public  static final int ITEM_TYPE_ASSET_TAGS = 2;
    public  static final int ITEM_TYPE_ASSET_EPISODE = 3;
    public  static final int ITEM_TYPE_ASSET_RECOMMEND = 4;
    public  static final int ITEM_TYPE_RECOMMEND_MODEL = 5;
    /**
     * Element payload, the only payload here not taken from VodAssetModel.
     */
    public Element recommendModel;

    public Element getRecommendModel() {
        return recommendModel;
    }

    public void setRecommendModel(Element recommendModel) {
        this.recommendModel = recommendModel;
    }

    /**
     * Public and mutable, so changing it after the row is built changes what getItemType reports.
     */
    public int itemType;
    public VodAssetModel.DataBean.DetailBean assetInfoTypeData;
    public List<VodAssetModel.DataBean.DetailBean.TagBean> tagBeanList;
    public VodAssetModel.DataBean.ItemBean assetEpisodeTypeData;
    public VodAssetModel.DataBean.RecommendBean  assetRecommendTypeData;

    public VodAssetModel.DataBean.DetailBean getAssetInfoTypeData() {
        return assetInfoTypeData;
    }

    public void setAssetInfoTypeData(VodAssetModel.DataBean.DetailBean assetInfoTypeData) {
        this.assetInfoTypeData = assetInfoTypeData;
    }

    public List<VodAssetModel.DataBean.DetailBean.TagBean> getTagBeanList() {
        return tagBeanList;
    }

    public void setTagBeanList(List<VodAssetModel.DataBean.DetailBean.TagBean> tagBeanList) {
        this.tagBeanList = tagBeanList;
    }

    public VodAssetModel.DataBean.ItemBean getAssetEpisodeTypeData() {
        return assetEpisodeTypeData;
    }

    public void setAssetEpisodeTypeData(VodAssetModel.DataBean.ItemBean assetEpisodeTypeData) {
        this.assetEpisodeTypeData = assetEpisodeTypeData;
    }

    public VodAssetModel.DataBean.RecommendBean getAssetRecommendTypeData() {
        return assetRecommendTypeData;
    }

    public void setAssetRecommendTypeData(VodAssetModel.DataBean.RecommendBean assetRecommendTypeData) {
        this.assetRecommendTypeData = assetRecommendTypeData;
    }

    /**
     * Any int is accepted; a value outside the six constants is not rejected here.
     */
    public VodMultiItemEntity(int itemType) {
        this.itemType = itemType;

    }

    @Override
    public int getItemType() {
        return itemType;
    }

    }
