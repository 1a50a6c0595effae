/*
 * Holds the result of a payment-password availability query: the transaction error code and
 * message plus isPayPwdAvailable as text. toString returns whatever JniLib1642059715.cL gives for
 * this object, cast to String, so a non-String result would throw ClassCastException.
 */
package com.icbc.pay.function.withhold.bean;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.base.Entity;

/**
 * <展示是否开通支付密码的实体类>
 */
public class AttestationBean extends Entity {

    private String TranErrorCode;
    private String TranErrorDisplayMsg;
    /**
     * A String, not a boolean; readers must compare its text rather than test it directly.
     */
    private String isPayPwdAvailable;

    public String getTranErrorCode() {
        return TranErrorCode;
    }

    public void setTranErrorCode(String tranErrorCode) {
        TranErrorCode = tranErrorCode;
    }

    public String getTranErrorDisplayMsg() {
        return TranErrorDisplayMsg;
    }

    public void setTranErrorDisplayMsg(String tranErrorDisplayMsg) {
        TranErrorDisplayMsg = tranErrorDisplayMsg;
    }

    public String getIsPayPwdAvailable() {
        return isPayPwdAvailable;
    }

    public void setIsPayPwdAvailable(String isPayPwdAvailable) {
        this.isPayPwdAvailable = isPayPwdAvailable;
    }

    @Override
    public String toString() {
        return (String) JniLib1642059715.cL(this, 3692);
    }
}
