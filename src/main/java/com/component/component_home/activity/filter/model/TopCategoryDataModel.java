/*
 * Holds the filter page's top categories as one list of the same option bean that
 * FilterConditionDataModel uses.
 */
package com.component.component_home.activity.filter.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Top categories of the filter page (mParCategorys).
 */
@Keep
public class TopCategoryDataModel extends BaseModel implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean implements Serializable {

        /**
         * Because the type is shared, a top category carries categoryId, categoryName, jsonUrl and
         * selected, and it parcels the same way as a condition option.
         */
        private List<FilterConditionDataModel.DataBean.ListBeanX.ListBean> list;

        public List<FilterConditionDataModel.DataBean.ListBeanX.ListBean> getList() {
            return list;
        }

        public void setList(List<FilterConditionDataModel.DataBean.ListBeanX.ListBean> list) {
            this.list = list;
        }
    }
}
