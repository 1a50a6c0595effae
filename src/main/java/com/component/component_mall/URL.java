/*
 * Holds the shop endpoint addresses used by the mall page. Every address except URL_BANNER is
 * built by appending a path to DOMAIN. URL_SEARCH is a format string that takes a keyword, a
 * limit, a page and a sort key.
 */
package com.component.component_mall;

public final class URL {
    public static final String URL_BANNER = "https://www.shop.example/api/backend/zh_TW/slider/mgh_home_banners";
    /**
     * Image paths and links are checked against this prefix and get it added when it is missing.
     */
    public static final String DOMAIN = "https://www.shop.example";
    public static final String URL_BOTTOM = DOMAIN + "/api/front/event";
    /**
     * Ends in "range=", so callers append the count of items already loaded.
     */
    public static final String URL_LIST = DOMAIN + "/api/front/list?range=";
    public static final String QR = DOMAIN + "/api/front/qrcode/template/";
    public static final String URL_FRONT_LINK = DOMAIN + "/coupon/template/";
    /**
     * 搜索
     */
    public static final String URL_SEARCH = DOMAIN + "/api/search?keyword=%s&limit=%d&page=%d&sortby=%s&lang=zh_TW&order=desc&category=all";

    /**
     * 最新，最热
     */
    public static final String URL_LATEST = DOMAIN + "/api/front/template/latest";
    public static final String URL_POPULAR = DOMAIN + "/api/front/template/popular";

    /**
     * 搜索热标签
     */
    public static final String URL_SEARCH_HOT_TAGS = DOMAIN + "/api/front/searchtags";
}
