/*
 * Click listener that holds its CouponListActiivty; a click passes this object and the clicked
 * View to JniLib1642059715.cV.
 */
package com.icbc.pay.function.coupon.ui;

import android.view.View;

import com.bangcle.andJni.JniLib1642059715;

class CouponListActiivty$1 implements View.OnClickListener {
    final CouponListActiivty this$0;

    public CouponListActiivty$1(CouponListActiivty activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(View view) {
        JniLib1642059715.cV(this, view, 3156);
    }
}
