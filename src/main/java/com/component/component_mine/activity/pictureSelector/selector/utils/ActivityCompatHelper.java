package com.component.component_mine.activity.pictureSelector.selector.utils;

import android.app.Activity;

/**
 * Whether an activity can no longer show anything.
 */
public final class ActivityCompatHelper {

    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
