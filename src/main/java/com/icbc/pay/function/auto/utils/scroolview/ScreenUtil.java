/*
 * Reads the display's width and height in pixels from the system Resources, so callers need no
 * Context.
 */
package com.icbc.pay.function.auto.utils.scroolview;

import android.content.res.Resources;

public class ScreenUtil {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
