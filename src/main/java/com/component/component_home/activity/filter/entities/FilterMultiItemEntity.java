/*
 * Wraps one filter-condition group from FilterConditionDataModel as a row of a multi-type list.
 * The constructor fixes the row type, the group is attached afterwards through the setter, and
 * getItemType reports the type so a multi-type adapter can pick the matching layout.
 */
package com.component.component_home.activity.filter.entities;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.component.component_home.activity.filter.model.FilterConditionDataModel;

/**
 * 过滤页面 多类型 item
 */
public class FilterMultiItemEntity implements MultiItemEntity {

    /**
     * The only row type declared here, value 0.
     */
    public static final int ITEM_TYPE_FILTER_CONDITION = 0x000;

    public int itemType;

    public FilterConditionDataModel.DataBean.ListBeanX filterConditionListBean;

    public FilterMultiItemEntity(int itemType) {
        this.itemType = itemType;
    }

    public FilterConditionDataModel.DataBean.ListBeanX getFilterConditionListBean() {
        return filterConditionListBean;
    }

    public void setFilterConditionListBean(FilterConditionDataModel.DataBean.ListBeanX filterConditionListBean) {
        this.filterConditionListBean = filterConditionListBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
