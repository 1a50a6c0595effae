/*
 * Wraps the coupon requests: listing coupons by kind and page, fetching a share link, querying a
 * coupon activity by a scanned code URL or by an activity relation id, and claiming a coupon. Each
 * method returns void and passes the model, its arguments and a constant of its own to
 * JniLib1642059715.cV, so the Listener a caller supplies is its channel for any outcome.
 */
package com.icbc.pay.function.coupon.model;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

public class CouponModel extends BaseLoader {

    /**
     * 获取优惠券列表
     */
    public void getCouponList(String couponKind, int pageNo, Listener listener) {
        JniLib1642059715.cV(this, couponKind, pageNo, listener, 3115);
    }

    public void getShareCouponUrl(Listener listener){
        JniLib1642059715.cV(this, listener, 3116);
    }

    public void questCouponActivity(String codeUrl, Listener listener){
        JniLib1642059715.cV(this, codeUrl, listener, 3117);
    }

    public void questCouponActivitySesssion(String activityRelId, Listener listener){
        JniLib1642059715.cV(this, activityRelId, listener, 3118);
    }


    /**
     * 领取优惠卷
     */
    private void getCoupon(String activityRelId,Listener listener){
        JniLib1642059715.cV(this, activityRelId, listener, 3119);
    }

}
