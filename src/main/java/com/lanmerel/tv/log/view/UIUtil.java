package com.lanmerel.tv.log.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Drawing helpers of the log views.
 */
public final class UIUtil {

    private UIUtil() {
    }

    /**
     * Draws the drawable stretched into rect on the canvas; nothing when either is null.
     */
    public static void drawDrawableAt(Canvas canvas, Rect rect, Drawable drawable) {
        if (canvas == null || rect == null || drawable == null) {
            return;
        }
        drawable.setBounds(rect);
        drawable.draw(canvas);
    }
}
