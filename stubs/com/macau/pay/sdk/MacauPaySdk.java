/*
 * Stand-in for the MacauPay (MPay) payment SDK (com.macau.pay.sdk, not served; the real one hands
 * the order to the MPay wallet app and a native library). This is a billing stand-in: there is no
 * wallet here, so no payment is ever made. macauPay answers "not paid" on the main thread: a status
 * that is neither "9000" (paid) nor "6001" (cancelled), the two the app tells apart. Nothing here
 * can make a payment succeed.
 */
package com.macau.pay.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.macau.pay.sdk.base.PayResult;
import com.macau.pay.sdk.interfaces.MacauPaySdkInterfaces;

public class MacauPaySdk {
    /** The status of a payment the wallet did not make. */
    public static final String STATUS_NOT_PAID = "4000";

    private static int environmentType;

    /** 0 production, 2 beta (as the app passes it). */
    public static void setEnvironmentType(int type) {
        environmentType = type;
    }

    /** Starts an MPay payment of the signed order data: always answers not paid. */
    public static void macauPay(Activity activity, String sign, MacauPaySdkInterfaces callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.MPayInterfaces(
                new PayResult(STATUS_NOT_PAID, "MPay wallet not available: payment not made")));
    }
}
