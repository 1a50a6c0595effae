/*
 * Mutable login-response bean extending Entity, with eight String fields that are null until set,
 * each exposed through a getter and setter pair. toString is delegated to JniLib1642059715.cL and
 * its result cast to String.
 */
package com.icbc.pay.function.login.bean;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.base.Entity;

public class LoginResponseBean extends Entity {
    /**
     * Fields keep their mixed capitalisation, and the accessor names follow it. For example,
     * eLoanURL is reached through geteLoanURL and seteLoanURL, and QRCodeOpenFlag through
     * getQRCodeOpenFlag.
     */
    private String TranErrorCode;
    private String TranErrorDisplayMsg;
    private String sessionId;
    private String realNameFlg;
    private String CardRecode;
    private String QRCodeOpenFlag;
    private String eLoanURL;
    private String encCISNo;

    public String getTranErrorCode() {
        return TranErrorCode;
    }

    /**
     * Setters whose parameter name differs from the field assign without this. Setters with
     * matching names need this. so the parameter is not assigned to itself.
     */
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

    public String getRealNameFlg() {
        return realNameFlg;
    }

    public void setRealNameFlg(String realNameFlg) {
        this.realNameFlg = realNameFlg;
    }

    public String getCardRecode() {
        return CardRecode;
    }

    public void setCardRecode(String cardRecode) {
        CardRecode = cardRecode;
    }

    public String getQRCodeOpenFlag() {
        return QRCodeOpenFlag;
    }

    public void setQRCodeOpenFlag(String QRCodeOpenFlag) {
        this.QRCodeOpenFlag = QRCodeOpenFlag;
    }

    public String geteLoanURL() {
        return eLoanURL;
    }

    public void seteLoanURL(String eLoanURL) {
        this.eLoanURL = eLoanURL;
    }

    public String getEncCISNo() {
        return encCISNo;
    }

    public void setEncCISNo(String encCISNo) {
        this.encCISNo = encCISNo;
    }

    @Override
    public String toString() {
        // As with the other accessors, the returned text comes from cL; a non-String result would
        // throw ClassCastException here.
        return (String) JniLib1642059715.cL(this, 3259);
    }
}
