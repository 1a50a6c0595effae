/*
 * Stand-in for the MacauPay (MPay) payment SDK's result callback (com.macau.pay.sdk, not
 * served): the SDK reports an MPay or an APay payment's result through one of these.
 */
package com.macau.pay.sdk.interfaces;

import com.macau.pay.sdk.base.PayResult;

public interface MacauPaySdkInterfaces {
    void MPayInterfaces(PayResult payResult);

    void APayInterfaces(PayResult payResult);
}
