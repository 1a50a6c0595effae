/*
 * Describes the game detail response as getter and setter beans: a top-level data object holding
 * an item listing, the game's detail record, linked videos and screenshots. The view model obtains
 * it by passing GameDetailDataModel.class to HttpRequestManager and reads DetailBean to build
 * collection requests. The screenshot adapter and an XBanner read ScreenshotBean. Every class
 * carries @Keep so that shrinking does not remove or rename members these readers depend on. No
 * field is initialised here, so until set each is null, or zero for int fields.
 */
package com.component.component_detail.blacknut.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.List;

/**
 * Adds a single data wrapper on top of BaseModel.
 */
@Keep
public class GameDetailDataModel extends BaseModel {

    /**
     * Null until set, so callers must check it before reaching the nested beans.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the four sections of the detail response. Each list may be null as well as empty,
     * since nothing here initialises them.
     */
    @Keep
    public static class DataBean {
        /**
         * Paged listing whose counts arrive as strings.
         */
        private ItemBean item;
        private DetailBean detail;
        /**
         * Linked videos, each carrying its own jsonUrl and asset id.
         */
        private List<LinkVideosBean> linkVideos;
        /**
         * Source data for GameScreenshotRecyclerAdapter and for the banner through getXBannerUrl.
         */
        private List<ScreenshotBean> screenshot;

        public ItemBean getItem() {
            return item;
        }

        public void setItem(ItemBean item) {
            this.item = item;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public List<LinkVideosBean> getLinkVideos() {
            return linkVideos;
        }

        public void setLinkVideos(List<LinkVideosBean> linkVideos) {
            this.linkVideos = linkVideos;
        }

        /**
         * Returns the stored list reference itself, not a copy, or null if unset.
         */
        public List<ScreenshotBean> getScreenshot() {
            return screenshot;
        }

        public void setScreenshot(List<ScreenshotBean> screenshot) {
            this.screenshot = screenshot;
        }

        /**
         * Paging wrapper. total and pages are kept as strings, so numeric use needs parsing and
         * must handle null or non-numeric text.
         */
        @Keep
        public static class ItemBean {

            private String total;
            private String pages;
            /**
             * The listing's own jsonUrl, separate from the jsonUrl on each ListBean entry.
             */
            private String jsonUrl;
            private List<ListBean> list;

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

            public String getJsonUrl() {
                return jsonUrl;
            }

            public void setJsonUrl(String jsonUrl) {
                this.jsonUrl = jsonUrl;
            }

            /**
             * Returns the stored list itself, so changes made through it affect this bean.
             */
            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One listed entry. episode is its only numeric field; all the others, including fee
             * and date, are strings passed through unchanged.
             */
            @Keep
            public static class ListBean {

                private String itemId;
                private String itemName;
                private String itemType;
                private String jsonUrl;
                private String vodType;
                private String summary;
                private String fee;
                private String focus;
                private String date;
                /**
                 * Zero when unset, which cannot be told apart from an explicit 0.
                 */
                private int episode;

                public String getSummary() {
                    return summary;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
                }

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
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

                public String getItemType() {
                    return itemType;
                }

                public void setItemType(String itemType) {
                    this.itemType = itemType;
                }

                public String getJsonUrl() {
                    return jsonUrl;
                }

                public void setJsonUrl(String jsonUrl) {
                    this.jsonUrl = jsonUrl;
                }

                public String getVodType() {
                    return vodType;
                }

                public void setVodType(String vodType) {
                    this.vodType = vodType;
                }

                public String getFee() {
                    return fee;
                }

                public void setFee(String fee) {
                    this.fee = fee;
                }

                public String getFocus() {
                    return focus;
                }

                public void setFocus(String focus) {
                    this.focus = focus;
                }

                public int getEpisode() {
                    return episode;
                }

                public void setEpisode(int episode) {
                    this.episode = episode;
                }
            }
        }

        /**
         * The game record itself. addOrDeleteCollect reads assetId, assetName, assetImg, bgImg,
         * assetType and assetFrom from it to build the collection request.
         */
        @Keep
        public static class DetailBean {
            /**
             * The int fields here default to 0 when unset, and the String fields default to null.
             */
            private int ageRating;
            private String description;
            private String area;
            private String producer;
            private String definition;
            private String language;
            private String supportLanguage;
            /**
             * Sent as String.valueOf(assetFrom) when adding a collection, so an unset value goes
             * out as "0".
             */
            private int assetFrom;
            private int supportMaxPlayer;
            /**
             * Sent as collectImg when adding a collection.
             */
            private String assetImg;
            /**
             * Colour values are kept as strings, and nothing here parses them.
             */
            private String tagTextColor;
            /**
             * Used as collectId in both the add and the delete collection requests.
             */
            private String assetId;
            private String assetType;
            /**
             * Sent as collectName when adding a collection.
             */
            private String assetName;
            private String gameParam;
            private int catId;
            private int purchaseType;
            private int vip;
            /**
             * Sent as coverImg when adding a collection.
             */
            private String bgImg;
            private String tagText;
            private int fiveG;
            private int isHandle;
            private String gameId;
            private String sourceId;
            private String catName;
            private String director;
            private String tagBgColor;
            /**
             * score and year are strings, so comparing or sorting them numerically needs parsing
             * first.
             */
            private String score;
            private String year;
            /**
             * Tag list, null until set. Each entry pairs an id with a name.
             */
            private List<TagsBean> tags;

            public String getSourceId() {
                return sourceId;
            }

            public void setSourceId(String sourceId) {
                this.sourceId = sourceId;
            }

            public String getSupportLanguage() {
                return supportLanguage;
            }

            public void setSupportLanguage(String supportLanguage) {
                this.supportLanguage = supportLanguage;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getLanguage() {
                return language;
            }

            public void setLanguage(String language) {
                this.language = language;
            }

            public String getTagText() {
                return tagText;
            }

            public void setTagText(String tagText) {
                this.tagText = tagText;
            }

            public int getPurchaseType() {
                return purchaseType;
            }

            public void setPurchaseType(int purchaseType) {
                this.purchaseType = purchaseType;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public int getSupportMaxPlayer() {
                return supportMaxPlayer;
            }

            public void setSupportMaxPlayer(int supportMaxPlayer) {
                this.supportMaxPlayer = supportMaxPlayer;
            }

            /**
             * Returns null when unset, and the collection requests then carry a null collectId
             * value.
             */
            public String getAssetId() {
                return assetId;
            }

            public void setAssetId(String assetId) {
                this.assetId = assetId;
            }

            public String getCatName() {
                return catName;
            }

            public void setCatName(String catName) {
                this.catName = catName;
            }

            public String getDefinition() {
                return definition;
            }

            public void setDefinition(String definition) {
                this.definition = definition;
            }

            public int getFiveG() {
                return fiveG;
            }

            public void setFiveG(int fiveG) {
                this.fiveG = fiveG;
            }

            public int getVip() {
                return vip;
            }

            public void setVip(int vip) {
                this.vip = vip;
            }

            public int getIsHandle() {
                return isHandle;
            }

            public void setIsHandle(int isHandle) {
                this.isHandle = isHandle;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getGameId() {
                return gameId;
            }

            public void setGameId(String gameId) {
                this.gameId = gameId;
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

            public String getBgImg() {
                return bgImg;
            }

            public void setBgImg(String bgImg) {
                this.bgImg = bgImg;
            }

            public int getAgeRating() {
                return ageRating;
            }

            public void setAgeRating(int ageRating) {
                this.ageRating = ageRating;
            }

            public String getGameParam() {
                return gameParam;
            }

            public void setGameParam(String gameParam) {
                this.gameParam = gameParam;
            }

            public String getAssetType() {
                return assetType;
            }

            public void setAssetType(String assetType) {
                this.assetType = assetType;
            }

            public int getCatId() {
                return catId;
            }

            public void setCatId(int catId) {
                this.catId = catId;
            }

            public String getAssetImg() {
                return assetImg;
            }

            public void setAssetImg(String assetImg) {
                this.assetImg = assetImg;
            }

            public String getTagBgColor() {
                return tagBgColor;
            }

            public void setTagBgColor(String tagBgColor) {
                this.tagBgColor = tagBgColor;
            }

            public String getAssetName() {
                return assetName;
            }

            public void setAssetName(String assetName) {
                this.assetName = assetName;
            }

            public String getProducer() {
                return producer;
            }

            public void setProducer(String producer) {
                this.producer = producer;
            }

            public String getTagTextColor() {
                return tagTextColor;
            }

            public void setTagTextColor(String tagTextColor) {
                this.tagTextColor = tagTextColor;
            }

            public List<TagsBean> getTags() {
                return tags;
            }

            public void setTags(List<TagsBean> tags) {
                this.tags = tags;
            }

            /**
             * Plain pair of an id and a name, both strings.
             */
            @Keep
            public static class TagsBean {

                private String tagId;
                private String tagName;

                public String getTagId() {
                    return tagId;
                }

                public void setTagId(String tagId) {
                    this.tagId = tagId;
                }

                public String getTagName() {
                    return tagName;
                }

                public void setTagName(String tagName) {
                    this.tagName = tagName;
                }
            }
        }

        /**
         * One linked video entry, holding string identifiers, a JSON URL and an image value.
         */
        @Keep
        public static class LinkVideosBean {

            private String itemId;
            private String assetId;
            private String jsonUrl;
            private String linkVideoImg;

            public String getLinkVideoImg() {
                return linkVideoImg;
            }

            public void setLinkVideoImg(String linkVideoImg) {
                this.linkVideoImg = linkVideoImg;
            }

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public String getAssetId() {
                return assetId;
            }

            public void setAssetId(String assetId) {
                this.assetId = assetId;
            }

            public String getJsonUrl() {
                return jsonUrl;
            }

            public void setJsonUrl(String jsonUrl) {
                this.jsonUrl = jsonUrl;
            }
        }

        /**
         * Extends SimpleBannerInfo so the same bean can feed an XBanner as well as
         * GameScreenshotRecyclerAdapter.
         */
        @Keep
        public static class ScreenshotBean extends SimpleBannerInfo {

            private String imgName;
            /**
             * The value both readers load: the adapter through getScreenShotImg and the banner
             * through getXBannerUrl.
             */
            private String screenShotImg;
            /**
             * Integer code that is 0 when the response omits it.
             */
            private int imgType;

            public String getImgName() {
                return imgName;
            }

            public void setImgName(String imgName) {
                this.imgName = imgName;
            }

            public String getScreenShotImg() {
                return screenShotImg;
            }

            public void setScreenShotImg(String screenShotImg) {
                this.screenShotImg = screenShotImg;
            }

            public int getImgType() {
                return imgType;
            }

            public void setImgType(int imgType) {
                this.imgType = imgType;
            }

            /**
             * Returns the same field as getScreenShotImg, so the banner and the list load the same
             * image. A null value is returned as is.
             */
            @Override
            public Object getXBannerUrl() {
                return screenShotImg;
            }
        }

    }
}
