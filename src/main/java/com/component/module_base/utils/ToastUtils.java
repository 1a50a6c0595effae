package com.component.module_base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts at a gravity (Gravity.CENTER, BOTTOM, ...). One toast at a time: a new one
 * replaces the one showing.
 */
public class ToastUtils {

    public static Toast toast;

    public static void showToast(Context context, String text, int gravity) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /**
     * With a toast duration (Toast.LENGTH_SHORT or LENGTH_LONG).
     */
    public static void showToast(Context context, String text, int duration, int gravity) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), text, duration);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
