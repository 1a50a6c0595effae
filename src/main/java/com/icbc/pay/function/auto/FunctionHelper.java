/*
 * Static entry points that take the calling Activity and an app sign string and pass both, with a
 * different fixed int for each operation, to JniLib1642059715.cV. clearData needs no Activity or
 * sign and passes only its own int.
 */
package com.icbc.pay.function.auto;

import android.app.Activity;

import com.bangcle.andJni.JniLib1642059715;

/**
 * 免密信息跳转类
 */
public class FunctionHelper {

    public static void Bind(Activity activity, String appsign){
        JniLib1642059715.cV(activity, appsign, 2565);
    }

    public static void doAuth(Activity activity, String appsign){
        JniLib1642059715.cV(activity, appsign, 2567);
    }

    public static void payMange(Activity activity, String appsign){
        JniLib1642059715.cV(activity, appsign, 2568);
    }

    /**
     * *免密清除数据
     */
    public static void clearData(){
        JniLib1642059715.cV(2566);
    }

    public static String IMAGEPATH;

    public static boolean GETHELP;

    public static String EKYCFLG;
}
