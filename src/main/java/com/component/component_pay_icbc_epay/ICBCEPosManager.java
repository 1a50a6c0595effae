/*
 * Implements IPayHelper for the ICBC e-POS route as one lazily created shared instance; of its
 * overrides, only invokeICBCEPos acts, by storing the caller's listener.
 */
package com.component.component_pay_icbc_epay;

import android.app.Activity;
import android.app.Application;

import com.component.component_pay.IPayHelper;
import com.component.component_pay.IPayResultListener;

public class ICBCEPosManager implements IPayHelper {
    /**
     * volatile lets the double-checked locking in getInstance publish a complete instance.
     */
    private volatile static ICBCEPosManager instance;
    /**
     * Holds one listener at a time: each invokeICBCEPos call replaces the previous one on the
     * shared instance.
     */
    private IPayResultListener payResultListener;

    public static ICBCEPosManager getInstance() {
        if (instance == null) {
            synchronized (ICBCEPosManager.class) {
                if (instance == null) {
                    instance = new ICBCEPosManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Application application, boolean isTestModel) {

    }

    @Override
    public void invokeICBCEPay(Activity activity, String paySign, IPayResultListener listener) {

    }

    @Override
    public void invokeICBCEPos(Activity activity, IPayResultListener listener) {
        this.payResultListener = listener;
    }

    @Override
    public void invokeMPay(Activity activity, String sign, IPayResultListener listener) {

    }

}
