package com.drabelio.android.phone.zdoc.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Draws one part of the scan mask along a path.
 */
public abstract class AbsMaskDrawer {
    protected final Path path;

    public AbsMaskDrawer(Path path) {
        this.path = path;
    }

    public abstract void draw(Canvas canvas, Paint paint);
}
