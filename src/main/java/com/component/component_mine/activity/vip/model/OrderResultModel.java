package com.component.component_mine.activity.vip.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Outcome of an order, handed to the order result page as a Serializable extra: the payment
 * channel's code, its message, and whether the order succeeded.
 */
@Keep
public class OrderResultModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String orderCode;
    private String orderMessage;
    private boolean orderResult;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderMessage() {
        return orderMessage;
    }

    public void setOrderMessage(String orderMessage) {
        this.orderMessage = orderMessage;
    }

    public boolean isOrderResult() {
        return orderResult;
    }

    public void setOrderResult(boolean orderResult) {
        this.orderResult = orderResult;
    }
}
