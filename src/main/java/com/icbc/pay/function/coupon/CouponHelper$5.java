/*
 * ScanCouponPresenter result listener with the same three stored fields as CouponHelper$3. Its
 * handlers pass this object and the result, or the error code and description, to
 * JniLib1642059715.cV using their own fixed numbers.
 */
package com.icbc.pay.function.coupon;

import android.app.Activity;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.coupon.presenter.ScanCouponPresenter;
import com.icbc.pay.function.qrcode.bean.QuestCouponBean;

final class CouponHelper$5 implements ScanCouponPresenter.GetDataResListener {
    final Activity val$activity;
    final CouponHelper.ShareCouponListener val$listener;
    final ScanCouponPresenter val$presenter;

    /**
     * The argument order differs from CouponHelper$3: the presenter comes second and the listener
     * third, so callers must not swap the two.
     */
    public CouponHelper$5(Activity activity, ScanCouponPresenter presenter, CouponHelper.ShareCouponListener listener) {
        this.val$activity = activity;
        this.val$presenter = presenter;
        this.val$listener = listener;
    }

    @Override
    public void onSuccess(QuestCouponBean data) {
        JniLib1642059715.cV(this, data, 3061);
    }

    @Override
    public void error(String code, String desc) {
        JniLib1642059715.cV(this, code, desc, 3060);
    }
}
