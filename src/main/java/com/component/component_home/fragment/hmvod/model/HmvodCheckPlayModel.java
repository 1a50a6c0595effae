/*
 * A flat play-check answer of eight String fields with getters and setters; it is @Keep and
 * Serializable and holds no logic.
 */
package com.component.component_home.fragment.hmvod.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class HmvodCheckPlayModel implements Serializable {

    private String result;
    /**
     * A String here, as in HmvodPlaybackModel, while the category, program list, history and
     * detail models hold errorCode as an int. Compare it as text.
     */
    private String errorCode;
    private String message;
    private String redirectURL;
    private String payment;
    private String bitrate;
    /**
     * Same field name and type as programGuid in the program list entries and in the detail
     * ProgramBean.
     */
    private String programGuid;
    private String resourceId;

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

    public String getRedirectURL() {
        return redirectURL;
    }

    public void setRedirectURL(String redirectURL) {
        this.redirectURL = redirectURL;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getBitrate() {
        return bitrate;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public String getProgramGuid() {
        return programGuid;
    }

    public void setProgramGuid(String programGuid) {
        this.programGuid = programGuid;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
}
