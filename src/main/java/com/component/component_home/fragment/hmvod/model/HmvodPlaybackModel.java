/*
 * A flat playback answer of four String fields with getters and setters; it is @Keep and
 * Serializable and holds no logic.
 */
package com.component.component_home.fragment.hmvod.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class HmvodPlaybackModel implements Serializable {

    private String result;
    /**
     * A String, as in HmvodCheckPlayModel, while the list and detail models use an int.
     */
    private String errorCode;
    private String message;
    /**
     * Null when unset; check it before passing it on.
     */
    private String url;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
