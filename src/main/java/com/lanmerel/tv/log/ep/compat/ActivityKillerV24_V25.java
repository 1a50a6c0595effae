/*
 * Finishes an activity on API 24 and 25 by its token, keeping the API 26 message handling and
 * replacing only the step that reaches the activity manager.
 */
package com.lanmerel.tv.log.ep.compat;

import android.app.Activity;
import android.content.Intent;
import android.os.IBinder;

import java.lang.reflect.Method;

/**
 * API 24 and 25: messages as on API 26, but the activity manager comes from
 * ActivityManagerNative.getDefault().
 */
public class ActivityKillerV24_V25 extends ActivityKillerV26 {

    @Override
    void finish(IBinder token) throws Exception {
        Object activityManager = Class.forName("android.app.ActivityManagerNative").getDeclaredMethod("getDefault").invoke(null);
        Method finishActivity = activityManager.getClass().getDeclaredMethod("finishActivity",
                IBinder.class, int.class, Intent.class, int.class);
        finishActivity.setAccessible(true);
        // RESULT_CANCELED and null result data are passed, with 0 as the last int, to match the
        // four-parameter signature looked up above.
        finishActivity.invoke(activityManager, token, Activity.RESULT_CANCELED, null, 0);
    }
}
