/*
 * Two public String constants naming media player types, compared by value.
 */
package com.media.video.base;

public class MediaPlayerType {

    public static final String SYSTEM = "system";
    public static final String MTK = "mtk";

}
