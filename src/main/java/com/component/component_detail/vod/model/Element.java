/*
 * Describes one promoted goods or coupon item that can be shown in an XBanner carousel and read
 * through the IGoodInfo interface. Fields are written through setters, while reads go through the
 * interface getters under other names: getId gives itemId, getName gives title, getImg and
 * getXBannerUrl both give contentImage, and getDesc gives summary. It also implements
 * Serializable.
 */
package com.component.component_detail.vod.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.component.component_detail.vod.model.key.IGoodInfo;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.io.Serializable;

@Keep
public class Element extends SimpleBannerInfo implements IGoodInfo, Serializable {

    private String itemId;
    private String title;

    private String contentImage;
    private String summary;
    private String linkUrl;
    private String originPrice;
    private String salePrice;
    private String merchantName;
    private String merchantIcon;
    private String usage;
    /**
     * Optional override for the link returned by getFrontLink.
     */
    private String frontLink;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContentImage(String contentImage) {
        this.contentImage = contentImage;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantIcon(String merchantIcon) {
        this.merchantIcon = merchantIcon;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public void setFrontLink(String frontLink) {
        this.frontLink = frontLink;
    }

    @Override
    public String getId() {
        return itemId;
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
    public String getMerchantName() {
        return merchantName;
    }

    @Override
    public String getMerchantIcon() {
        return merchantIcon;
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
     * Returns frontLink when it is neither null nor empty; otherwise builds a fixed
     * coupon-template address with itemId appended, so an item with itemId "42" and no frontLink
     * yields that address ending in "/42".
     */
    @Override
    public String getFrontLink() {
        if (!TextUtils.isEmpty(frontLink))
            return frontLink;

        return "https://www.coupon-shop.example/coupon/template/" + itemId;
    }

    /**
     * The banner library takes its image from here, so the carousel shows the same picture as
     * getImg.
     */
    @Override
    public Object getXBannerUrl() {
        return contentImage;
    }
}
