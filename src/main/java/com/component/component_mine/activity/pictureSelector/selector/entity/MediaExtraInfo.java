/*
 * Plain holder for a media file's width, height and duration, each with a getter and a setter; all
 * three start at 0.
 */
package com.component.component_mine.activity.pictureSelector.selector.entity;

/**
 * Size (and duration for video/audio) read from a media file.
 */
public class MediaExtraInfo {
    private int width;
    private int height;
    private long duration;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
