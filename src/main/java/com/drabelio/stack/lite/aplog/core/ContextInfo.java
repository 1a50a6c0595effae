/*
 * Captures the package name, device model and OS release once at construction and returns them
 * unchanged.
 */
package com.drabelio.stack.lite.aplog.core;

import android.content.Context;
import android.os.Build;

/**
 * Facts about the app and device written with each log entry.
 */
public class ContextInfo {
    private final String packageName;
    private final String model;
    private final String osVersion;

    public ContextInfo(Context context) {
        // Only the package name needs the context. The context itself is not kept, and the Build
        // values are fixed for the process.
        packageName = context.getPackageName();
        model = Build.MODEL;
        osVersion = Build.VERSION.RELEASE;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getModel() {
        return model;
    }

    public String getOsVersion() {
        return osVersion;
    }
}
