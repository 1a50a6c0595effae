/*
 * An empty bean that carries no data at all.
 */
package com.icbc.pay.function.qrcode.bean;

public class QuestCouponBean {
}
