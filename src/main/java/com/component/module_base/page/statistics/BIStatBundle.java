/*
 * Collects one page's statistics fields through the StatBundle setters and turns them into event
 * parameters with statMap. Each call builds a fresh HashMap and maps each field to its snake_case
 * key, with vip sent as is_vip. putIfSet skips null or empty values, so the map holds between 0
 * and 10 entries. The fields are public, so writes can bypass the setters. The context is carried
 * for getContext but never goes into the map.
 */
package com.component.module_base.page.statistics;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The BI (statistics) bundle of a page: its fields go to RequestStack as one event's
 * parameters. statMap holds only the fields that were set to a non-empty value.
 */
public class BIStatBundle implements StatBundle {

    /**
     * Every field starts null, so a bundle nobody has filled in yields an empty statMap.
     */
    public String userId;
    public String pageType;
    public String pageId;
    public String pageName;
    public String parentPageType;
    public String parentPageId;
    public String parentPageName;
    public String vip;
    public String startType;
    public String catId;
    public Context context;

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    @Override
    public String getPageType() {
        return pageType;
    }

    @Override
    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    @Override
    public String getPageId() {
        return pageId;
    }

    @Override
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public void setParentPageType(String parentPageType) {
        this.parentPageType = parentPageType;
    }

    @Override
    public String getParentPageType() {
        return parentPageType;
    }

    @Override
    public void setParentPageId(String parentPageId) {
        this.parentPageId = parentPageId;
    }

    @Override
    public String getParentPageId() {
        return parentPageId;
    }

    @Override
    public void setParentPageName(String parentPageName) {
        this.parentPageName = parentPageName;
    }

    @Override
    public String getParentPageName() {
        return parentPageName;
    }

    /**
     * The value is stored exactly as given and is reported under the key is_vip.
     */
    @Override
    public void setVip(String isVip) {
        this.vip = isVip;
    }

    @Override
    public String getVip() {
        return vip;
    }

    @Override
    public void setStartType(String startType) {
        this.startType = startType;
    }

    @Override
    public String getStartType() {
        return startType;
    }

    @Override
    public void setCatId(String catId) {
        this.catId = catId;
    }

    @Override
    public String getCatId() {
        return catId;
    }

    /**
     * Example: with only pageId = "12" set and vip = "", the result is {page_id=12}; the empty vip
     * is dropped.
     */
    @Override
    public Map<String, String> statMap() {
        // A new map is built on every call, so a caller may change it without affecting this
        // bundle or later calls.
        Map<String, String> map = new HashMap<>();
        putIfSet(map, "user_id", userId);
        putIfSet(map, "page_type", pageType);
        putIfSet(map, "page_id", pageId);
        putIfSet(map, "page_name", pageName);
        putIfSet(map, "parent_page_type", parentPageType);
        putIfSet(map, "parent_page_id", parentPageId);
        putIfSet(map, "parent_page_name", parentPageName);
        putIfSet(map, "is_vip", vip);
        putIfSet(map, "start_type", startType);
        putIfSet(map, "cat_id", catId);
        return map;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either leaves the key absent rather than
     * present with an empty value; a whitespace-only string such as " " is still put.
     */
    public static void putIfSet(Map<String, String> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }
}
