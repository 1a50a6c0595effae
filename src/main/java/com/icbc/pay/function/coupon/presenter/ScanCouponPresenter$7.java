/*
 * Loader listener for the share-link request. It keeps the GetDataResListener given at
 * construction as getShareListener. Both the failure callback (int code and message) and the
 * success callback (response string) pass this object, and so that listener, to
 * JniLib1642059715.cV.
 */
package com.icbc.pay.function.coupon.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

class ScanCouponPresenter$7 implements BaseLoader.Listener {
    final ScanCouponPresenter this$0;
    final ScanCouponPresenter.GetDataResListener val$getShareListener;

    public ScanCouponPresenter$7(ScanCouponPresenter presenter, ScanCouponPresenter.GetDataResListener listener) {
        this$0 = presenter;
        val$getShareListener = listener;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        JniLib1642059715.cV(this, errorCode, errorMessage, 3137);
    }

    @Override
    public void onSuccess(String data) {
        JniLib1642059715.cV(this, data, 3138);
    }
}
