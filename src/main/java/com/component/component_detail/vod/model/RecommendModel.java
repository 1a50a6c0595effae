/*
 * Maps one recommended coupon entry from JSON through Gson @SerializedName keys. Name, original
 * and sale use a nested two-language bean with "zh_TW" and "en" texts, while identifier, image and
 * the "buddy_link" address are plain strings.
 */
package com.component.component_detail.vod.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class RecommendModel implements Serializable {

    /**
     * These three share the nested bean, so each can be null as a whole or carry only one
     * language.
     */
    @SerializedName("coupon_name")
    private CouponNameBean couponName;
    @SerializedName("original")
    private CouponNameBean original;
    @SerializedName("sale")
    private CouponNameBean sale;
    @SerializedName("_id")
    private String id;
    @SerializedName("img")
    private String img;
    @SerializedName("buddy_link")
    private String buddyLink;
    @SerializedName("front_link")
    private String frontLink;

    @SerializedName("category")
    private String category;
    @SerializedName("redeem_code")
    private String redeemCode;

    public String getBuddyLink() {
        return buddyLink;
    }

    public void setBuddyLink(String buddyLink) {
        this.buddyLink = buddyLink;
    }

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

    /**
     * A separate type from Event2.CouponNameBean with the same keys, so values cannot be passed
     * between the two without copying.
     */
    @Keep

    public static class CouponNameBean implements Serializable {

        /**
         * A missing key leaves the matching getter returning null.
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
