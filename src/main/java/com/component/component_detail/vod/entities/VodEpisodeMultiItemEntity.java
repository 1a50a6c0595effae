/*
 * Wraps one episode list entry for a multi-type list, tagging it with a view type (column or
 * series) that the MultiItemEntity adapter reads through getItemType to choose a layout.
 */
package com.component.component_detail.vod.entities;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.component.component_detail.model.VodAssetModel;

public class VodEpisodeMultiItemEntity implements MultiItemEntity{

    public  static final int ITEM_EPISODE_COLUMN = 0;
    public  static final int ITEM_EPISODE_SERIES = 1;
    public int itemType;


    public VodAssetModel.DataBean.ItemBean.ListBean episodeItemBean;

    public VodAssetModel.DataBean.ItemBean.ListBean getEpisodeItemBean() {
        return episodeItemBean;
    }

    public void setEpisodeItemBean(VodAssetModel.DataBean.ItemBean.ListBean episodeItemBean) {
        this.episodeItemBean = episodeItemBean;
    }

    /**
     * Only the type is set here; episodeItemBean stays null until setEpisodeItemBean is called,
     * and the value is not checked against the two constants.
     */
    public VodEpisodeMultiItemEntity( int itemType) {

        this.itemType = itemType;

    }


    @Override
    public int getItemType() {
        return itemType;
    }





}
