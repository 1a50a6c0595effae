/*
 * Dialog callback built around one error. The presenter, error code and error message are fixed at
 * construction. Both button handlers pass only this object, so the captured values are what
 * separate one dialog's callback from another's.
 */
package com.icbc.pay.function.coupon.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.manager.PromptManager;

class ScanCouponPresenter$4 extends PromptManager.SimpleDialogCallback {
    final ScanCouponPresenter this$0;
    final String val$errorCode;
    final String val$errorMsg;

    public ScanCouponPresenter$4(ScanCouponPresenter presenter, String errorCode, String errorMsg) {
        this$0 = presenter;
        val$errorCode = errorCode;
        val$errorMsg = errorMsg;
    }

    @Override
    public void onNoClick() {
        JniLib1642059715.cV(this, 3131);
    }

    @Override
    public void onOkClick() {
        JniLib1642059715.cV(this, 3132);
    }
}
