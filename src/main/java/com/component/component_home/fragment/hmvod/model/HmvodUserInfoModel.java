/*
 * Carries an account reply as four plain fields read and written through getters and setters;
 * nothing is computed or checked here.
 */
package com.component.component_home.fragment.hmvod.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * HMVOD account info: movie tickets left and their expiry date.
 */
@Keep
public class HmvodUserInfoModel implements Serializable {

    private String result;
    /**
     * A primitive int, so a value that was never set reads as 0 and looks the same as a real 0.
     */
    private int errorCode;
    /**
     * Ticket count is kept as text, so a caller needing a number must parse it, and null or
     * non-numeric text makes Integer.parseInt throw.
     */
    private String tickets;
    private String expireDate;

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

    public String getTickets() {
        return tickets;
    }

    public void setTickets(String tickets) {
        this.tickets = tickets;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }
}
