/*
 * Visibility check for views. isShow reports true only when a view is shown and its whole measured
 * area lies inside its global visible rectangle. A null view is treated as shown. isCover does the
 * geometry test.
 */
package com.media.video;

import android.graphics.Rect;
import android.view.View;

public final class ViewUtil {

    public static boolean isShow(View view) {
        // Null counts as visible, so callers without a view are not blocked.
        if (view == null) {
            return true;
        } else {
            return view.isShown() && !isCover(view);
        }
    }

    /**
     * Returns true when the view is hidden, has a zero measured size, or its visible rect is
     * smaller than its measured size in either direction. For example, a view measured at 200x100
     * that is clipped to 200x60 counts as covered.
     */
    private static boolean isCover(View view) {
        if (view == null || !view.isShown()) {
            return true;
        }
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        if (measuredWidth == 0 || measuredHeight == 0) {
            return true;
        }
        Rect visibleRect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen. That result
        // alone marks the view as covered.
        boolean isGlobalVisible = view.getGlobalVisibleRect(visibleRect);
        boolean isGlobalHorizontalVisible = visibleRect.width() >= measuredWidth;
        boolean isGlobalVerticalVisible = visibleRect.height() >= measuredHeight;
        return !(isGlobalVisible && isGlobalHorizontalVisible && isGlobalVerticalVisible);
    }
}
