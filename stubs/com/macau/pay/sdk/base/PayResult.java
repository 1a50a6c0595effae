/*
 * Stand-in for the MacauPay (MPay) payment SDK's payment result (com.macau.pay.sdk, not served):
 * a status code ("9000" paid, "6001" cancelled by the user, anything else an error) and its text.
 */
package com.macau.pay.sdk.base;

public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(String resultStatus, String result) {
        this.resultStatus = resultStatus;
        this.result = result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
