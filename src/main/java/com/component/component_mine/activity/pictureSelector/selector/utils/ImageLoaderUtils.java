/*
 * Decides whether an image load may start: false when the context is, or directly wraps, a
 * finishing or destroyed activity, and true for any other non-null context.
 */
package com.component.component_mine.activity.pictureSelector.selector.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Guards image loads against destroyed pages.
 */
public final class ImageLoaderUtils {

    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            return !ActivityCompatHelper.isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() instanceof Activity) {
            return !ActivityCompatHelper.isDestroy((Activity) ((ContextWrapper) context).getBaseContext());
        }
        return context != null;
    }
}
