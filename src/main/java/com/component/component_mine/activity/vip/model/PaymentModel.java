package com.component.component_mine.activity.vip.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Answer of BMS pay/payhub/payment. code "00000000" is success; data is what the payment channel
 * needs: the web payment page (URL or HTML) or the SDK's parameters as a JSON string.
 */
@Keep
public class PaymentModel implements Serializable {

    private String code;
    private String message;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PaymentModel{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
