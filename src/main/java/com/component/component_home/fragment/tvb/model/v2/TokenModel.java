/*
 * Holds a token and its lifetime as two strings with plain accessors; expires_in must be parsed
 * before any expiry arithmetic, and null or non-numeric text makes that parse throw.
 */
package com.component.component_home.fragment.tvb.model.v2;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * TVB partner token (partner/token/refresh).
 */
@Keep
public class TokenModel implements Serializable {

    private String token;
    private String expires_in;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }
}
