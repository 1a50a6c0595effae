package com.component.component_mall.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.component.component_mall.URL;
import com.component.component_mall.activity.detail.key.IGoodInfo;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The mall page: its components (banner, event lists, single items) in display order. Serializable,
 * so a component or an element can travel as key6 of a Key to the more and detail pages.
 */
@Keep
public class MallData implements Serializable {

    private List<Component> components;

    public List<Component> getComponents() {
        return components;
    }

    public void setComponents(List<Component> components) {
        this.components = components;
    }

    /**
     * One row of the mall page; layout picks how it is drawn (MallConstant), linkUrl is the
     * "more" link of an event list.
     */
    @Keep
    public static class Component implements Serializable {
        private String id;
        private String title;
        private String layout;
        private String linkUrl;
        private List<Element> elements;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public List<Element> getElements() {
            return elements;
        }

        public void setElements(List<Element> elements) {
            this.elements = elements;
        }

        /**
         * One good (or a banner slide, or the "more" entry of a list). The IGoodInfo getters read
         * the fields under other names: getId reads itemId, getName title, getImg contentImage,
         * getDesc summary. Its JSON field names are those of the detail part's Element, which the
         * VOD coupon card hands over as "json".
         */
        @Keep
        public static class Element extends SimpleBannerInfo implements IGoodInfo, Serializable {
            private String itemId;
            private String title;
            private String summary;
            private String usage;
            private String contentImage;
            private String jsonUrl;
            private String layout;
            private String linkUrl;
            private String fee;
            private String frontLink;
            private String merchantName;
            private String merchantIcon;
            private String originPrice;
            private String salePrice;

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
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

            public void setUsage(String usage) {
                this.usage = usage;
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

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getFee() {
                return fee;
            }

            public void setFee(String fee) {
                this.fee = fee;
            }

            public void setFrontLink(String frontLink) {
                this.frontLink = frontLink;
            }

            public void setMerchantName(String merchantName) {
                this.merchantName = merchantName;
            }

            public void setMerchantIcon(String merchantIcon) {
                this.merchantIcon = merchantIcon;
            }

            public void setOriginPrice(String originPrice) {
                this.originPrice = originPrice;
            }

            public void setSalePrice(String salePrice) {
                this.salePrice = salePrice;
            }

            @Override
            public String getId() {
                return itemId;
            }

            @Override
            public String getMerchantName() {
                return merchantName;
            }

            @Override
            public String getMerchantIcon() {
                return merchantIcon;
            }

            @Override
            public String getLinkUrl() {
                return linkUrl;
            }

            @Override
            public String getName() {
                return title;
            }

            @Override
            public String getImg() {
                return contentImage;
            }

            @Override
            public String getSalePrice() {
                return salePrice;
            }

            @Override
            public String getOriginPrice() {
                return originPrice;
            }

            @Override
            public String getDesc() {
                return summary;
            }

            @Override
            public String getUsage() {
                return usage;
            }

            /**
             * Without a front link of its own, the good's page is the coupon template page of its
             * id (URL.URL_FRONT_LINK).
             */
            @Override
            public String getFrontLink() {
                if (!TextUtils.isEmpty(frontLink)) {
                    return frontLink;
                }
                return URL.URL_FRONT_LINK + itemId;
            }

            @Override
            public Object getXBannerUrl() {
                return contentImage;
            }
        }
    }
}
