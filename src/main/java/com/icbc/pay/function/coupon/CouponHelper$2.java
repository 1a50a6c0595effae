/*
 * Login result listener holding an Activity and a CouponHelper.ShareCouponListener. Success and
 * failure each pass this object, plus the failure code and description, to JniLib1642059715.cV
 * with their own fixed number.
 */
package com.icbc.pay.function.coupon;

import android.app.Activity;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.login.LoginHelper;

final class CouponHelper$2 implements LoginHelper.LoginListener {
    final Activity val$activity;
    final CouponHelper.ShareCouponListener val$listener;

    public CouponHelper$2(Activity activity, CouponHelper.ShareCouponListener listener) {
        this.val$activity = activity;
        this.val$listener = listener;
    }

    @Override
    public void success() {
        JniLib1642059715.cV(this, 3055);
    }

    @Override
    public void failure(String code, String desc) {
        JniLib1642059715.cV(this, code, desc, 3054);
    }
}
