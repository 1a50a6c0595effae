package com.component.component_pay;

/**
 * @describe 支付结果回调
 */

public interface IPayResultListener {

    /**
     * 支付成功
     */
    void onPaySuccess();

    /**
     * 支付取消
     */
    void onPayCancel();

    /**
     * 支付失败
     * @param errorCode
     * @param errorMessage
     */
    void onPayError(String errorCode, String errorMessage);

}
