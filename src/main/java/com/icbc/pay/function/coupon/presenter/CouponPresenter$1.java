/*
 * Listener for one coupon request, built with its presenter, a type number and a flag string that
 * stay fixed for its lifetime. The failure callback (int code and message) and the success
 * callback (raw data string) each pass this object to JniLib1642059715.cV, so the captured fields
 * go along with the call.
 */
package com.icbc.pay.function.coupon.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

class CouponPresenter$1 implements BaseLoader.Listener {
    final CouponPresenter this$0;
    final int val$type;
    final String val$flag;

    public CouponPresenter$1(CouponPresenter presenter, int type, String flag) {
        this$0 = presenter;
        val$type = type;
        val$flag = flag;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        JniLib1642059715.cV(this, errorCode, errorMessage, 3120);
    }

    @Override
    public void onSuccess(String data) {
        JniLib1642059715.cV(this, data, 3121);
    }
}
