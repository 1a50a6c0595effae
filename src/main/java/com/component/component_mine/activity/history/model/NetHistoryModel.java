/*
 * Holds the history list response. NetHistoryModel extends BaseModel with a data block and its own
 * message field, DataBean carries the result count and a list of HistoryModel records, and
 * ResultListBean is a nested type with cover, owner, site, layout and locale fields.
 * HistoryPageViewModel either receives this class from the HTTP layer or builds one itself from
 * local records, so both sources reach the view in one shape. @Keep stops code shrinking from
 * renaming or removing these classes, which matters when fields are filled by name from JSON.
 */
package com.component.component_mine.activity.history.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;
import com.component.component_mine_export.db.history.HistoryModel;

import java.util.List;

@Keep
public class NetHistoryModel extends BaseModel {

    private DataBean data;
    /**
     * getMes and setMes are overridden to read and write this field, so the message seen through
     * this class is this one rather than BaseModel's.
     */
    private String mes;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String getMes() {
        return mes;
    }

    @Override
    public void setMes(String mes) {
        this.mes = mes;
    }

    @Keep
    public static class DataBean {

        /**
         * Filled from the server reply, or for local history set to the list size, in which case
         * it equals the number of entries in resultList.
         */
        private int resultNum;
        /**
         * Element type is HistoryModel, the same type the local repository returns and the adapter
         * binds.
         */
        private List<HistoryModel> resultList;

        public int getResultNum() {
            return resultNum;
        }

        public void setResultNum(int resultNum) {
            this.resultNum = resultNum;
        }

        public List<HistoryModel> getResultList() {
            return resultList;
        }

        public void setResultList(List<HistoryModel> resultList) {
            this.resultList = resultList;
        }

        /**
         * Separate from resultList, whose elements are HistoryModel; its fields have plain getters
         * and setters.
         */
        @Keep
        public static class ResultListBean {

            private String coverImg;
            private String userId;
            private String collectId;
            /**
             * The int fields stay 0 when no value is ever set.
             */
            private int collectType;
            private String collectName;
            private int actualSiteId;
            private int siteId;
            private String assetType;
            private String layout;
            private String layoutUrl;

            private String layout2;
            private String collectImg;
            /**
             * Same name as the localz query parameter that HistoryPageViewModel sends from the
             * cached LANG value.
             */
            private String localz;
            private int itemNum;
            private int assetFrom;

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public int getAssetFrom() {
                return assetFrom;
            }

            public void setAssetFrom(int assetFrom) {
                this.assetFrom = assetFrom;
            }

            public String getCollectId() {
                return collectId ;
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

            public String getLayout2() {
                return layout2;
            }

            public void setLayout2(String layout2) {
                this.layout2 = layout2;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getAssetType() {
                return assetType;
            }

            public void setAssetType(String assetType) {
                this.assetType = assetType;
            }

            public String getLayout() {
                return layout;
            }

            public void setLayout(String layout) {
                this.layout = layout;
            }

            public int getActualSiteId() {
                return actualSiteId;
            }

            public void setActualSiteId(int actualSiteId) {
                this.actualSiteId = actualSiteId;
            }

            public int getItemNum() {
                return itemNum;
            }

            public void setItemNum(int itemNum) {
                this.itemNum = itemNum;
            }

            public int getCollectType() {
                return collectType;
            }

            public void setCollectType(int collectType) {
                this.collectType = collectType;
            }

            public String getLayoutUrl() {
                return layoutUrl;
            }

            public void setLayoutUrl(String layoutUrl) {
                this.layoutUrl = layoutUrl;
            }

            public int getSiteId() {
                return siteId;
            }

            public void setSiteId(int siteId) {
                this.siteId = siteId;
            }

            public String getLocalz() {
                return localz;
            }

            public void setLocalz(String localz) {
                this.localz = localz;
            }
        }
    }
}
