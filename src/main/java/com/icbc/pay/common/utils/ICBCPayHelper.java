package com.icbc.pay.common.utils;

import android.app.Activity;
import android.app.Application;

import com.icbc.pay.common.listener.IcbcPayListener;
import com.icbc.pay.common.manager.PromptManager;
import com.icbc.pay.function.pay.PayHelper;

/**
 * The SDK's entry for the host app: set the environment once, register the result listener, then
 * pay with the order data (a JSON text).
 */
public class ICBCPayHelper {
    /** 1: test environment, 2: production. */
    private static int environment = 2;
    private static boolean debug;
    private static Application application;
    private static IcbcPayListener responseListener;

    public static void setEnvironmentInit(int env, Application app, boolean isDebug) {
        environment = env;
        application = app;
        debug = isDebug;
        PromptManager.init(app);
        OperateSharePreferences.init(app);
    }

    public static int getEnvironment() {
        return environment;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setResponseListener(IcbcPayListener listener) {
        responseListener = listener;
    }

    public static void pay(Activity activity, String orderData) {
        PayHelper.pay(activity, orderData);
    }

    /** Hands a result to the host's listener, if one is registered. */
    public static void response(int resultType, String statusCode, String content) {
        IcbcPayListener listener = responseListener;
        if (listener != null) {
            listener.status(resultType, statusCode, content);
        }
    }
}
