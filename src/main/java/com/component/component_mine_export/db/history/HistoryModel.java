/*
 * Describes one row of the `history` table as a mutable bean: each field maps to a column of the
 * same name and historyId is the primary key. The public no-argument constructor and the setters
 * let rows be read back, while the ignored all-field constructor lets app code build a whole
 * record in one call. historyTime defaults to "0" and is read as a decimal number when
 * HistoryRepository sorts results.
 */
package com.component.component_mine_export.db.history;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Keep
@Entity(tableName = "history")
public class HistoryModel implements Serializable {
    @NonNull
    @PrimaryKey
    private String historyId;
    private String coverImg;
    private String historyImg;
    /**
     * Primitive ints cannot hold null, so each becomes an INTEGER NOT NULL column and is 0 on a
     * model built with the no-argument constructor.
     */
    private int assetFrom;
    private String historyName;
    private int episode;
    private int itemLength;
    private String layout2;
    private String userId;
    private String assetType;
    private String playurl;
    private String layout;
    private int actualSiteId;
    private int itemNum;
    private String itemId;
    private String itemName;
    private int historyType;
    private String layoutUrl;
    private String coverImage;
    private int siteId;
    private String localz;
    private int watchTime;
    /**
     * Defaults to "0" so a model built without a time still parses in sortHistory, which calls
     * Long.parseLong on it; any value stored here needs to be a decimal string that fits in a
     * long, and a larger number counts as newer.
     */
    private String historyTime = "0";
    /**
     * Stored as INTEGER NOT NULL, 0 for false and 1 for true; defaults to false.
     */
    private boolean isSelected;
    private String categoryId;

    @Ignore
    public HistoryModel(@NonNull String historyId, String coverImg, String historyImg, int assetFrom, String historyName, int episode,
                        int itemLength, String layout2, String userId, String assetType, String playurl, String layout, int actualSiteId,
                        int itemNum, String itemId, String itemName, int historyType, String layoutUrl, String coverImage, int siteId,
                        String localz, int watchTime, String historyTime,boolean isSelected, String categoryId) {
        this.historyId = historyId;
        this.coverImg = coverImg;
        this.historyImg = historyImg;
        this.assetFrom = assetFrom;
        this.historyName = historyName;
        this.episode = episode;
        this.itemLength = itemLength;
        this.layout2 = layout2;
        this.userId = userId;
        this.assetType = assetType;
        this.playurl = playurl;
        this.layout = layout;
        this.actualSiteId = actualSiteId;
        this.itemNum = itemNum;
        this.itemId = itemId;
        this.itemName = itemName;
        this.historyType = historyType;
        this.layoutUrl = layoutUrl;
        this.coverImage = coverImage;
        this.siteId = siteId;
        this.localz = localz;
        this.watchTime = watchTime;
        this.historyTime = historyTime;
        this.isSelected = isSelected;
        this.categoryId = categoryId;
    }
    public HistoryModel() {
    }
    /**
     * coverImg and coverImage are separate columns, as are layout and layout2; setting one never
     * changes the other.
     */
    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getHistoryImg() {
        return historyImg;
    }

    public void setHistoryImg(String historyImg) {
        this.historyImg = historyImg;
    }

    public int getAssetFrom() {
        return assetFrom;
    }

    public void setAssetFrom(int assetFrom) {
        this.assetFrom = assetFrom;
    }

    public String getHistoryName() {
        return historyName;
    }

    public void setHistoryName(String historyName) {
        this.historyName = historyName;
    }

    public int getEpisode() {
        return episode;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }

    public int getItemLength() {
        return itemLength;
    }

    public void setItemLength(int itemLength) {
        this.itemLength = itemLength;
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

    public String getPlayurl() {
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    /**
     * actualSiteId and siteId are separate INTEGER columns with no link between them in this
     * class.
     */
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

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getHistoryType() {
        return historyType;
    }

    public void setHistoryType(int historyType) {
        this.historyType = historyType;
    }

    @NonNull
    public String getHistoryId() {
        return historyId;
    }

    /**
     * Changing the id of a model that is already stored makes it address a different row; it does
     * not rename the old one.
     */
    public void setHistoryId(@NonNull String historyId) {
        this.historyId = historyId;
    }

    public String getLayoutUrl() {
        return layoutUrl;
    }

    public void setLayoutUrl(String layoutUrl) {
        this.layoutUrl = layoutUrl;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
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

    public int getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(int watchTime) {
        this.watchTime = watchTime;
    }

    public String getHistoryTime() {
        return historyTime;
    }

    /**
     * Accepts any string, but sortHistory parses it as a long, so a non-numeric value makes
     * sorting any list that contains this model throw.
     */
    public void setHistoryTime(String historyTime) {
        this.historyTime = historyTime;
    }

    /**
     * The column is named isSelected after the field, not after these accessor names.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
