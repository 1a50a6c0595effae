/*
 * GetDataResListener bound to a CouponListActiivty. The error's code and message, or the success's
 * QuestCouponBean, are passed with this object to JniLib1642059715.cV under separate constants.
 */
package com.icbc.pay.function.coupon.ui;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.coupon.presenter.ScanCouponPresenter;
import com.icbc.pay.function.qrcode.bean.QuestCouponBean;

class CouponListActiivty$2 implements ScanCouponPresenter.GetDataResListener {
    final CouponListActiivty this$0;

    public CouponListActiivty$2(CouponListActiivty activity) {
        this.this$0 = activity;
    }

    @Override
    public void error(String returnCode, String returnMsg) {
        JniLib1642059715.cV(this, returnCode, returnMsg, 3157);
    }

    @Override
    public void onSuccess(QuestCouponBean urlBean) {
        JniLib1642059715.cV(this, urlBean, 3158);
    }
}
