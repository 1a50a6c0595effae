/*
 * Bundles everything a share action needs into one Serializable bean that can be handed over
 * whole. Each field has a plain getter/setter pair with no checks. So every String may stay null,
 * and the int fallback image defaults to 0.
 */
package com.component.component_share.share.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * What a share action sends: title, description, page link and image (with a fallback drawable), and the asset and user it concerns.
 */
@Keep
public class ShareContentModel implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;
    private String title;
    private String description;
    private String shareH5Url;
    private String imageUrl;
    /**
     * Holds an int drawable resource id, not a URL string; 0 means no fallback image was set.
     */
    private int defaultImageUrl;
    private String assetId;
    private String userId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShareH5Url() {
        return shareH5Url;
    }

    public void setShareH5Url(String shareH5Url) {
        this.shareH5Url = shareH5Url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getDefaultImageUrl() {
        return defaultImageUrl;
    }

    public void setDefaultImageUrl(int defaultImageUrl) {
        this.defaultImageUrl = defaultImageUrl;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
