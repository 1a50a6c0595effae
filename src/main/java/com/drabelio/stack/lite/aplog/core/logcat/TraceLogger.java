/*
 * Writes the library's own diagnostics to logcat under one fixed tag. v joins its arguments with
 * spaces, and e logs a throwable with its stack trace.
 */
package com.drabelio.stack.lite.aplog.core.logcat;

import android.util.Log;

/**
 * The log library's own trace output to logcat.
 */
public class TraceLogger {
    private static final String TAG = "aplog";

    public static void v(String... messages) {
        // Only a null array is skipped; a null element inside it is written as "null".
        if (messages == null) {
            return;
        }
        Log.v(TAG, String.join(" ", messages));
    }

    public static void e(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }
}
