package com.lanmerel.tv.framework.utils.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Questions about installed apps.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * Whether the package manager knows an installed package of that name.
     */
    public static boolean isInstalledApp(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
