/*
 * Contract for each payment channel helper: PaySDK calls init when registering it, then the invoke
 * method for that channel, which reports through IPayResultListener.
 */
package com.component.component_pay;

import android.app.Activity;
import android.app.Application;

public interface IPayHelper {
    void init(Application application, boolean isDevelopMode);
    void invokeICBCEPay(final Activity activity, final String params, IPayResultListener listener);
    void invokeICBCEPos(final Activity activity, IPayResultListener listener);
    void invokeMPay(final Activity activity, final String params, IPayResultListener listener);
}
