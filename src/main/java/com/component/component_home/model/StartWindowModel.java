/*
 * Models a popup reply as BaseModel plus data, where data holds rows (CompsBean) and each row
 * holds ElementsBean entries with a title, image, target and link kind. These beans are separate
 * from the similarly named ones in HomeTabModel and carry only six element fields, so values from
 * one tree can't be assigned to the other without copying.
 */
package com.component.component_home.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Start-window popup (navbar entry App_Start_Window): linkType 1 VOD detail, 3 web page.
 */
@Keep
public class StartWindowModel extends BaseModel implements Serializable {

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
         * Null or empty when the reply has no rows; check it before taking an element.
         */
        private List<CompsBean> comps;

        public List<CompsBean> getComps() {
            return comps;
        }

        public void setComps(List<CompsBean> comps) {
            this.comps = comps;
        }

        @Keep
        public static class CompsBean implements Serializable {

            private String title;
            private String layout;
            private List<ElementsBean> elements;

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

            public List<ElementsBean> getElements() {
                return elements;
            }

            public void setElements(List<ElementsBean> elements) {
                this.elements = elements;
            }

            /**
             * Unlike ElementBean in HomeTabModel, ElementsBean does not extend SimpleBannerInfo,
             * so it can't be given to a banner as it is.
             */
            @Keep
            public static class ElementsBean implements Serializable {

                private String title;
                private String contentImage;
                private String jsonUrl;
                private String layout;
                /**
                 * A primitive int, so an absent value reads as 0, which matches neither 1 nor 3; a
                 * switch on it needs a default branch to catch that case.
                 */
                private int linkType;
                /**
                 * Text, like the matching field in HomeTabModel, so a count needs parsing before
                 * any arithmetic.
                 */
                private String playNum;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getContentImage() {
                    return contentImage;
                }

                public void setContentImage(String contentImage) {
                    this.contentImage = contentImage;
                }

                public String getJsonUrl() {
                    return jsonUrl;
                }

                public void setJsonUrl(String jsonUrl) {
                    this.jsonUrl = jsonUrl;
                }

                public String getLayout() {
                    return layout;
                }

                public void setLayout(String layout) {
                    this.layout = layout;
                }

                public int getLinkType() {
                    return linkType;
                }

                public void setLinkType(int linkType) {
                    this.linkType = linkType;
                }

                public String getPlayNum() {
                    return playNum;
                }

                public void setPlayNum(String playNum) {
                    this.playNum = playNum;
                }
            }
        }
    }
}
