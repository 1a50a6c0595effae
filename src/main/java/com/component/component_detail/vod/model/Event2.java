/*
 * Maps one coupon record from JSON using Gson @SerializedName keys, so Java field names can differ
 * from wire names such as "_id" or "coupon_name". Text that comes in two languages is held as
 * CouponNameBean, giving the Traditional Chinese and English versions side by side. Image, amount,
 * link and QR code are flat values. The record and its nested bean are both Serializable, so they
 * can be serialized together.
 */
package com.component.component_detail.vod.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class Event2 implements Serializable {

    @SerializedName("_id")
    private String id;
    /**
     * Name, description, merchant, terms, original and sale all share the two-language shape, so
     * each can be null as a whole or have only one language filled.
     */
    @SerializedName("coupon_name")
    private CouponNameBean couponName;
    @SerializedName("description")
    private CouponNameBean description;
    @SerializedName("merchant_name")
    private CouponNameBean merchantName;
    @SerializedName("tandC")
    private CouponNameBean tandC;
    @SerializedName("original")
    private CouponNameBean original;
    @SerializedName("sale")
    private CouponNameBean sale;
    @SerializedName("img")
    private String img;
    /**
     * Primitive int, so a record without "amount" reads as 0, not null, and cannot be told apart
     * from a real zero.
     */
    @SerializedName("amount")
    private int amount;

    @SerializedName("front_link")
    private String frontLink;
    /**
     * Has only a getter; Gson fills private fields by reflection, so parsing needs no setter.
     */
    @SerializedName("qr_code")
    private String qrCode;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getQrCode() {
        return qrCode;
    }

    /**
     * Distinct from RecommendModel.CouponNameBean despite the same keys; the two types are not
     * assignable to each other.
     */
    @Keep

    public static class CouponNameBean implements Serializable {

        /**
         * Either key may be absent, leaving its getter to return null, so callers picking a
         * language should handle both.
         */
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
