package com.component.component_mine.activity.orderRecord.model;

import androidx.annotation.Keep;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * XML answer of the HMVOD account's userInfo.action, read with XStream: the movie tickets the
 * user has left and until when they are valid.
 */
@Keep
@XStreamAlias("UserInfoResult")
public class HmvodUserInfoModel implements Serializable {
    @XStreamAlias("result")
    private String result;
    @XStreamAlias("errorCode")
    private String errorCode;
    @XStreamAlias("tickets")
    private String tickets;
    @XStreamAlias("expireDate")
    private String expireDate;

    public String getResult() {
        return result;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getTickets() {
        return tickets;
    }

    public String getExpireDate() {
        return expireDate;
    }
}
