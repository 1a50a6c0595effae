/*
 * Event carrying a success flag plus the flags isClose and isGetCoupon; neither constructor sets
 * the latter two, so they start false until the setters run.
 */
package com.icbc.pay.function.auto.event;

import com.icbc.pay.common.base.BaseEvent;

public class BindEvent extends BaseEvent {
    public boolean success;

    public boolean isClose;
    public boolean isGetCoupon;

    public void setClose(boolean close) {
        isClose = close;
    }

    public void setGetCoupon(boolean getCoupon) {
        isGetCoupon = getCoupon;
    }

    public BindEvent(boolean success) {
        this.success = success;
    }

    /**
     * All three flags stay at Java's default of false.
     */
    public BindEvent() {
    }
}
