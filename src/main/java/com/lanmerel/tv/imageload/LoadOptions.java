/*
 * Per-request settings passed along with a load: the scale type (CENTER_CROP by default), a GIF
 * play count starting at 0, and an optional area.
 */
package com.lanmerel.tv.imageload;

import android.graphics.RectF;
import android.widget.ImageView;

public final class LoadOptions {

    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

    private int GifPlayCount = 0;
    private RectF area;

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public LoadOptions setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public int getGifPlayCount() {
        return GifPlayCount;
    }

    public LoadOptions setGifPlayCount(int gifPlayCount) {
        GifPlayCount = gifPlayCount;
        return this;
    }

    public RectF getArea() {
        return area;
    }

    /**
     * A null area is ignored. Otherwise the scale type becomes MATRIX, so a later setScaleType
     * call overrides it.
     */
    public LoadOptions setArea(RectF area) {
        if (area == null)
            return this;
        this.scaleType = ImageView.ScaleType.MATRIX;
        this.area = area;
        return this;
    }
}
