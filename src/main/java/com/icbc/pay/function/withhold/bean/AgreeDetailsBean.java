/*
 * Data holder for one agreement's details: title, page number, content, two amount limits with a
 * currency, an open date, and the transaction error code and display message. Every field is a
 * String with a plain getter and setter that do no checks, so null stays null and amounts and
 * dates are never parsed here.
 */
package com.icbc.pay.function.withhold.bean;

import com.icbc.pay.common.base.Entity;

/**
 * <协议详情实体类>
 */
public class AgreeDetailsBean extends Entity {

    private String AgreementTitle;
    private String AgreementPageNo;
    private String AgreementContent;
    /**
     * The error code and message sit beside the payload fields, so one object can carry both; the
     * caller decides which to read.
     */
    private String TranErrorCode;
    private String TranErrorDisplayMsg;
    /**
     * Limits are kept as text; any numeric comparison needs the caller to parse them first.
     */
    private String dfAmtLimit;
    private String limitCur;
    private String sfAmtLimit;
    /**
     * Stored as raw text in whatever format it was set with.
     */
    private String openDate;

    public String getAgreementTitle() {
        return AgreementTitle;
    }

    public void setAgreementTitle(String agreementTitle) {
        AgreementTitle = agreementTitle;
    }

    public String getAgreementPageNo() {
        return AgreementPageNo;
    }

    public void setAgreementPageNo(String agreementPageNo) {
        AgreementPageNo = agreementPageNo;
    }

    public String getAgreementContent() {
        return AgreementContent;
    }

    public void setAgreementContent(String agreementContent) {
        AgreementContent = agreementContent;
    }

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

    public String getLimitCur() {
        return limitCur;
    }

    public void setLimitCur(String limitCur) {
        this.limitCur = limitCur;
    }

    public String getSfAmtLimit() {
        return sfAmtLimit;
    }

    public void setSfAmtLimit(String sfAmtLimit) {
        this.sfAmtLimit = sfAmtLimit;
    }

    public String getDfAmtLimit() {
        return dfAmtLimit;
    }

    public void setDfAmtLimit(String dfAmtLimit) {
        this.dfAmtLimit = dfAmtLimit;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }
}
