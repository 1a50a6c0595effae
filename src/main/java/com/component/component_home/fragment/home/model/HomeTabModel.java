/*
 * Describes one page reply as a tree: the outer object, extending BaseModel, holds a DataBean,
 * which holds one DetailBean and a list of CompsBean rows, each row holding ElementBean items that
 * may carry a CornerMarkBean. Every level is a plain bean whose getters and setters store and
 * return references without copying or checking, so an unset level is null and a reader must test
 * each step; getData().getComps() throws NullPointerException when data was never set. Only
 * ElementBean adds behaviour, by extending SimpleBannerInfo so a row's elements can be handed
 * straight to a banner.
 */
package com.component.component_home.fragment.home.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.io.Serializable;
import java.util.List;

/**
 * An EPG page (a channel's jsonUrl, mParCategorys ...): the page detail and its rows (comps), each row
 * with its layout and elements. Elements back banners too, so they are banner items.
 */
@Keep
public class HomeTabModel extends BaseModel implements Serializable {

    /**
     * Null until set; every path into the page detail and rows goes through this one field.
     */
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
         * One detail per page, null when the reply has none.
         */
        private DetailBean detail;
        /**
         * Rows keep the order they were set in; nothing here sorts or filters them, and the setter
         * stores the caller's list itself.
         */
        private List<CompsBean> comps;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public List<CompsBean> getComps() {
            return comps;
        }

        public void setComps(List<CompsBean> comps) {
            this.comps = comps;
        }

        @Keep
        public static class DetailBean implements Serializable {

            /**
             * catId and categoryId are separate fields with no link in this code, so each must be
             * set and read on its own.
             */
            private String catId;
            private String catName;
            /**
             * Colour and image are plain strings; any parsing, such as with Color.parseColor,
             * happens outside this class and throws IllegalArgumentException on malformed text.
             */
            private String bgColor;
            private String bgImage;
            private String categoryId;
            /**
             * A URL string kept apart from the row-level jsonUrl in CompsBean; nothing here
             * fetches or checks it.
             */
            private String jsonUrl4Categorys;

            public String getCatId() {
                return catId;
            }

            public void setCatId(String catId) {
                this.catId = catId;
            }

            public String getCatName() {
                return catName;
            }

            public void setCatName(String catName) {
                this.catName = catName;
            }

            public String getBgColor() {
                return bgColor;
            }

            public void setBgColor(String bgColor) {
                this.bgColor = bgColor;
            }

            public String getBgImage() {
                return bgImage;
            }

            public void setBgImage(String bgImage) {
                this.bgImage = bgImage;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public String getJsonUrl4Categorys() {
                return jsonUrl4Categorys;
            }

            public void setJsonUrl4Categorys(String jsonUrl4Categorys) {
                this.jsonUrl4Categorys = jsonUrl4Categorys;
            }
        }

        @Keep
        public static class CompsBean implements Serializable {

            /**
             * Row-level title and layout sit beside same-named fields in ElementBean; each level
             * keeps its own values and neither falls back to the other.
             */
            private String title;
            /**
             * Layout is free text with no check against known values, so an unknown layout reaches
             * callers unchanged.
             */
            private String layout;
            private String jsonUrl;
            private String linkObjId;
            private String bgImage;
            private String iconImage;
            private String summary;
            private String summaryColor;
            private String titleColor;
            /**
             * total and pages are strings, so arithmetic needs parsing first: "3" parses to 3,
             * while null or "abc" makes Integer.parseInt throw NumberFormatException.
             */
            private String total;
            private String pages;
            /**
             * May be null or empty; a banner built from this list has to cope with zero items.
             */
            private List<ElementBean> elements;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLayout() {
                return layout;
            }

            public void setLayout(String layout) {
                this.layout = layout;
            }

            public String getJsonUrl() {
                return jsonUrl;
            }

            public void setJsonUrl(String jsonUrl) {
                this.jsonUrl = jsonUrl;
            }

            public String getLinkObjId() {
                return linkObjId;
            }

            public void setLinkObjId(String linkObjId) {
                this.linkObjId = linkObjId;
            }

            public String getBgImage() {
                return bgImage;
            }

            public void setBgImage(String bgImage) {
                this.bgImage = bgImage;
            }

            public String getIconImage() {
                return iconImage;
            }

            public void setIconImage(String iconImage) {
                this.iconImage = iconImage;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getSummaryColor() {
                return summaryColor;
            }

            public void setSummaryColor(String summaryColor) {
                this.summaryColor = summaryColor;
            }

            public String getTitleColor() {
                return titleColor;
            }

            public void setTitleColor(String titleColor) {
                this.titleColor = titleColor;
            }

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

            public List<ElementBean> getElements() {
                return elements;
            }

            public void setElements(List<ElementBean> elements) {
                this.elements = elements;
            }

            /**
             * Extending SimpleBannerInfo lets an element be used directly as a banner item; the
             * fields declared below the override are ordinary instance fields, so their place in
             * the source has no effect.
             */
            @Keep
            public static class ElementBean extends SimpleBannerInfo implements Serializable {

                /**
                 * A banner shows the element's content image.
                 */
                @Override
                public Object getXBannerUrl() {
                    // Returns contentImage as it stands, so an element without one gives a null
                    // image source; there is no fallback to contentTopImage, iconImage or
                    // tagImage.
                    return contentImage;
                }


                /**
                 * elementId and linkObjId are independent strings, and this element's linkObjId is
                 * never compared with the row's linkObjId in CompsBean.
                 */
                private String elementId;
                private String linkObjId;
                private String title;
                private String summary;
                private String content;
                private String layout;
                private String jsonUrl;
                /**
                 * Of the four image fields, only contentImage feeds the banner override above.
                 */
                private String contentImage;
                private String contentTopImage;
                private String iconImage;
                private String tagImage;
                /**
                 * score and playNum are text, so they can be shown without parsing, but comparing
                 * them as strings orders "10" before "9".
                 */
                private String score;
                private String playNum;
                private String categoryId;
                private String categoryName;
                /**
                 * fee and linkType are primitive ints, so an absent value reads as 0 and looks the
                 * same as an explicit 0.
                 */
                private int fee;
                private int linkType;
                /**
                 * Live times are longs that default to 0 when unset, and this class fixes no unit.
                 * A window test such as begin <= now < end only means something when both are set,
                 * since a begin of 0 always lies in the past.
                 */
                private long liveBeginTime;
                private long liveEndTime;
                /**
                 * Null when the element has no corner badge; check it before reading the text or
                 * colours.
                 */
                private CornerMarkBean cornerMark;

                public String getElementId() {
                    return elementId;
                }

                public void setElementId(String elementId) {
                    this.elementId = elementId;
                }

                public String getLinkObjId() {
                    return linkObjId;
                }

                public void setLinkObjId(String linkObjId) {
                    this.linkObjId = linkObjId;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getSummary() {
                    return summary;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getLayout() {
                    return layout;
                }

                public void setLayout(String layout) {
                    this.layout = layout;
                }

                public String getJsonUrl() {
                    return jsonUrl;
                }

                public void setJsonUrl(String jsonUrl) {
                    this.jsonUrl = jsonUrl;
                }

                public String getContentImage() {
                    return contentImage;
                }

                public void setContentImage(String contentImage) {
                    this.contentImage = contentImage;
                }

                public String getContentTopImage() {
                    return contentTopImage;
                }

                public void setContentTopImage(String contentTopImage) {
                    this.contentTopImage = contentTopImage;
                }

                public String getIconImage() {
                    return iconImage;
                }

                public void setIconImage(String iconImage) {
                    this.iconImage = iconImage;
                }

                public String getTagImage() {
                    return tagImage;
                }

                public void setTagImage(String tagImage) {
                    this.tagImage = tagImage;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getPlayNum() {
                    return playNum;
                }

                public void setPlayNum(String playNum) {
                    this.playNum = playNum;
                }

                public String getCategoryId() {
                    return categoryId;
                }

                public void setCategoryId(String categoryId) {
                    this.categoryId = categoryId;
                }

                public String getCategoryName() {
                    return categoryName;
                }

                public void setCategoryName(String categoryName) {
                    this.categoryName = categoryName;
                }

                public int getFee() {
                    return fee;
                }

                public void setFee(int fee) {
                    this.fee = fee;
                }

                public int getLinkType() {
                    return linkType;
                }

                public void setLinkType(int linkType) {
                    this.linkType = linkType;
                }

                public long getLiveBeginTime() {
                    return liveBeginTime;
                }

                public void setLiveBeginTime(long liveBeginTime) {
                    this.liveBeginTime = liveBeginTime;
                }

                public long getLiveEndTime() {
                    return liveEndTime;
                }

                public void setLiveEndTime(long liveEndTime) {
                    this.liveEndTime = liveEndTime;
                }

                public CornerMarkBean getCornerMark() {
                    return cornerMark;
                }

                public void setCornerMark(CornerMarkBean cornerMark) {
                    this.cornerMark = cornerMark;
                }

                /**
                 * Three strings for a badge label and its two colours; the colours are not parsed
                 * here.
                 */
                @Keep
                public static class CornerMarkBean implements Serializable {

                    private String text;
                    private String bgColor;
                    private String textColor;

                    public String getText() {
                        return text;
                    }

                    public void setText(String text) {
                        this.text = text;
                    }

                    public String getBgColor() {
                        return bgColor;
                    }

                    public void setBgColor(String bgColor) {
                        this.bgColor = bgColor;
                    }

                    public String getTextColor() {
                        return textColor;
                    }

                    public void setTextColor(String textColor) {
                        this.textColor = textColor;
                    }
                }
            }
        }
    }
}
