/*
 * Models the slider answer as Banner → sliderItems → translations → zh_TW, with Gson mapping each
 * field through @SerializedName. Reading a slide's image means walking
 * getSliderItems().get(i).getTranslations().getZh_TW().getUploadSource(). No defaults are set, so
 * every step can be null when the answer omits it.
 */
package com.component.component_mall.model.ext;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The mall home slider (URL.URL_BANNER): its slides, each with the zh_TW translation's image
 * (uploadSource, a path under the shop's backend or a full URL), link and description.
 */
@Keep
public class Banner implements Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    /**
     * Null, not an empty list, when the answer has no sliderItems key.
     */
    @SerializedName("sliderItems")
    private List<SliderItemsBean> sliderItems;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SliderItemsBean> getSliderItems() {
        return sliderItems;
    }

    public void setSliderItems(List<SliderItemsBean> sliderItems) {
        this.sliderItems = sliderItems;
    }

    @Keep
    public static class SliderItemsBean implements Serializable {

        /**
         * An int, so a missing id reads as 0, the same as a real id of 0.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("title")
        private String title;
        @SerializedName("translations")
        private TranslationsBean translations;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public TranslationsBean getTranslations() {
            return translations;
        }

        public void setTranslations(TranslationsBean translations) {
            this.translations = translations;
        }

        @Keep
        public static class TranslationsBean implements Serializable {

            /**
             * Only the zh_TW entry is modelled; Gson skips any other key under translations, so
             * other languages' images, links and descriptions are dropped.
             */
            @SerializedName("zh_TW")
            private ZhTWBean zh_TW;

            public ZhTWBean getZh_TW() {
                return zh_TW;
            }

            public void setZh_TW(ZhTWBean zh_TW) {
                this.zh_TW = zh_TW;
            }

            @Keep
            public static class ZhTWBean implements Serializable {

                /**
                 * A backend path and a full URL both arrive here as they are; nothing in this
                 * class tells them apart or adds a host.
                 */
                @SerializedName("uploadSource")
                private String uploadSource;
                @SerializedName("linkUrl")
                private String linkUrl;
                @SerializedName("description")
                private String description;

                public String getUploadSource() {
                    return uploadSource;
                }

                public void setUploadSource(String uploadSource) {
                    this.uploadSource = uploadSource;
                }

                public String getLinkUrl() {
                    return linkUrl;
                }

                public void setLinkUrl(String linkUrl) {
                    this.linkUrl = linkUrl;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }
            }
        }
    }
}
