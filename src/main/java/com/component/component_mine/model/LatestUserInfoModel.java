/*
 * Extends BaseModel with a data object of four strings. The avatar arrives as a prefix and a path
 * held apart, so anything showing it has to join them itself.
 */
package com.component.component_mine.model;

import androidx.annotation.Keep;
import com.component.component_common.BaseModel;

/**
 * Latest user info (BMSUtils.fetchLatestUserInfo): avatar prefix and path, nickname, email.
 */
@Keep
public class LatestUserInfoModel extends BaseModel {
    /**
     * Null unless set; check it before reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean {
        /**
         * Kept apart from image, and nothing in this class joins the two.
         */
        private String imgPrefix;
        private String image;
        private String name;
        private String email;

        public String getImgPrefix() {
            return imgPrefix;
        }

        public void setImgPrefix(String imgPrefix) {
            this.imgPrefix = imgPrefix;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
