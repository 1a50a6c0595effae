/*
 * Login outcome listener bound to a ScanCouponPresenter. failure passes its two flag strings,
 * success passes nothing extra, and both hand this object to JniLib1642059715.cV.
 */
package com.icbc.pay.function.coupon.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.login.LoginHelper;

class ScanCouponPresenter$2 implements LoginHelper.LoginListener {
    final ScanCouponPresenter this$0;

    public ScanCouponPresenter$2(ScanCouponPresenter presenter) {
        this$0 = presenter;
    }

    @Override
    public void failure(String inputFlag, String mobFlag) {
        JniLib1642059715.cV(this, inputFlag, mobFlag, 3127);
    }

    @Override
    public void success() {
        JniLib1642059715.cV(this, 3128);
    }
}
