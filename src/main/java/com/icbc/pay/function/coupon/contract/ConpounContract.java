/*
 * Pairs a coupon view that adds nothing to BaseView with a presenter that fetches coupons by a
 * status string and a page number.
 */
package com.icbc.pay.function.coupon.contract;

import com.icbc.pay.common.base.BasePresenter;
import com.icbc.pay.common.base.BaseView;

public interface ConpounContract {
    interface CouponView extends BaseView {
    }

    interface ConpounPresente extends BasePresenter {
        void getCouponList(String status, int pageNo);
    }
}
