/*
 * Models the event list answer for Gson. Each Event has an id read from "_id", a bilingual
 * NameBean, the more link, the api address and a list of TemplatesBean goods. Every text shown to
 * the user comes as a pair of zh_TW and en strings, so callers pick a language per field. No field
 * gets a default, so an absent key leaves an object null and an absent number 0.
 */
package com.component.component_mall.model.ext;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One event of the mall's event list (URL.URL_BOTTOM): its name in both languages, the "more"
 * link, and either its goods inline (templates) or the api address that lists them. The list page
 * (URL.URL_LIST) answers an array of TemplatesBean too.
 */
@Keep
public class Event implements Serializable {

    /**
     * The JSON key is "_id", not "id"; changing the annotation, not the field name, is what
     * changes the key that is read.
     */
    @SerializedName("_id")
    private String id;
    @SerializedName("name")
    private NameBean name;
    @SerializedName("link")
    private String link;
    @SerializedName("api")
    private String api;
    /**
     * Left null when the answer has no templates key, while an empty array gives an empty list, so
     * both cases need checking before iterating.
     */
    @SerializedName("templates")
    private List<TemplatesBean> templates;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public NameBean getName() {
        return name;
    }

    public void setName(NameBean name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public List<TemplatesBean> getTemplates() {
        return templates;
    }

    public void setTemplates(List<TemplatesBean> templates) {
        this.templates = templates;
    }

    /**
     * The event name; its zh_TW getter is spelled getzh_TW, as the callers have it.
     */
    @Keep
    public static class NameBean implements Serializable {

        @SerializedName("zh_TW")
        private String zh_TW;
        @SerializedName("en")
        private String en;

        public String getzh_TW() {
            return zh_TW;
        }

        public void setzh_TW(String zh_TW) {
            this.zh_TW = zh_TW;
        }

        public String getEn() {
            return en;
        }

        public void setEn(String en) {
            this.en = en;
        }
    }

    /**
     * One good (coupon template); text fields carry both languages.
     */
    @Keep
    public static class TemplatesBean implements Serializable {

        @SerializedName("_id")
        private String id;
        @SerializedName("img")
        private String img;
        /**
         * An int, so a fractional amount in the JSON makes Gson throw rather than round; when
         * absent it reads 0.
         */
        @SerializedName("amount")
        private int amount;
        /**
         * Read from "front_link" and may be null; unlike MallData.Element, no fallback link is
         * built here.
         */
        @SerializedName("front_link")
        private String frontLink;
        /**
         * All six text fields below share CouponNameBean as their type, so the description,
         * merchant name, terms and both prices each come as a {zh_TW, en} pair.
         */
        @SerializedName("coupon_name")
        private CouponNameBean couponName;
        @SerializedName("description")
        private CouponNameBean description;
        @SerializedName("merchant_name")
        private CouponNameBean merchantName;
        /**
         * Reads the key "tandC" exactly as written, mixed case included.
         */
        @SerializedName("tandC")
        private CouponNameBean tandC;
        /**
         * The original and sale prices are strings per language, not numbers, so any arithmetic or
         * comparison needs parsing first.
         */
        @SerializedName("original")
        private CouponNameBean original;
        @SerializedName("sale")
        private CouponNameBean sale;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getFrontLink() {
            return frontLink;
        }

        public void setFrontLink(String frontLink) {
            this.frontLink = frontLink;
        }

        public CouponNameBean getCouponName() {
            return couponName;
        }

        public void setCouponName(CouponNameBean couponName) {
            this.couponName = couponName;
        }

        public CouponNameBean getDescription() {
            return description;
        }

        public void setDescription(CouponNameBean description) {
            this.description = description;
        }

        public CouponNameBean getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(CouponNameBean merchantName) {
            this.merchantName = merchantName;
        }

        public CouponNameBean getTandC() {
            return tandC;
        }

        public void setTandC(CouponNameBean tandC) {
            this.tandC = tandC;
        }

        public CouponNameBean getOriginal() {
            return original;
        }

        public void setOriginal(CouponNameBean original) {
            this.original = original;
        }

        public CouponNameBean getSale() {
            return sale;
        }

        public void setSale(CouponNameBean sale) {
            this.sale = sale;
        }
    }

    /**
     * Holds the same {zh_TW, en} pair as NameBean but is its own type, with the getter spelled
     * getZh_TW; code reading either one must use the matching spelling.
     */
    @Keep
    public static class CouponNameBean implements Serializable {

        @SerializedName("zh_TW")
        private String zh_TW;
        @SerializedName("en")
        private String en;

        public String getZh_TW() {
            return zh_TW;
        }

        public void setZh_TW(String zh_TW) {
            this.zh_TW = zh_TW;
        }

        public String getEn() {
            return en;
        }

        public void setEn(String en) {
            this.en = en;
        }
    }
}
