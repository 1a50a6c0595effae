package com.component.component_mine.activity.vip.ePosWeb.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Answer of the payhub's redirect page (/bmsPayhub/front/ridirect) that a web payment ends on:
 * successFlag "true" when the payment went through, and the order number to query otherwise.
 */
@Keep
public class RedirectDataModel implements Serializable {

    private String successFlag;
    private String orderNo;

    public String getSuccessFlag() {
        return successFlag;
    }

    public void setSuccessFlag(String successFlag) {
        this.successFlag = successFlag;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
