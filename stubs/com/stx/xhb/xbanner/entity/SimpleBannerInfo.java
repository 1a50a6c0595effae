/*
 * Stand-in for XBanner's SimpleBannerInfo (com.stx.xhb.xbanner.entity), which no registry serves:
 * the base of an item shown by an XBanner; getXBannerUrl() is the item's image.
 */
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {

    public abstract Object getXBannerUrl();
}
