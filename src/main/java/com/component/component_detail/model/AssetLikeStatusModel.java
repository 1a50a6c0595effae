package com.component.component_detail.model;

import androidx.annotation.Keep;
import com.component.component_common.BaseModel;

/**
 * Answer of the asset like-status request: whether the user already likes the asset.
 */
@Keep
public class AssetLikeStatusModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean {
        private boolean isLike;

        public boolean isIsLike() {
            return isLike;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

    }

}
