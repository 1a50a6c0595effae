/*
 * Mutable login-request bean extending Entity, with nine String fields that are read and written
 * only through their own getter and setter pairs. getParams and toString instead delegate to
 * JniLib1642059715.cL and cast its result to String.
 */
package com.icbc.pay.function.login.bean;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.base.Entity;

public class LoginInfoBean extends Entity {
    /**
     * Every field is null until its setter runs. Setters store the reference as given, with no
     * trimming or validation.
     */
    private String merID;
    private String appID;
    private String appCustID;
    private String areaCode;
    private String dse_locale;
    private String token;
    private String openUrl;
    private String qrContent;
    private String notifyMode;

    public String getMerID() {
        return merID;
    }

    public void setMerID(String merID) {
        this.merID = merID;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getAppCustID() {
        return appCustID;
    }

    public void setAppCustID(String appCustID) {
        this.appCustID = appCustID;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getDse_locale() {
        return dse_locale;
    }

    public void setDse_locale(String dse_locale) {
        this.dse_locale = dse_locale;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public String getQrContent() {
        return qrContent;
    }

    public void setQrContent(String qrContent) {
        this.qrContent = qrContent;
    }

    public String getNotifyMode() {
        return notifyMode;
    }

    public void setNotifyMode(String notifyMode) {
        this.notifyMode = notifyMode;
    }

    /**
     * 获取参数信息
     *
     * @return 参数信息
     */
    public String getParams() {
        // The cast throws ClassCastException if cL returns anything other than a String. A null
        // result passes the cast and is returned as null.
        return (String) JniLib1642059715.cL(this, 3257);
    }

    @Override
    public String toString() {
        // Uses the same cL delegation and String cast as getParams, with its own integer argument.
        return (String) JniLib1642059715.cL(this, 3258);
    }
}
