package com.lanmerel.tv.framework.utils;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Access to the application context without passing one around: the context given to init, else
 * the running application found through ActivityThread.
 */
public final class Utils {

    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    private Utils() {
    }

    public static void init(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        if (sContext == null) {
            try {
                @SuppressLint("PrivateApi")
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                Object app = activityThread.getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    sContext = (Context) app;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sContext;
    }
}
