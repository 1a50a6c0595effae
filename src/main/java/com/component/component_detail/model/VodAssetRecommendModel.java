/*
 * A response holder whose data nests as one DataBean wrapping a list of AssetsBean entries, each
 * entry a flat set of asset properties with getters and setters and no logic. The outer class adds
 * only the data field to whatever BaseModel carries. Nothing is validated or copied: each setter
 * stores the given reference or value and each getter returns it, so unset objects read as null
 * and unset ints as 0.
 */
package com.component.component_detail.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

import java.util.List;

@Keep
public class VodAssetRecommendModel extends BaseModel {
    /**
     * Null until setData is called; callers reach the list through getData().getAssets() and must
     * check both levels for null.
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
         * setAssets stores the caller's list itself, not a copy, so later changes to that list, or
         * to the one returned by getAssets, are seen by every holder of this bean.
         */
        private List<AssetsBean> assets;

        public List<AssetsBean> getAssets() {
            return assets;
        }

        public void setAssets(List<AssetsBean> assets) {
            this.assets = assets;
        }

        @Keep
        public static class AssetsBean {
            private String assetSummary;
            private String description;
            private String assetId;
            private String assetName;
            private String assetType;
            private String director;
            /**
             * Held as text rather than a number, as is score; callers that compare or sort must
             * parse it and handle a null or non-numeric value themselves.
             */
            private String assetWatchTime;
            private String score;
            /**
             * catId is an int here, while TabItemModel keeps its category id as a String, so
             * moving an id between the two needs an explicit conversion.
             */
            private int catId;
            private String assetImg;
            /**
             * The int fields playArea, assetFrom and updateTo read 0 when never set, so 0 cannot
             * be told apart from an absent value; for example a fresh AssetsBean returns 0 from
             * getUpdateTo().
             */
            private int playArea;
            private int assetFrom;
            private int updateTo;
            private String layout;
            private String jsonUrl;
            private String phoneCodes;
            private String bgImg;
            private String videoMode;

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

            public String getDirector() {
                return director;
            }

            public void setDirector(String director) {
                this.director = director;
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

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getBgImg() {
                return bgImg;
            }

            public void setBgImg(String bgImg) {
                this.bgImg = bgImg;
            }

            public String getVideoMode() {
                return videoMode;
            }

            public void setVideoMode(String videoMode) {
                this.videoMode = videoMode;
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

            public String getAssetWatchTime() {
                return assetWatchTime;
            }

            public void setAssetWatchTime(String assetWatchTime) {
                this.assetWatchTime = assetWatchTime;
            }
        }
    }
}
