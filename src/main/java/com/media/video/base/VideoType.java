/*
 * Defines a single String constant naming the common video type.
 */
package com.media.video.base;

public class VideoType {

    public static final String COMMON = "common";

}
