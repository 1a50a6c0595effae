/*
 * Describes the collection list response: a BaseModel with its own message field and a DataBean
 * holding a result count and a list of CollectionModel. HttpRequestManager fills it from the
 * server reply. CollectPageViewModel also builds one by hand from the local database, so the view
 * reads one shape for both sources. @Keep stops code shrinking from removing or renaming these
 * classes and members, which a parser that maps JSON keys to field names depends on.
 */
package com.component.component_mine.activity.collect.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;
import com.component.component_mine_export.db.collect.CollectionModel;

import java.util.List;

@Keep
public class NetCollectionModel extends BaseModel {
    /**
     * Has its own field behind overrides of getMes and setMes, so the message is read from and
     * written to this field.
     */
    private String mes;

    /**
     * Stays null when the response has no data object; the local path always sets a DataBean here.
     */
    private DataBean data;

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
         * On the local path this is set from the list size; on the remote path it holds whatever
         * the response sends.
         */
        private int resultNum;
        /**
         * Entries are typed as the database CollectionModel, so server items parse straight into
         * the same class the local repository returns and the adapter binds.
         */
        private List<CollectionModel> resultList;

        public int getResultNum() {
            return resultNum;
        }

        public void setResultNum(int resultNum) {
            this.resultNum = resultNum;
        }

        public List<CollectionModel> getResultList() {
            return resultList;
        }

        public void setResultList(List<CollectionModel> resultList) {
            this.resultList = resultList;
        }

        @Keep
        public static class ResultListBean {
            private int actualSiteId;
            private int itemNum;
            private int collectType;
            private String layoutUrl;
            private int siteId;
            private String localz;
            private String layout2;
            private String userId;
            private String collectId;
            private String assetType;
            private String collectImg;
            private String collectName;
            private String layout;
            private int assetFrom;
            /**
             * Alongside collectImg, the adapter shows coverImg when it is set and falls back to
             * collectImg otherwise.
             */
            private String coverImg;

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
