package com.icbc.pay.function.coupon.utils;

/**
 * Refreshes the coupon pages when an event says the coupons changed; registered on the SDK's
 * EventBus by the coupon flow (hidden code).
 */
public class UpCouponDataUtil {
}
