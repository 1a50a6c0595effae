/*
 * A serializable holder for one tab entry: category id and name, tab name and type, a layout
 * string, a play count and a JSON URL. Each field is read and written through a plain getter and
 * setter with no checks. Every field is a String or an int, so default Java serialization covers
 * the whole object.
 */
package com.component.component_detail.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class TabItemModel implements Serializable {

    private String categoryId;
    private String categoryName;
    private String tabItemName;
    private int tabItemType;
    private String assetLayout;

    private int playNum;

    private String tabJsonUrl;

    public String getTabItemName() {
        return tabItemName;
    }

    public void setTabItemName(String tabItemName) {
        this.tabItemName = tabItemName;
    }

    public int getTabItemType() {
        return tabItemType;
    }

    public void setTabItemType(int tabItemType) {
        this.tabItemType = tabItemType;
    }

    public String getTabJsonUrl() {
        return tabJsonUrl;
    }

    public void setTabJsonUrl(String tabJsonUrl) {
        this.tabJsonUrl = tabJsonUrl;
    }

    public String getAssetLayout() {
        return assetLayout;
    }

    public void setAssetLayout(String assetLayout) {
        this.assetLayout = assetLayout;
    }

    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
