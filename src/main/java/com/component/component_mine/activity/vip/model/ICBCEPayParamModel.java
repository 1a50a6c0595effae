package com.component.component_mine.activity.vip.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * The ICBC ePay order parameters, read from the payhub's payment data after its keys were renamed
 * to the SDK's spelling (EPayParamName), and written back to JSON for the SDK.
 */
@Keep
public class ICBCEPayParamModel implements Serializable {

    private String token;
    private String amount;
    private String merAcct;
    private String goodsName;
    private String orderid;
    private String openUrl;
    private String tmerID;
    private String merID;
    private String curType;
    private String areaCode;
    private String orderDate;
    private String merCert;
    private String merSignMsg;
    private String merURL;
    private String appID;
    private String appCustID;
    private String dse_locale;
    /**
     * How the bank notifies the merchant of the result; the app sets "1".
     */
    private String notifyMode;

    public String getNotifyMode() {
        return notifyMode;
    }

    public void setNotifyMode(String notifyMode) {
        this.notifyMode = notifyMode;
    }
}
