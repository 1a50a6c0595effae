/*
 * GetDataResListener that holds both its CouponListActiivty and the ScanCouponPresenter given at
 * construction, so the error strings or the QuestCouponBean it receives reach JniLib1642059715.cV
 * together with that presenter.
 */
package com.icbc.pay.function.coupon.ui;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.coupon.presenter.ScanCouponPresenter;
import com.icbc.pay.function.qrcode.bean.QuestCouponBean;

class CouponListActiivty$4 implements ScanCouponPresenter.GetDataResListener {
    final CouponListActiivty this$0;
    final ScanCouponPresenter val$presenter;

    public CouponListActiivty$4(CouponListActiivty activity, ScanCouponPresenter scanCouponPresenter) {
        this.this$0 = activity;
        this.val$presenter = scanCouponPresenter;
    }

    @Override
    public void error(String returnCode, String returnMsg) {
        JniLib1642059715.cV(this, returnCode, returnMsg, 3160);
    }

    @Override
    public void onSuccess(QuestCouponBean url) {
        JniLib1642059715.cV(this, url, 3161);
    }
}
