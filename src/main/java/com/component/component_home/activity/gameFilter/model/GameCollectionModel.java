/*
 * Holds one page of collected games: data gives a count and a list of entries, and each entry is a
 * set of strings plus one int. Every level is Serializable and only stores and returns what it is
 * given. Nothing ties the count to the list or checks any entry.
 */
package com.component.component_home.activity.gameFilter.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * The user's collected games (UDS collection/list).
 */
@Keep
public class GameCollectionModel extends BaseModel implements Serializable {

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
         * Stored apart from resultList, so it may differ from resultList.size(); a missing value
         * reads as 0.
         */
        private int resultNum;
        /**
         * Null when not set; getResultList returns this same list, not a copy.
         */
        private List<ResultListBean> resultList;

        public int getResultNum() {
            return resultNum;
        }

        public void setResultNum(int resultNum) {
            this.resultNum = resultNum;
        }

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public void setResultList(List<ResultListBean> resultList) {
            this.resultList = resultList;
        }

        /**
         * Each entry is Serializable, so a list of entries can be passed on as one Serializable
         * value.
         */
        @Keep
        public static class ResultListBean implements Serializable {

            private String collectId;
            private String collectName;
            private String collectImg;
            /**
             * collectImg and coverImg are separate fields, and neither falls back to the other
             * when empty.
             */
            private String coverImg;
            private String assetType;
            /**
             * An int, so an unset value reads as 0.
             */
            private int assetFrom;
            /**
             * layout and layoutUrl are plain strings, stored and returned without checks.
             */
            private String layout;
            private String layoutUrl;

            public String getCollectId() {
                return collectId;
            }

            public void setCollectId(String collectId) {
                this.collectId = collectId;
            }

            public String getCollectName() {
                return collectName;
            }

            public void setCollectName(String collectName) {
                this.collectName = collectName;
            }

            public String getCollectImg() {
                return collectImg;
            }

            public void setCollectImg(String collectImg) {
                this.collectImg = collectImg;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public String getAssetType() {
                return assetType;
            }

            public void setAssetType(String assetType) {
                this.assetType = assetType;
            }

            public int getAssetFrom() {
                return assetFrom;
            }

            public void setAssetFrom(int assetFrom) {
                this.assetFrom = assetFrom;
            }

            public String getLayout() {
                return layout;
            }

            public void setLayout(String layout) {
                this.layout = layout;
            }

            public String getLayoutUrl() {
                return layoutUrl;
            }

            public void setLayoutUrl(String layoutUrl) {
                this.layoutUrl = layoutUrl;
            }
        }
    }
}
