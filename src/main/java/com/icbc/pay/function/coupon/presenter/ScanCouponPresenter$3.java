/*
 * Loader listener that holds only its ScanCouponPresenter. On failure the int error code and
 * message, and on success the response string, go with this object to JniLib1642059715.cV.
 */
package com.icbc.pay.function.coupon.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

class ScanCouponPresenter$3 implements BaseLoader.Listener {
    final ScanCouponPresenter this$0;

    public ScanCouponPresenter$3(ScanCouponPresenter presenter) {
        this$0 = presenter;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        JniLib1642059715.cV(this, errorCode, errorMessage, 3129);
    }

    @Override
    public void onSuccess(String data) {
        JniLib1642059715.cV(this, data, 3130);
    }
}
