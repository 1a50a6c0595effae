/*
 * Draws the path unchanged with whatever paint it gets, so the paint's style decides between
 * outline and fill.
 */
package com.drabelio.android.phone.zdoc.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Strokes the frame path.
 */
public class FrameMaskDrawer extends AbsMaskDrawer {

    public FrameMaskDrawer(Path path) {
        super(path);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawPath(path, paint);
    }
}
