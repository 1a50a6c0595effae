/*
 * Defines four public String constants, one per display type, usable as identifying keys.
 */
package com.media.video.base;

public class DisplayType {

    public static final String SURFACE = "surface";
    public static final String TEXTURE = "texture";
    public static final String TEXTURE_FREE = "texture_free";
    public static final String EGL = "egl";

}
