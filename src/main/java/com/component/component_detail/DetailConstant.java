/*
 * Asset-type string constants for the detail module, one per kind of video asset; the values are
 * case-sensitive as written.
 */
package com.component.component_detail;

public final class DetailConstant {

    public static final String VIDEO_ASSET_TYPE_MOVIE = "Movie";
    public static final String VIDEO_ASSET_TYPE_SERIES = "Series";
    public static final String VIDEO_ASSET_TYPE_COLUMN = "Column";
    public static final String VIDEO_ASSET_TYPE_TVB = "TVB";
    public static final String VIDEO_ASSET_TYPE_NEWS = "NEWS";
}
