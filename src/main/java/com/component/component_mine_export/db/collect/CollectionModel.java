/*
 * Describes one saved collection entry as a Room entity stored in the collect table. Each field
 * maps to one column, and Room reads and writes rows through the plain getters and setters. The
 * object is also Serializable, so it can be passed between components. It is the unit the
 * repository inserts, deletes and queries, and it is sorted by collectTime.
 */
package com.component.component_mine_export.db.collect;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Keep
@Entity(tableName = "collect")
public class CollectionModel implements Serializable {
    private String coverImg;
    private int assetFrom;
    /**
     * collectId is the only primary-key column, so two models with the same collectId cannot be
     * stored as separate rows. It must be non-null because the column is declared NOT NULL.
     */
    @PrimaryKey
    @NonNull
    private String collectId;
    private String collectName;
    private String collectImg;
    private String layout2;
    private String userId;
    private String assetType;
    private String layout;
    private int actualSiteId;
    private int itemNum;
    private int collectType;
    private String layoutUrl;
    private int siteId;
    private String localz;
    /**
     * Stored in the INTEGER isSelected column. Room reads and writes it through isSelected() and
     * setSelected().
     */
    private boolean isSelected;
    /**
     * Defaults to "0" so that a model whose time was never set still parses as a number in
     * CollectionRepository.sortCollection, which calls Long.parseLong on this value. A null or
     * non-numeric time set later would make that parse throw.
     */
    private String collectTime="0";

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public int getAssetFrom() {
        return assetFrom;
    }

    public void setAssetFrom(int assetFrom) {
        this.assetFrom = assetFrom;
    }

    @NonNull
    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(@NonNull String collectId) {
        this.collectId = collectId;
    }

    public String getCollectName() {
        return collectName;
    }

    public void setCollectName(String collectName) {
        this.collectName = collectName;
    }

    public String getCollectImg() {
        return collectImg;
    }

    public void setCollectImg(String collectImg) {
        this.collectImg = collectImg;
    }

    public String getLayout2() {
        return layout2;
    }

    public void setLayout2(String layout2) {
        this.layout2 = layout2;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public int getActualSiteId() {
        return actualSiteId;
    }

    public void setActualSiteId(int actualSiteId) {
        this.actualSiteId = actualSiteId;
    }

    public int getItemNum() {
        return itemNum;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public int getCollectType() {
        return collectType;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    public String getLayoutUrl() {
        return layoutUrl;
    }

    public void setLayoutUrl(String layoutUrl) {
        this.layoutUrl = layoutUrl;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getLocalz() {
        return localz;
    }

    public void setLocalz(String localz) {
        this.localz = localz;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }
}
