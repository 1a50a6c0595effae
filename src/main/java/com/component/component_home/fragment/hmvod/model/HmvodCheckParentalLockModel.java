/*
 * A flat status answer of four fields, with no nesting and no behaviour beyond getters and
 * setters.
 */
package com.component.component_home.fragment.hmvod.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * HMVOD parental lock state: lockStatus 1 locked, loginStatus 1 logged in.
 */
@Keep
public class HmvodCheckParentalLockModel implements Serializable {

    private int code;
    private String message;
    /**
     * The int status fields read 0 when never set, so an unset lockStatus looks the same as a 0
     * sent by the source.
     */
    private int lockStatus;
    private int loginStatus;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }
}
