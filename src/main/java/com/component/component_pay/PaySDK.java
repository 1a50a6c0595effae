/*
 * Keeps a static registry of payment helpers keyed by PayType strings and routes each payment call
 * to the matching helper. initPayType must run first. For each requested type it gets the helper
 * by calling MethodAccess.invoke with getInstance, calls init with the application and
 * develop-mode flag, and stores the helper. Each goTo method then looks up its own key and
 * forwards the activity, signature string and listener, throwing if that type was never
 * registered.
 */
package com.component.component_pay;

import android.app.Activity;
import android.app.Application;

import com.component.component_pay.utils.MethodAccess;
import com.component.component_pay_icbc_epay.ICBCEPayManager;
import com.component.component_pay_icbc_epay.ICBCEPosManager;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 支付
 */

public class PaySDK {

    /**
     * Filled only by initPayType; initializing the same type again replaces the earlier helper
     * under that key.
     */
    public static final Map<String, IPayHelper> payHelperMap = new HashMap<>();

    public static void initPayType(Application context, boolean isDevelopMode, @PayType String... payTypes) {
        if (context == null) throw new IllegalArgumentException("context can't be null");
        // Strings that match no case are skipped silently, and a null element makes the switch
        // throw NullPointerException. A failure on one type throws at once, leaving earlier types
        // in the array registered and later ones untouched.
        for (String type : payTypes) {
            switch (type) {
                case PayType.PAY_TYPE_ICBC_EPAY:
                    try {
                        Class<?> classType = ICBCEPayManager.class;
                        IPayHelper helper = (IPayHelper) MethodAccess.invoke(classType, "getInstance", null, new Object[]{null});
                        helper.init(context, isDevelopMode);
                        payHelperMap.put(type, helper);
                    } catch (Exception e) {
                        // The new RuntimeException carries only the message of the caught
                        // exception, not the exception itself.
                        throw new RuntimeException("init ICBC ePay fail:::" + e.getMessage());
                    }
                    break;
                case PayType.PAY_TYPE_ICBC_EPOS:
                    try {
                        Class<?> classType = ICBCEPosManager.class;
                        IPayHelper helper = (IPayHelper) MethodAccess.invoke(classType, "getInstance", null, new Object[]{null});
                        helper.init(context, isDevelopMode);
                        payHelperMap.put(type, helper);
                    } catch (Exception e) {
                        throw new RuntimeException("init ICBC ePos fail:::" + e.getMessage());
                    }
                    break;
                case PayType.PAY_TYPE_MPAY:
                    try {
                        // MPayHelper is loaded by name rather than by a class reference, so if it
                        // is absent, ClassNotFoundException is caught below and rethrown as an
                        // init failure.
                        Class<?> classType = Class.forName("com.component.component_pay_mpay.MPayHelper");
                        IPayHelper helper = (IPayHelper) MethodAccess.invoke(classType, "getInstance", null, new Object[]{null});
                        helper.init(context, isDevelopMode);
                        payHelperMap.put(type, helper);
                    } catch (Exception e) {
                        throw new RuntimeException("init MPay fail:::" + e.getMessage());
                    }
                    break;
            }
        }
    }

    /**
     * 跳转到ICBC ePay
     *
     * @param context
     * @param signStr   服务器签名
     * @param listener
     */
    public static void goToICBCEPay(Activity context, String signStr, IPayResultListener listener) {
        if (context == null) throw new IllegalArgumentException("context can't be null");
        IPayHelper helper = payHelperMap.get(PayType.PAY_TYPE_ICBC_EPAY);
        // Thrown when initPayType never ran with PAY_TYPE_ICBC_EPAY, or when its init threw before
        // the helper was stored.
        if (helper == null) throw new NullPointerException("icbc epay payHelper is null, please init【ICBC EPay】type");
        helper.invokeICBCEPay(context, signStr, listener);
    }

    /**
     * 跳转到ICBC ePos
     *
     * @param context
     * @param listener
     */
    public static void goToICBCEPos(Activity context, IPayResultListener listener) {
        if (context == null) throw new IllegalArgumentException("context can't be null");
        IPayHelper helper = payHelperMap.get(PayType.PAY_TYPE_ICBC_EPOS);
        if (helper == null) throw new NullPointerException("icbc epay payHelper is null, please init【ICBC EPay】type");
        helper.invokeICBCEPos(context, listener);
    }

    /**
     * 跳转到MPay
     *
     * @param context
     * @param signStr 服务器签名
     * @param listener
     */
    public static void goToMPay(Activity context, String signStr, IPayResultListener listener) {
        if (context == null) throw new IllegalArgumentException("context can't be null");
        IPayHelper helper = payHelperMap.get(PayType.PAY_TYPE_MPAY);
        if (helper == null) throw new NullPointerException("MPay payHelper is null, please init【MPay】type");
        helper.invokeMPay(context, signStr, listener);
    }

}
