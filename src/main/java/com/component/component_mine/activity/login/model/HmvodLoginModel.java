/*
 * Plain holder for the XML login answer: XStream maps the result, errorCode, message and token
 * elements onto the fields of the same alias, and the getters and setters read and write them with
 * no checks. All four values stay text, so callers compare result or errorCode as strings, and an
 * element missing from the answer leaves its field null.
 */
package com.component.component_mine.activity.login.model;

import androidx.annotation.Keep;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * XML answer of the HMVOD ctmLogin.action, read with XStream:
 * &lt;LoginResult&gt;&lt;result/&gt;&lt;errorCode/&gt;&lt;message/&gt;&lt;token/&gt;&lt;/LoginResult&gt;.
 */
@Keep
@XStreamAlias("LoginResult")
public class HmvodLoginModel {
    @XStreamAlias("result")
    private String result;
    @XStreamAlias("errorCode")
    private String errorCode;
    @XStreamAlias("message")
    private String message;
    @XStreamAlias("token")
    private String token;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
