/*
 * Holds one parsed response for a page of content. BaseModel supplies the status code that callers
 * compare with 200, data wraps the page, and each AssetsBean describes one game tile. The filter
 * screen reads getAssets and treats fewer than 20 entries as the last page. It also builds
 * AssetsBean objects by hand from collection results, so both request paths feed the same list
 * type. @Keep stops code shrinking from removing or renaming these classes and their members.
 */
package com.component.component_home.activity.filter.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

import java.util.List;

@Keep
public class FilterContentDataModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * pages and total arrive as strings, and the filter screen in this code never reads them;
     * paging there relies only on the size of assets.
     */
    @Keep
    public static class DataBean {
        private String pages;
        private String total;
        /**
         * One page of tiles. The activity compares its size with the page size of 20 to decide
         * whether more pages exist, e.g. 20 items leaves load-more on, while 13 marks the end.
         */
        private List<AssetsBean> assets;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getPages() {
            return pages;
        }

        public void setPages(String pages) {
            this.pages = pages;
        }

        public List<AssetsBean> getAssets() {
            return assets;
        }

        public void setAssets(List<AssetsBean> assets) {
            this.assets = assets;
        }

        /**
         * For items converted from collection results, only assetFrom, assetId, assetType,
         * assetImg, assetName, bgImg, jsonUrl and layout are filled; score, phoneCodes, updateTo,
         * catId, playArea and assetSummary keep their Java defaults (null or 0).
         */
        @Keep
        public static class AssetsBean {
            private int updateTo;
            /**
             * Passed together with layout to the detail-page navigation when a tile is tapped; for
             * collection items it holds the result's layoutUrl.
             */
            private String jsonUrl;
            private String score;
            private String assetName;
            private String phoneCodes;
            private int assetFrom;
            private String assetType;
            /**
             * For collection items this carries the collectId.
             */
            private String assetId;
            private String layout;
            private int catId;
            /**
             * Filled from coverImg for collection items.
             */
            private String bgImg;
            private String assetSummary;
            private int playArea;
            private String assetImg;

            public String getPhoneCodes() {
                return phoneCodes;
            }

            public void setPhoneCodes(String phoneCodes) {
                this.phoneCodes = phoneCodes;
            }

            public int getAssetFrom() {
                return assetFrom;
            }

            public void setAssetFrom(int assetFrom) {
                this.assetFrom = assetFrom;
            }

            public String getJsonUrl() {
                return jsonUrl;
            }

            public void setJsonUrl(String jsonUrl) {
                this.jsonUrl = jsonUrl;
            }

            public String getAssetSummary() {
                return assetSummary;
            }

            public void setAssetSummary(String assetSummary) {
                this.assetSummary = assetSummary;
            }

            public String getBgImg() {
                return bgImg;
            }

            public void setBgImg(String bgImg) {
                this.bgImg = bgImg;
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

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public int getUpdateTo() {
                return updateTo;
            }

            public void setUpdateTo(int updateTo) {
                this.updateTo = updateTo;
            }

            public int getCatId() {
                return catId;
            }

            public void setCatId(int catId) {
                this.catId = catId;
            }

            public int getPlayArea() {
                return playArea;
            }

            public void setPlayArea(int playArea) {
                this.playArea = playArea;
            }

            public String getAssetImg() {
                return assetImg;
            }

            public void setAssetImg(String assetImg) {
                this.assetImg = assetImg;
            }

            public String getAssetId() {
                return assetId;
            }

            public void setAssetId(String assetId) {
                this.assetId = assetId;
            }

            public String getAssetName() {
                return assetName;
            }

            public void setAssetName(String assetName) {
                this.assetName = assetName;
            }
        }
    }
}
