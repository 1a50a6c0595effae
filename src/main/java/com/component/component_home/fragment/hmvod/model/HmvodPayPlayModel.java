/*
 * A flat answer of three String fields with getters and setters only.
 */
package com.component.component_home.fragment.hmvod.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * HMVOD payPlay answer.
 */
@Keep
public class HmvodPayPlayModel implements Serializable {

    private String result;
    /**
     * Text, not a boolean, so test it by string equality, which also copes with null.
     */
    private String playable;
    private String redirectURL;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getPlayable() {
        return playable;
    }

    public void setPlayable(String playable) {
        this.playable = playable;
    }

    public String getRedirectURL() {
        return redirectURL;
    }

    public void setRedirectURL(String redirectURL) {
        this.redirectURL = redirectURL;
    }
}
