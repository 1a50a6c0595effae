/*
 * Integer codes for the kind of media a selection lists. Each ofX method returns the matching
 * constant, and the config's chooseMode stores one of them.
 */
package com.component.component_mine.activity.pictureSelector.selector.config;

/**
 * Which kind of media a selection lists.
 */
public final class SelectMimeType {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    public static int ofAll() {
        return TYPE_ALL;
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }

    public static int ofAudio() {
        return TYPE_AUDIO;
    }
}
