/*
 * Has the same shape as ScanCouponPresenter$5: a loader listener holding a presenter and a
 * caller's GetDataResListener. Its two callbacks pass this object to JniLib1642059715.cV with
 * different constants, which is what separates the two classes at that call.
 */
package com.icbc.pay.function.coupon.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

class ScanCouponPresenter$6 implements BaseLoader.Listener {
    final ScanCouponPresenter this$0;
    final ScanCouponPresenter.GetDataResListener val$hasActivityListener;

    public ScanCouponPresenter$6(ScanCouponPresenter presenter, ScanCouponPresenter.GetDataResListener listener) {
        this$0 = presenter;
        val$hasActivityListener = listener;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        JniLib1642059715.cV(this, errorCode, errorMessage, 3135);
    }

    @Override
    public void onSuccess(String data) {
        JniLib1642059715.cV(this, data, 3136);
    }
}
