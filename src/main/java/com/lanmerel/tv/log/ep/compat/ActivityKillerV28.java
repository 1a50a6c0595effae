/*
 * Finishes the activity behind any lifecycle message on API 28 and up. All four callbacks pull the
 * activity token out of the ClientTransaction in msg.obj and hand it to the static finish, which
 * the API 26 and 27 killer also calls. Reflection or binder failures are printed and otherwise
 * ignored.
 */
package com.lanmerel.tv.log.ep.compat;

import android.app.Activity;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * API 28 and up: lifecycle steps arrive as one ClientTransaction (msg.obj); the activity is
 * finished through ActivityManager.getService().finishActivity with the transaction's token.
 */
public class ActivityKillerV28 implements IActivityKiller {

    @Override
    public void finishLaunchActivity(Message msg) {
        finishTransaction(msg);
    }

    @Override
    public void finishResumeActivity(Message msg) {
        finishTransaction(msg);
    }

    @Override
    public void finishPauseActivity(Message msg) {
        finishTransaction(msg);
    }

    @Override
    public void finishStopActivity(Message msg) {
        finishTransaction(msg);
    }

    private void finishTransaction(Message msg) {
        try {
            Object transaction = msg.obj;
            // The field must be declared on msg.obj's runtime class itself; a null msg.obj or a
            // missing field ends in the catch below.
            Field tokenField = transaction.getClass().getDeclaredField("mActivityToken");
            tokenField.setAccessible(true);
            finish((IBinder) tokenField.get(transaction));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    static void finish(IBinder token) throws Exception {
        // getService is static, so invoke is given null as its target.
        Object activityManager = Class.forName("android.app.ActivityManager").getDeclaredMethod("getService").invoke(null);
        Method finishActivity = activityManager.getClass().getDeclaredMethod("finishActivity",
                IBinder.class, int.class, Intent.class, int.class);
        finishActivity.setAccessible(true);
        // 0: DONT_FINISH_TASK_WITH_ACTIVITY
        finishActivity.invoke(activityManager, token, Activity.RESULT_CANCELED, null, 0);
    }
}
