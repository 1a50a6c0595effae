/*
 * Process-wide holder for the IM client. Callers get the single instance through getSingleton,
 * then call host lookup, initialisation, kick-out handling, reconnect start and stop, or the
 * static quit. Each of these passes its receiver and arguments, with a fixed integer, to
 * JniLib1642059715.cV.
 */
package com.icbc.pay.function.enucion.util;

import android.app.Application;
import android.content.Context;

import com.bangcle.andJni.JniLib1642059715;

import java.util.TimerTask;

public class IMLiteUtil {
    public static String imLiteUrl;
    private TimerTask timerTask;
    private static IMLiteUtil mInstance;

    public static String CHANLEID;

    private IMLiteUtil() {
    }

    public static IMLiteUtil getSingleton() {
        // The outer null check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (IMLiteUtil.class) {
                if (mInstance == null) {
                    mInstance = new IMLiteUtil();
                }
            }
        }
        return mInstance;
    }

    public void getHost()
    {
        JniLib1642059715.cV(this, 3239);
    }

    public void init(Application application, String appKey, int maxExceptionNum) {
        JniLib1642059715.cV(this, application, appKey, maxExceptionNum, 3240);
    }

    public void initIMLite(final Context context) {
        JniLib1642059715.cV(this, context, 3241);
    }

    public void kickedOut() {
        JniLib1642059715.cV(this, 3242);
    }

    private void initIM() {
        JniLib1642059715.cV(this, 3245);
    }

    public void startTryConnect() {
        JniLib1642059715.cV(this, 3243);
    }

    public void stopTryConnect() {
        JniLib1642059715.cV(this, 3244);
    }

    public static void quit() {
        JniLib1642059715.cV(3246);
    }
}
