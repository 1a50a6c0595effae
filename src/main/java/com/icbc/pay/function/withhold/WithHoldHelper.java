/*
 * Static entry points for the withholding flow; each method forwards its arguments, or none, plus
 * a fixed integer to JniLib1642059715.cV. The three public static fields hold state shared by
 * every caller in the process, so their values persist between flows until something overwrites
 * them.
 */
package com.icbc.pay.function.withhold;

import android.app.Activity;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.withhold.bean.LoginResponse;
import com.icbc.pay.function.withhold.event.WithHoldUpDataUtil;

import org.json.JSONObject;

/**
 * 方法实现位于本地库中
 */
public class WithHoldHelper {

    public static String withholdAgrNo;
    public static LoginResponse mFirstResponse;
    public static WithHoldUpDataUtil mUpDataUtil;

    public static void withHold(Activity activity, String data) {
        JniLib1642059715.cV(activity, data, 3689);
    }

    private static void firstRequest(Activity activity, JSONObject mJson){
        JniLib1642059715.cV(activity, mJson, 3685);
    }


    public static void upData() {
        JniLib1642059715.cV(3687);
    }

    public static void upDataView() {
        JniLib1642059715.cV(3688);
    }

    public static void clearData() {
        JniLib1642059715.cV(3684);
    }

    private static void parseResponse() {
        JniLib1642059715.cV(3686);
    }
}
