/*
 * A Serializable bundle of everything needed to start hmvod playback. DetailActivityServiceManager
 * passes it whole as one route extra. Most members are plain getters and setters over private
 * fields. The exception is the asset type, which is computed from programClassify on each read.
 * That value travels in serialized form, so it is the field state at send time that arrives.
 * Strings default to null, and numbers default to 0 until they are set.
 */
package com.component.component_detail_export;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class HmvodPlayModel implements Serializable {
    private String assetId;
    private String assetName;
    private String assetImg;
    private String warning;
    private int assetFrom;
    private String assetType;
    private int episodes;
    private int programId;
    private String itemId;
    private String itemName;
    private String layout;
    private String playUrl;
    private String detailUrl;
    private String vodType;
    private String programClassify;
    private long historyWatchTime;
    private long startShowPoint;
    private long startPosition;
    private String previewImgUrl;

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public int getAssetFrom() {
        return assetFrom;
    }

    public void setAssetFrom(int assetFrom) {
        this.assetFrom = assetFrom;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getAssetImg() {
        return assetImg;
    }

    public void setAssetImg(String assetImg) {
        this.assetImg = assetImg;
    }

    /**
     * Recomputed on every call and written back to the field, overwriting any value that was set.
     * TextUtils.equals accepts null. Example: "tv" gives "Column", while null or any other value
     * gives "Movie".
     */
    public String getAssetType() {
        if (TextUtils.equals(programClassify, "tv")) {
            this.assetType = "Column";
        } else {
            this.assetType = "Movie";
        }
        return assetType;
    }

    /**
     * The value stored here holds only until the next getAssetType call replaces it.
     */
    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public int getEpisodes() {
        return episodes;
    }

    public void setEpisodes(int episodes) {
        this.episodes = episodes;
    }

    public int getProgramId() {
        return programId;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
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

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getVodType() {
        return vodType;
    }

    public void setVodType(String vodType) {
        this.vodType = vodType;
    }

    public String getWarning() {
        return warning;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    public String getProgramClassify() {
        return programClassify;
    }

    public void setProgramClassify(String programClassify) {
        this.programClassify = programClassify;
    }

    public long getHistoryWatchTime() {
        return historyWatchTime;
    }

    public void setHistoryWatchTime(long historyWatchTime) {
        this.historyWatchTime = historyWatchTime;
    }

    public long getStartShowPoint() {
        return startShowPoint;
    }

    public void setStartShowPoint(long startShowPoint) {
        this.startShowPoint = startShowPoint;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public String getPreviewImgUrl() {
        return previewImgUrl;
    }

    public void setPreviewImgUrl(String previewImgUrl) {
        this.previewImgUrl = previewImgUrl;
    }
}
