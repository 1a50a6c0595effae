/*
 * Presenter for the coupon list contract. It keeps the view it was constructed with and creates
 * its own CouponModel. getCouponList, start and stop each pass this object and their arguments to
 * JniLib1642059715.cV under separate constants.
 */
package com.icbc.pay.function.coupon.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.coupon.contract.ConpounContract;
import com.icbc.pay.function.coupon.model.CouponModel;

public class CouponPresenter implements ConpounContract.ConpounPresente {
    private ConpounContract.CouponView view;
    private CouponModel model;
    /**
     * Static, so every presenter instance shares one value and it outlives any single instance; it
     * starts false.
     */
    public static boolean isHavActivity = false;

    /**
     * Public static getter for the private view, so code holding only a presenter reference can
     * reach the view it was built with.
     */
    public static ConpounContract.CouponView access$000(CouponPresenter presenter) {
        return presenter.view;
    }

    public CouponPresenter(ConpounContract.CouponView view) {
        this.model = new CouponModel();
        this.view = view;
    }

    @Override
    public void getCouponList(String status, int pageNo) {
        JniLib1642059715.cV(this, status, pageNo, 3122);
    }


    @Override
    public void start() {
        JniLib1642059715.cV(this, 3123);
    }

    @Override
    public void stop() {
        JniLib1642059715.cV(this, 3124);
    }
}
