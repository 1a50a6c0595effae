/*
 * Response model for a picture-code request, with a data block that holds the image, its picUuid
 * and an accountId.
 */
package com.component.component_mine.activity.login.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

@Keep
public class LoginGetPicCodeModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Kept for the same reason as the outer class, since the data block is filled in by name.
     */
    @Keep
    public static class DataBean {
        private String image;
        private String picUuid;
        private String accountId;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPicUuid() {
            return picUuid;
        }

        public void setPicUuid(String picUuid) {
            this.picUuid = picUuid;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }
    }
}
