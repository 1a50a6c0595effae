/*
 * Result listener tied to one ScanCouponPresenter. An error (string return code and message) or a
 * success (QuestCouponBean) is passed with this object to JniLib1642059715.cV, each under its own
 * constant.
 */
package com.icbc.pay.function.coupon.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.qrcode.bean.QuestCouponBean;

class ScanCouponPresenter$1 implements ScanCouponPresenter.GetDataResListener {
    final ScanCouponPresenter this$0;

    public ScanCouponPresenter$1(ScanCouponPresenter presenter) {
        this$0 = presenter;
    }

    @Override
    public void error(String returnCode, String returnMsg) {
        JniLib1642059715.cV(this, returnCode, returnMsg, 3125);
    }

    @Override
    public void onSuccess(QuestCouponBean data) {
        JniLib1642059715.cV(this, data, 3126);
    }
}
