/*
 * Loader listener that carries a caller's GetDataResListener alongside its ScanCouponPresenter.
 * Loader failures arrive with an int code, while GetDataResListener.error takes strings. Both
 * callbacks pass this object, and with it the captured listener, to JniLib1642059715.cV.
 */
package com.icbc.pay.function.coupon.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

class ScanCouponPresenter$5 implements BaseLoader.Listener {
    final ScanCouponPresenter this$0;
    final ScanCouponPresenter.GetDataResListener val$hasActivityListener;

    public ScanCouponPresenter$5(ScanCouponPresenter presenter, ScanCouponPresenter.GetDataResListener listener) {
        this$0 = presenter;
        val$hasActivityListener = listener;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        JniLib1642059715.cV(this, errorCode, errorMessage, 3133);
    }

    @Override
    public void onSuccess(String data) {
        JniLib1642059715.cV(this, data, 3134);
    }
}
