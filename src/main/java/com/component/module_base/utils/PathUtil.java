package com.component.module_base.utils;

import android.content.Context;
import android.os.Environment;

/**
 * Storage paths. getStoragePath is the common module's PathUtil.getStoragePath (the app's own
 * files space); getPublicStoragePath is the shared pictures area's relative path.
 */
public final class PathUtil {

    public static String getStoragePath(final Context context) {
        return com.component.component_common.utils.PathUtil.getStoragePath(context);
    }

    /**
     * The relative path under shared storage for this app's public files
     * (MediaStore RELATIVE_PATH form, e.g. "DCIM/ctm.home.android"); callers add "/pictures".
     */
    public static String getPublicStoragePath(final Context context) {
        return Environment.DIRECTORY_DCIM + "/" + context.getPackageName();
    }
}
