/*
 * Response bean holding a session id, the merchant's local name, two amount limits with their
 * currency, agreement name and content, a real-name flag, a record flag, and the transaction error
 * code and message. All eleven fields are Strings whose getters and setters do no validation.
 * WithHoldHelper.mFirstResponse is typed with this class and is static, so the instance stored
 * there is shared across the whole flow.
 */
package com.icbc.pay.function.withhold.bean;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.base.Entity;

/**
 * <FIRST 响应类>
 */
public class LoginResponse extends Entity {

    private String TranErrorCode;
    private String TranErrorDisplayMsg;
    private String sessionId;
    private String shopLocalName;//	商户本地化名称
    private String limitCur;
    /**
     * Both limits here are text; parse them before comparing amounts.
     */
    private String dfAmtLimit;
    private String agreementName;
    private String agreementContent;
    /**
     * Kept as a String flag, so its meaning depends on the text the caller compares it against.
     */
    private String realNameFlg;
    private String sfAmtLimit;
    /**
     * Upper-case name, unlike the other fields; its accessors are getHASRECORD and setHASRECORD.
     */
    private String HASRECORD;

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

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getShopLocalName() {
        return shopLocalName;
    }

    public void setShopLocalName(String shopLocalName) {
        this.shopLocalName = shopLocalName;
    }

    public String getLimitCur() {
        return limitCur;
    }

    public void setLimitCur(String limitCur) {
        this.limitCur = limitCur;
    }

    public String getDfAmtLimit() {
        return dfAmtLimit;
    }

    public void setDfAmtLimit(String dfAmtLimit) {
        this.dfAmtLimit = dfAmtLimit;
    }

    public String getAgreementName() {
        return agreementName;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    public String getAgreementContent() {
        return agreementContent;
    }

    public void setAgreementContent(String agreementContent) {
        this.agreementContent = agreementContent;
    }

    public String getRealNameFlg() {
        return realNameFlg;
    }

    public void setRealNameFlg(String realNameFlg) {
        this.realNameFlg = realNameFlg;
    }

    public String getSfAmtLimit() {
        return sfAmtLimit;
    }

    public void setSfAmtLimit(String sfAmtLimit) {
        this.sfAmtLimit = sfAmtLimit;
    }

    public String getHASRECORD() {
        return HASRECORD;
    }

    public void setHASRECORD(String HASRECORD) {
        this.HASRECORD = HASRECORD;
    }

    /**
     * Casts the result of JniLib1642059715.cL to String; any other return type throws
     * ClassCastException at this cast.
     */
    @Override
    public String toString() {
        return (String) JniLib1642059715.cL(this, 3693);
    }
}
