/*
 * Payment channel keys; PaySDK uses them to mark initPayType's varargs and as its registry keys.
 */
package com.component.component_pay;

public @interface PayType {

    /**
     * ICBC ePay（工行电子商务支付）<br>
     * ICBC ePos（工行电子pos支付）
     */
    public static final String PAY_TYPE_ICBC_EPAY = "icbc-ePay";
    public static final String PAY_TYPE_ICBC_EPOS = "icbc-ePos";
    /**
     * MPay（澳门通支付）
     */
    public static final String PAY_TYPE_MPAY = "MPay";

}
