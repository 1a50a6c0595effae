/*
 * Login result listener that keeps the Activity it was built with and hands success, or failure
 * with its code and description, to JniLib1642059715.cV together with itself.
 */
package com.icbc.pay.function.coupon;

import android.app.Activity;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.login.LoginHelper;

final class CouponHelper$1 implements LoginHelper.LoginListener {
    final Activity val$activity;

    public CouponHelper$1(Activity activity) {
        this.val$activity = activity;
    }

    @Override
    public void success() {
        JniLib1642059715.cV(this, 3053);
    }

    @Override
    public void failure(String code, String desc) {
        JniLib1642059715.cV(this, code, desc, 3052);
    }
}
