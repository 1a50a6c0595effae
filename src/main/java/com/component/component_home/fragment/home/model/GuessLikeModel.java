/*
 * Holds a recommendation response: data wraps a list of assets, and each asset carries its id,
 * name, text, image links, numeric codes and a jsonUrl. All three nested classes are plain holders
 * with getters and setters and no logic, and @Keep on each keeps them and their field names
 * through code shrinking. To reach one asset, a reader steps through getData(), getAssets() and
 * then the list item, and each step can be null when that part was never set.
 */
package com.component.component_home.fragment.home.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

import java.util.List;

@Keep
public class GuessLikeModel extends BaseModel {

    /**
     * Null until set, so a caller must check it before calling getAssets() on it.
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
         * Holds the assets in the order they were set; nothing here sorts, filters or removes
         * duplicates.
         */
        private List<AssetsBean> assets;

        public List<AssetsBean> getAssets() {
            return assets;
        }

        public void setAssets(List<AssetsBean> assets) {
            this.assets = assets;
        }

        /**
         * One recommended item. Text, ids and links are strings, while playArea, catId, updateTo
         * and assetFrom are ints.
         */
        @Keep
        public static class AssetsBean {

            /**
             * Kept as a string, so ids are compared as text, and "07" and "7" count as different
             * ids.
             */
            private String assetId;
            private String assetName;
            /**
             * A string rather than a number, so any time arithmetic needs a parse by the caller
             * first.
             */
            private String assetWatchTime;
            private String assetImg;
            /**
             * Int fields read 0 when never set, so a real 0 can't be told apart from a missing
             * value.
             */
            private int playArea;
            private int catId;
            private int updateTo;
            /**
             * A string, so it is shown as given; comparing or averaging scores means parsing it
             * first.
             */
            private String score;
            /**
             * Free-form string; the class doesn't check it against any fixed set of values.
             */
            private String layout;
            private String assetType;
            private String videoMode;
            private String bgImg;
            private String description;
            private String assetSummary;
            /**
             * Only carried here; nothing in this class loads or checks the URL.
             */
            private String jsonUrl;
            private String director;
            private int assetFrom;
            /**
             * A single string; splitting it into separate codes, if it holds several, is up to the
             * reader.
             */
            private String phoneCodes;

            /**
             * Getters return the stored reference as is, and setters overwrite it with no checks,
             * so null can be set back at any time.
             */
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
