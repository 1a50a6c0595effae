/*
 * A mutable bean for the payment query answer: a string code and message at the top, and nested
 * data with a boolean paid flag and the order number. Both classes are Serializable and @Keep, so
 * Java serialization can carry them and shrinking leaves their names intact.
 */
package com.component.component_mine.activity.vip.mPayWeb.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Answer of BMS pay/payhub/query: code "00000000" when the query succeeded, and data.successFlag
 * whether the order is paid.
 */
@Keep
public class PayResultModel implements Serializable {

    private String code;
    private String message;
    /**
     * Null unless set, so reading data.successFlag needs a null check first.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean implements Serializable {
        /**
         * A primitive, so when the answer omits it, it reads as false, which means unpaid.
         */
        private boolean successFlag;
        private String orderNo;

        public boolean getSuccessFlag() {
            return successFlag;
        }

        public void setSuccessFlag(boolean successFlag) {
            this.successFlag = successFlag;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }
}
