package com.component.component_common;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * The envelope every server answer shares: a status code (200 = success) and a message
 * ("mes", some services "message"). Answer beans extend it; several declare their own mes /
 * message field and override the accessors.
 */
@Keep
public class BaseModel implements Serializable {

    private int code;
    private String mes;
    private String message;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMes() {
        return mes;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
