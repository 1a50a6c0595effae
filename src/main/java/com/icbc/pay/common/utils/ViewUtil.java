/*
 * Tap-rate check and dp-to-pixel conversion.
 */
package com.icbc.pay.common.utils;

import android.content.Context;
import android.view.View;

public class ViewUtil {
    private static final long DOUBLE_CLICK_MS = 500;
    private static long lastClickTime;
    private static int lastViewId;

    /** A second tap on the same view within half a second. */
    public static synchronized boolean isFastDoubleClick(View v) {
        long now = System.currentTimeMillis();
        // Example: taps on one view at 1000 and 1400 ms give true, and a third at 2000 gives
        // false. A tap on a view with another id starts over. The state is shared by every view,
        // hence the synchronized method.
        boolean fast = v.getId() == lastViewId && now - lastClickTime < DOUBLE_CLICK_MS;
        lastClickTime = now;
        lastViewId = v.getId();
        return fast;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 is 27.5 px, which
        // gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
