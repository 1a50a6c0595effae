/*
 * Holds the parsed like-count answer. The status envelope is inherited from BaseModel, and data
 * carries the entries.
 */
package com.component.component_common.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

import java.util.List;

/**
 * Answer of the comment service's asset like count: data[0].sum = how many users like the
 * asset.
 */
@Keep
public class AssetLikeCountModel extends BaseModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Keep
    public static class DataBean {
        private String objectId;
        /**
         * Kept as text, so a caller wanting a number must parse it and handle null or non-numeric
         * values.
         */
        private String sum;

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }
    }
}
