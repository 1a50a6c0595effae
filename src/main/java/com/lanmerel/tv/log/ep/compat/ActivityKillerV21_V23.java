package com.lanmerel.tv.log.ep.compat;

import android.app.Activity;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import java.lang.reflect.Method;

/**
 * API 23 and lower: pause and stop messages carry the token itself, and finishActivity takes a
 * boolean "finish task" flag.
 */
public class ActivityKillerV21_V23 extends ActivityKillerV26 {

    @Override
    void finishSomeArgs(Message msg) {
        finishResumeActivity(msg);
    }

    @Override
    void finish(IBinder token) throws Exception {
        Object activityManager = Class.forName("android.app.ActivityManagerNative").getDeclaredMethod("getDefault").invoke(null);
        Method finishActivity = activityManager.getClass().getDeclaredMethod("finishActivity",
                IBinder.class, int.class, Intent.class, boolean.class);
        finishActivity.setAccessible(true);
        finishActivity.invoke(activityManager, token, Activity.RESULT_CANCELED, null, false);
    }
}
