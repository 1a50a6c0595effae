/*
 * A flat bookmark answer of result, an int errorCode and a long position, with getters and setters
 * only.
 */
package com.component.component_home.fragment.hmvod.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * HMVOD bookmark of a program (seconds).
 */
@Keep
public class HmvodHistoryModel implements Serializable {

    private String result;
    private int errorCode;
    /**
     * A long, so large values fit. It reads 0 when never set, the same value a bookmark at second
     * 0 would hold.
     */
    private long position;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }
}
