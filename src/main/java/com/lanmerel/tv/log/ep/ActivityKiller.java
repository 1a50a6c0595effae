/*
 * Keeps lifecycle exceptions on the main thread from crashing the app by wrapping the
 * ActivityThread message handler. The static block picks an IActivityKiller for the running SDK
 * level, and hookmH installs a Handler.Callback on the mH handler through reflection. Because
 * Handler consults mCallback before handleMessage, the callback runs handleMessage itself inside
 * try/catch, hands a failing message to the chosen killer to finish the affected activity, and
 * returns true so the message is not dispatched a second time.
 */
package com.lanmerel.tv.log.ep;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.lanmerel.tv.log.ep.compat.ActivityKillerV21_V23;
import com.lanmerel.tv.log.ep.compat.ActivityKillerV24_V25;
import com.lanmerel.tv.log.ep.compat.ActivityKillerV26;
import com.lanmerel.tv.log.ep.compat.ActivityKillerV28;
import com.lanmerel.tv.log.ep.compat.IActivityKiller;

import java.lang.reflect.Field;

/**
 * <p>
 * 捕获 严重异常Exception
 */
public final class ActivityKiller {

    public static IActivityKiller sActivityKiller;

    static {
        // Checked newest first: P and up, then O, then N or N_MR1, then M and below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            sActivityKiller = new ActivityKillerV28();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sActivityKiller = new ActivityKillerV26();
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            sActivityKiller = new ActivityKillerV24_V25();
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            sActivityKiller = new ActivityKillerV21_V23();
        }
    }

    /**
     * Throws if any reflected class, method or field is missing, leaving the handler as it was;
     * any callback already set on mH is replaced.
     */
    public static void hookmH() throws Exception {
        // ActivityThread 类
        Class<?> mActivityThreadClass = Class.forName("android.app.ActivityThread");

        // 获取 ActivityThread 实例
        Object mActivityThread = mActivityThreadClass.getDeclaredMethod("currentActivityThread").invoke(null);

        // 获取 Handle 实例
        Field mHField = mActivityThreadClass.getDeclaredField("mH");
        mHField.setAccessible(true);
        final Handler mH = (Handler) mHField.get(mActivityThread);

        // 获取 mCallback 字段
        final Field mCallbackField = Handler.class.getDeclaredField("mCallback");
        mCallbackField.setAccessible(true);
        mCallbackField.set(mH, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // From P on, lifecycle work arrives as EXECUTE_TRANSACTION, so only that code is
                // wrapped and any failure there is handled as a launch failure.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    int EXECUTE_TRANSACTION = 159;
                    if (msg.what == EXECUTE_TRANSACTION) {
                        try {
                            // Calling handleMessage directly is what lets the throwable be caught
                            // here instead of reaching the looper.
                            mH.handleMessage(msg);
                        } catch (Throwable throwable) {
                            sActivityKiller.finishLaunchActivity(msg);
                        }
                        return true;
                    }
                    return false;
                }
                // Below P, each wrapped code maps to one killer method; a failure under code 109
                // is swallowed without finishing anything, and unlisted codes return false for
                // normal handling.
                switch (msg.what) {
                    case 100:
                        try {
                            mH.handleMessage(msg);
                        } catch (Throwable throwable) {
                            sActivityKiller.finishLaunchActivity(msg);
                        }
                        return true;
                    case 101:
                    case 102:
                        try {
                            mH.handleMessage(msg);
                        } catch (Throwable throwable) {
                            sActivityKiller.finishPauseActivity(msg);
                        }
                        return true;
                    case 107:
                        try {
                            mH.handleMessage(msg);
                        } catch (Throwable throwable) {
                            sActivityKiller.finishResumeActivity(msg);
                        }
                        return true;
                    case 104:
                        try {
                            mH.handleMessage(msg);
                        } catch (Throwable throwable) {
                            sActivityKiller.finishStopActivity(msg);
                        }
                        return true;
                    case 109:
                        try {
                            mH.handleMessage(msg);
                        } catch (Throwable throwable) {
                            return true;
                        }
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
    }
}
