/*
 * Static string tests on paths and mime types. Each returns false for null input, and the two
 * scheme tests also return false for an empty string.
 */
package com.component.component_mine.activity.pictureSelector.selector.config;

import android.text.TextUtils;

/**
 * Mime type and path tests.
 */
public final class PictureMimeType {
    /**
     * These are extensions with the leading dot, unlike the MIME_TYPE_ constants.
     */
    public static final String JPEG = ".jpg";
    public static final String PNG = ".png";
    public static final String MIME_TYPE_JPEG = "image/jpeg";
    public static final String MIME_TYPE_PNG = "image/png";

    public static boolean isContent(String path) {
        return !TextUtils.isEmpty(path) && path.startsWith("content://");
    }

    public static boolean isHasHttp(String path) {
        return !TextUtils.isEmpty(path) && (path.startsWith("http://") || path.startsWith("https://"));
    }

    public static boolean isHasImage(String mimeType) {
        // This is a prefix match, so "image/png" and "image/gif" both count as images.
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isHasVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    public static boolean isHasAudio(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio");
    }

    public static boolean isHasGif(String mimeType) {
        return mimeType != null && (mimeType.equals("image/gif") || mimeType.equals("image/GIF"));
    }

    public static boolean isHasWebp(String mimeType) {
        // The comparison ignores case, so "IMAGE/WEBP" matches.
        return mimeType != null && mimeType.equalsIgnoreCase("image/webp");
    }

    public static boolean isUrlHasGif(String url) {
        // The url is lower-cased first, so "photo.GIF" matches, but a query string after the
        // extension does not.
        return url != null && url.toLowerCase().endsWith(".gif");
    }

    public static boolean isUrlHasWebp(String url) {
        return url != null && url.toLowerCase().endsWith(".webp");
    }
}
