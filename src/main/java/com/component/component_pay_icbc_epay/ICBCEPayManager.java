/*
 * Adapts the ICBC e-pay SDK to IPayHelper through one lazily created shared instance. init picks
 * the SDK environment from the test flag. invokeICBCEPay registers a response listener and then
 * starts payment with the signed order. That listener turns the SDK's result type and status code
 * into a success, cancel or error call on the caller's listener.
 */
package com.component.component_pay_icbc_epay;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.Keep;

import com.component.component_pay.IPayHelper;
import com.component.component_pay.IPayResultListener;
import com.icbc.pay.common.listener.IcbcPayListener;
import com.icbc.pay.common.utils.ICBCPayHelper;

@Keep
public class ICBCEPayManager implements IPayHelper {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private volatile static ICBCEPayManager instance;

    public static ICBCEPayManager getInstance() {
        if (instance == null) {
            synchronized (ICBCEPayManager.class) {
                if (instance == null) {
                    instance = new ICBCEPayManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Application application,boolean isTestModel) {
        // true passes environment 1 and false passes 2; the flag itself is also handed through as
        // the third argument.
        ICBCPayHelper.setEnvironmentInit(isTestModel ? 1 : 2, application, isTestModel);
    }

    @Override
    public void invokeICBCEPay(Activity activity, String sign, IPayResultListener listener) {
        // The listener is set before pay starts, so the SDK already has somewhere to report this
        // payment's result.
        ICBCPayHelper.setResponseListener(new IcbcPayListener() {
            @Override
            public void status(int resultType, String statusCode, String content) {
                //resultType为0时表示正常返回
                if (resultType == 0) {
                    // Results with no listener get no callback; a nonzero resultType is reported as an error.
                    // statusCode must be numeric, because parseInt throws on anything else,
                    // including null.
                    if (listener != null) {
                        //statusCode--->0：表示支付成功 -200：客户取消支付，其他为错误
                        if (Integer.parseInt(statusCode) == 0) {
                            listener.onPaySuccess();
                        } else if (Integer.parseInt(statusCode) == -200) {
                            // Reached when the status is not 0 but parses to -200; a status such
                            // as "5" instead goes to onPayError below with the content.
                            listener.onPayCancel();
                        } else {
                            listener.onPayError(statusCode, content);
                        }

                    }
                } else if (listener != null) {
                    listener.onPayError(statusCode, content);
                }

            }
        });
        ICBCPayHelper.pay(activity, sign);
    }

    @Override
    public void invokeICBCEPos(Activity activity, IPayResultListener listener) {

    }

    @Override
    public void invokeMPay(Activity activity, String sign, IPayResultListener listener) {

    }
}
