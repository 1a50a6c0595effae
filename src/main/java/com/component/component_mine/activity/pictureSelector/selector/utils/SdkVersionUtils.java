/*
 * Compares the device's API level with fixed releases; each test is true for that release and
 * every later one.
 */
package com.component.component_mine.activity.pictureSelector.selector.utils;

import android.os.Build;

/**
 * Android version tests.
 */
public final class SdkVersionUtils {

    public static boolean isN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
