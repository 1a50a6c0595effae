/*
 * Receives the outcome of a ScanCouponPresenter data request. It keeps the Activity, share
 * listener and presenter it was given so that the handling code can reach them through this
 * object.
 */
package com.icbc.pay.function.coupon;

import android.app.Activity;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.coupon.presenter.ScanCouponPresenter;
import com.icbc.pay.function.qrcode.bean.QuestCouponBean;

final class CouponHelper$3 implements ScanCouponPresenter.GetDataResListener {
    final Activity val$activity;
    final CouponHelper.ShareCouponListener val$listener;
    final ScanCouponPresenter val$presenter;

    public CouponHelper$3(Activity activity, CouponHelper.ShareCouponListener listener, ScanCouponPresenter presenter) {
        this.val$activity = activity;
        this.val$listener = listener;
        this.val$presenter = presenter;
    }

    @Override
    public void onSuccess(QuestCouponBean data) {
        // The fetched QuestCouponBean goes to JniLib1642059715.cV together with this listener, so
        // the stored fields travel with the data.
        JniLib1642059715.cV(this, data, 3057);
    }

    @Override
    public void error(String code, String desc) {
        JniLib1642059715.cV(this, code, desc, 3056);
    }
}
