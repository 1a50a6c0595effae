/*
 * Adapts the Macau pay SDK to IPayHelper through one lazily created shared instance. init selects
 * the SDK environment. invokeMPay passes the signed order to MacauPaySdk.macauPay with a callback
 * that maps the result status string onto success, cancel or error for the caller's listener.
 */
package com.component.component_pay_mpay;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.component.component_pay.IPayHelper;
import com.component.component_pay.IPayResultListener;
import com.macau.pay.sdk.MacauPaySdk;
import com.macau.pay.sdk.base.PayResult;
import com.macau.pay.sdk.interfaces.MacauPaySdkInterfaces;

public class MPayHelper implements IPayHelper {
    private static final String TAG = MPayHelper.class.getSimpleName();
    private volatile static MPayHelper instance;

    public static MPayHelper getInstance() {
        if (instance == null) {
            synchronized (MPayHelper.class) {
                if (instance == null) {
                    instance = new MPayHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Application application,boolean isBetaVersion) {
        // A beta build selects environment type 2, otherwise 0.
        MacauPaySdk.setEnvironmentType(isBetaVersion?2:0);
    }

    @Override
    public void invokeMPay(Activity activity, String sign, IPayResultListener listener) {
        MacauPaySdk.macauPay(activity, sign, new MacauPaySdkInterfaces() {
            @Override
            public void MPayInterfaces(PayResult payResult) {
                // With no listener there is nobody to receive the SDK result, so the callback
                // returns at once.
                if (listener == null) {
                    return;
                }
                String resultStatus = payResult.getResultStatus();
                // TextUtils.equals accepts null, so a null status matches neither code and goes to
                // onPayError. "6001" gives onPayCancel, and "4000" gives onPayError with
                // getResult() as the message.
                if (TextUtils.equals(resultStatus, "9000")) {
                    listener.onPaySuccess();
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    listener.onPayCancel();
                } else {
                    listener.onPayError(resultStatus, payResult.getResult());
                }

            }

            @Override
            public void APayInterfaces(PayResult payResult) {

            }
        });
    }

    @Override
    public void invokeICBCEPay(Activity activity, String paySign, IPayResultListener listener) {

    }

    @Override
    public void invokeICBCEPos(Activity activity, IPayResultListener listener) {

    }
}
