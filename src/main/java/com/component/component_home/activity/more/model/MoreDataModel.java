/*
 * Holds the response of a "more" content page as nested beans: a data object with a detail header,
 * a list of components and a top-level list of elements, where each component also carries its own
 * element list. Elements hold the image, title and summary fields the list adapters bind, plus
 * optional channel and tag data. Every class is a plain field holder with no logic; getters return
 * stored references and setters replace them, so a field never set reads as null, or as 0 for a
 * numeric primitive.
 */
package com.component.component_home.activity.more.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

import java.util.List;

@Keep
public class MoreDataModel extends BaseModel {

    /**
     * Null until set; the model never creates it, so callers must check it before reaching the
     * lists inside.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole data object; passing null clears it.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of the page, holding the header and two separate element sources: the per-component
     * lists in comps and the top-level elements list.
     */
    @Keep
    public static class DataBean {

        private DetailBean detail;
        /**
         * Each component brings its own elements list, so elements may sit at either level; this
         * list and the one below are separate fields and neither is filled from the other.
         */
        private List<CompsBean> comps;
        /**
         * Same element type the adapters bind, named through its nesting inside CompsBean rather
         * than a class of its own.
         */
        private List<CompsBean.ElementsBean> elements;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        /**
         * Returns the stored list itself, not a copy, so edits through it change this model; null
         * when never set.
         */
        public List<CompsBean> getComps() {
            return comps;
        }

        /**
         * Keeps the caller's list object as is, so later changes the caller makes to it show
         * through getComps.
         */
        public void setComps(List<CompsBean> comps) {
            this.comps = comps;
        }

        public List<CompsBean.ElementsBean> getElements() {
            return elements;
        }

        /**
         * Like setComps, keeps the caller's list object rather than a copy.
         */
        public void setElements(List<CompsBean.ElementsBean> elements) {
            this.elements = elements;
        }

        /**
         * Header data for the page's category; every field is a string except catId.
         */
        @Keep
        public static class DetailBean {

            private String bgColor;
            private String nameColor;
            private String catName;
            private String bgImage;
            private String jsonUrl4Categorys;
            /**
             * categoryId is a string while catId is an int; both are stored and neither is derived
             * from the other, so they must be set separately.
             */
            private String categoryId;
            /**
             * total and pages are strings, so a caller has to parse them before any arithmetic,
             * and an absent value stays null rather than 0.
             */
            private String total;
            private String pages;
            /**
             * As a primitive, catId reads 0 when never set, which cannot be told apart from an
             * explicit 0.
             */
            private int    catId;

            public int getCatId() {
                return catId;
            }

            public void setCatId(int catId) {
                this.catId = catId;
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

            public String getBgColor() {
                return bgColor;
            }

            public void setBgColor(String bgColor) {
                this.bgColor = bgColor;
            }

            public String getNameColor() {
                return nameColor;
            }

            public void setNameColor(String nameColor) {
                this.nameColor = nameColor;
            }

            public String getCatName() {
                return catName;
            }

            public void setCatName(String catName) {
                this.catName = catName;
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

        /**
         * One component of the page: title, summary, colors and images for a section, plus its own
         * list of elements.
         */
        @Keep
        public static class CompsBean {

            private String bgImage;
            private String iconImage;
            private String layout;
            private String title;
            private String summary;
            /**
             * Color fields are plain strings with no format check here, so a reader must parse
             * them and handle a malformed value.
             */
            private String summaryColor;
            private String titleColor;
            private String jsonUrl;
            /**
             * As in the header, total and pages are strings here and stay null when absent.
             */
            private String total;
            private String pages;


            /**
             * Null until set, not an empty list, so a loop over it needs a null check first.
             */
            private List<ElementsBean> elements;

            /**
             * This summary belongs to the component; the badge choice in MoreAdapter reads each
             * element's own summary instead.
             */
            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getIconImage() {
                return iconImage;
            }

            public void setIconImage(String iconImage) {
                this.iconImage = iconImage;
            }

            public String getJsonUrl() {
                return jsonUrl;
            }

            public void setJsonUrl(String jsonUrl) {
                this.jsonUrl = jsonUrl;
            }

            public String getBgImage() {
                return bgImage;
            }

            public void setBgImage(String bgImage) {
                this.bgImage = bgImage;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSummaryColor() {
                return summaryColor;
            }

            public void setSummaryColor(String summaryColor) {
                this.summaryColor = summaryColor;
            }

            public String getLayout() {
                return layout;
            }

            public void setLayout(String layout) {
                this.layout = layout;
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

            public String getTitleColor() {
                return titleColor;
            }

            public void setTitleColor(String titleColor) {
                this.titleColor = titleColor;
            }

            /**
             * Returns the stored list itself, not a copy, so changes made through it alter this
             * component's elements.
             */
            public List<ElementsBean> getElements() {
                return elements;
            }

            public void setElements(List<ElementsBean> elements) {
                this.elements = elements;
            }

            /**
             * One list item, the type both adapters bind: contentImage feeds the cover image,
             * title the name text, and summary selects the provider badge in MoreAdapter.
             */
            @Keep
            public static class ElementsBean {

                private String            linkObjId;
                private String            elementId;
                /**
                 * MoreAdapter compares this by exact text to pick a badge, so its value changes
                 * what is drawn, not just the text.
                 */
                private String            summary;
                private String            iconImage;
                private String            title;
                private String            content;
                /**
                 * layout is a free string at both component and element level; nothing here limits
                 * its values.
                 */
                private String            layout;
                private String            score;
                /**
                 * May be null or empty; MoreAdapter replaces an empty value before loading, while
                 * the square game adapter passes it on unchanged.
                 */
                private String            contentImage;
                private String            contentTopImage;
                private String            tagImage;        // 标签图片
                /**
                 * tags, channel and cornerMark are nested objects that stay null when absent.
                 */
                private List<TagsBean>    tags;
                private ChannelBean       channel;
                private String            jsonUrl;
                private CornerMarkBean    cornerMark;
                /**
                 * playNum is a string, unlike the int counters below, so it needs parsing before
                 * any numeric use.
                 */
                private String            playNum;
                /**
                 * fee, nice and linkType are primitives and read 0 when never set, so 0 cannot
                 * mark an unset value.
                 */
                private int               fee;
                private int               nice;
                private int               linkType;

                public String getElementId() {
                    return elementId;
                }

                public void setElementId(String elementId) {
                    this.elementId = elementId;
                }

                public String getSummary() {
                    return summary;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
                }

                public String getIconImage() {
                    return iconImage;
                }

                public void setIconImage(String iconImage) {
                    this.iconImage = iconImage;
                }

                public String getPlayNum() {
                    return playNum;
                }

                public void setPlayNum(String playNum) {
                    this.playNum = playNum;
                }

                public String getJsonUrl() {
                    return jsonUrl;
                }

                public void setJsonUrl(String jsonUrl) {
                    this.jsonUrl = jsonUrl;
                }

                public int getFee() {
                    return fee;
                }

                public void setFee(int fee) {
                    this.fee = fee;
                }

                public CornerMarkBean getCornerMark() {
                    return cornerMark;
                }

                public void setCornerMark(CornerMarkBean cornerMark) {
                    this.cornerMark = cornerMark;
                }

                public ChannelBean getChannel() {
                    return channel;
                }

                public void setChannel(ChannelBean channel) {
                    this.channel = channel;
                }

                /**
                 * Read by both adapters on each bind as the row's name text; a null title simply
                 * sets null on the view.
                 */
                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public int getNice() {
                    return nice;
                }

                public void setNice(int nice) {
                    this.nice = nice;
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

                public String getContentTopImage() {
                    return contentTopImage;
                }

                public void setContentTopImage(String contentTopImage) {
                    this.contentTopImage = contentTopImage;
                }

                /**
                 * Read by both adapters on every bind; the square game adapter hands a null or
                 * empty value to ImageLoader unchanged.
                 */
                public String getContentImage() {
                    return contentImage;
                }

                public void setContentImage(String contentImage) {
                    this.contentImage = contentImage;
                }

                public int getLinkType() {
                    return linkType;
                }

                public void setLinkType(int linkType) {
                    this.linkType = linkType;
                }

                public String getLinkObjId() {
                    return linkObjId;
                }

                public void setLinkObjId(String linkObjId) {
                    this.linkObjId = linkObjId;
                }

                public String getTagImage() {
                    return tagImage;
                }

                public void setTagImage(String tagImage) {
                    this.tagImage = tagImage;
                }

                /**
                 * Null until set, not an empty list; the stored list object is returned as is.
                 */
                public List<TagsBean> getTags() {
                    return tags;
                }

                public void setTags(List<TagsBean> tags) {
                    this.tags = tags;
                }

                public static class CornerMarkBean {
                }

                /**
                 * Live channel data attached to an element; all fields are strings except the two
                 * time values and channelNum.
                 */
                @Keep
                public static class ChannelBean {

                    /**
                     * provideId and providerCode are separate fields; neither is set from the
                     * other.
                     */
                    private String provideId;
                    private String providerCode;
                    private String shiftTime;
                    private String channelLogo;
                    private String channelId;
                    private String channelName;
                    private String intro;
                    private String encryptType;
                    private String livePlayUrl;
                    private String audioStreamAddress;
                    /**
                     * liveEndTime and liveBeginTime are longs that default to 0, and nothing here
                     * checks that the end comes after the begin.
                     */
                    private long liveEndTime;
                    private long liveBeginTime;
                    /**
                     * channelNum is an int while channelId is a string; both are stored side by
                     * side with no link between them.
                     */
                    private int channelNum;

                    public String getProvideId() {
                        return provideId;
                    }

                    public void setProvideId(String provideId) {
                        this.provideId = provideId;
                    }

                    public String getProviderCode() {
                        return providerCode;
                    }

                    public void setProviderCode(String providerCode) {
                        this.providerCode = providerCode;
                    }

                    public String getLivePlayUrl() {
                        return livePlayUrl;
                    }

                    public void setLivePlayUrl(String livePlayUrl) {
                        this.livePlayUrl = livePlayUrl;
                    }

                    public String getAudioStreamAddress() {
                        return audioStreamAddress;
                    }

                    public void setAudioStreamAddress(String audioStreamAddress) {
                        this.audioStreamAddress = audioStreamAddress;
                    }

                    public int getChannelNum() {
                        return channelNum;
                    }

                    public void setChannelNum(int channelNum) {
                        this.channelNum = channelNum;
                    }

                    /**
                     * Returned exactly as stored; no conversion or time zone handling happens
                     * here.
                     */
                    public long getLiveBeginTime() {
                        return liveBeginTime;
                    }

                    public void setLiveBeginTime(long liveBeginTime) {
                        this.liveBeginTime = liveBeginTime;
                    }

                    public String getShiftTime() {
                        return shiftTime;
                    }

                    public void setShiftTime(String shiftTime) {
                        this.shiftTime = shiftTime;
                    }

                    public long getLiveEndTime() {
                        return liveEndTime;
                    }

                    public void setLiveEndTime(long liveEndTime) {
                        this.liveEndTime = liveEndTime;
                    }

                    public String getIntro() {
                        return intro;
                    }

                    public void setIntro(String intro) {
                        this.intro = intro;
                    }

                    public String getChannelName() {
                        return channelName;
                    }

                    public void setChannelName(String channelName) {
                        this.channelName = channelName;
                    }

                    public String getChannelLogo() {
                        return channelLogo;
                    }

                    public void setChannelLogo(String channelLogo) {
                        this.channelLogo = channelLogo;
                    }

                    public String getChannelId() {
                        return channelId;
                    }

                    public void setChannelId(String channelId) {
                        this.channelId = channelId;
                    }

                    public String getEncryptType() {
                        return encryptType;
                    }

                    public void setEncryptType(String encryptType) {
                        this.encryptType = encryptType;
                    }
                }

                /**
                 * A tag attached to an element as an id and name pair; both strings stay null when
                 * absent.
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
        }
    }
}
