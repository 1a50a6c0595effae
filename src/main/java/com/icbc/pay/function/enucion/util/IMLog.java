/*
 * Static logging entry points; e and showLog both pass their arguments with a fixed integer to
 * JniLib1642059715.cV.
 */
package com.icbc.pay.function.enucion.util;

import com.bangcle.andJni.JniLib1642059715;

public class IMLog {

    public static boolean SHOWLOG;

    public static void e(String tag, String msg) {
        JniLib1642059715.cV(tag, msg, 3247);
    }

    public static void showLog(boolean enble) {
        JniLib1642059715.cV(enble, 3248);
    }
}
