/*
 * Shades everything outside the path. It draws a copy of the path with inverse winding fill, using
 * the given paint.
 */
package com.drabelio.android.phone.zdoc.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Shades everything outside the frame path.
 */
public class CoverMaskDrawer extends AbsMaskDrawer {

    public CoverMaskDrawer(Path path) {
        super(path);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Copying leaves the fill type of the shared path unchanged.
        Path outside = new Path(path);
        outside.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(outside, paint);
    }
}
