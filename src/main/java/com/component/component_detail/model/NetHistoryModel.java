/*
 * Plain data holder for a play-history answer. The root wraps one DataBean holding a count and a
 * list of ResultListBean records. Each class is @Keep, so the shrinker leaves its class and member
 * names as written. Each accessor only reads or writes its field, with no parsing, checks or
 * copying, and until set, objects and Strings read as null and numbers as 0.
 */
package com.component.component_detail.model;

import androidx.annotation.Keep;
import com.component.component_common.BaseModel;
import java.util.List;

/**
 * Answer of UDS history/list for one historyId: the user's saved play records of that asset.
 */
@Keep
public class NetHistoryModel extends BaseModel {
    /**
     * Null until set, so callers must check it before reading the count or the list.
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
         * resultNum is stored apart from resultList, and nothing here sets one from the other, so
         * the two may disagree.
         */
        private int resultNum;
        /**
         * Null until set. A missing list and an empty one are different states here, so iterate
         * only after a null check.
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

        @Keep
        public static class ResultListBean {
            private String historyId;
            private String historyName;
            private String historyImg;
            /**
             * historyType is a bare int with no constants defined here; its meaning is set by the
             * code that reads it.
             */
            private int historyType;
            /**
             * historyTime is kept as a String, not a number or date, so any ordering or formatting
             * needs parsing by the reader.
             */
            private String historyTime;
            private String itemId;
            private String itemName;
            /**
             * itemNum, itemLength, episode and watchTime are plain ints with no unit or range
             * stated or enforced here. 0 is also what an unset field reads as, so a real 0 and a
             * missing value look the same.
             */
            private int itemNum;
            private int itemLength;
            private int episode;
            private int watchTime;
            /**
             * playurl and localz are Strings stored exactly as given; no format or URL check is
             * made.
             */
            private String playurl;
            private String localz;
            /**
             * layoutUrl, layout and layout2 are three separate Strings; setting one leaves the
             * others unchanged.
             */
            private String layoutUrl;
            private String layout;
            private String layout2;
            /**
             * coverImg and coverImage are both kept and are not merged here. A reader that wants
             * one cover must choose between them, and either may be null.
             */
            private String coverImg;
            private String coverImage;
            /**
             * assetType is a String while assetFrom is an int, so they are compared with equals
             * and == respectively.
             */
            private String assetType;
            private int assetFrom;

            public String getHistoryId() {
                return historyId;
            }

            public void setHistoryId(String historyId) {
                this.historyId = historyId;
            }

            public String getHistoryName() {
                return historyName;
            }

            public void setHistoryName(String historyName) {
                this.historyName = historyName;
            }

            public String getHistoryImg() {
                return historyImg;
            }

            public void setHistoryImg(String historyImg) {
                this.historyImg = historyImg;
            }

            public int getHistoryType() {
                return historyType;
            }

            public void setHistoryType(int historyType) {
                this.historyType = historyType;
            }

            public String getHistoryTime() {
                return historyTime;
            }

            public void setHistoryTime(String historyTime) {
                this.historyTime = historyTime;
            }

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public int getItemNum() {
                return itemNum;
            }

            public void setItemNum(int itemNum) {
                this.itemNum = itemNum;
            }

            public int getItemLength() {
                return itemLength;
            }

            public void setItemLength(int itemLength) {
                this.itemLength = itemLength;
            }

            public int getEpisode() {
                return episode;
            }

            public void setEpisode(int episode) {
                this.episode = episode;
            }

            public int getWatchTime() {
                return watchTime;
            }

            public void setWatchTime(int watchTime) {
                this.watchTime = watchTime;
            }

            public String getPlayurl() {
                return playurl;
            }

            public void setPlayurl(String playurl) {
                this.playurl = playurl;
            }

            public String getLocalz() {
                return localz;
            }

            public void setLocalz(String localz) {
                this.localz = localz;
            }

            public String getLayoutUrl() {
                return layoutUrl;
            }

            public void setLayoutUrl(String layoutUrl) {
                this.layoutUrl = layoutUrl;
            }

            public String getLayout() {
                return layout;
            }

            public void setLayout(String layout) {
                this.layout = layout;
            }

            public String getLayout2() {
                return layout2;
            }

            public void setLayout2(String layout2) {
                this.layout2 = layout2;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public void setCoverImage(String coverImage) {
                this.coverImage = coverImage;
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

        }

    }

}
