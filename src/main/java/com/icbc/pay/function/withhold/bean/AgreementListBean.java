/*
 * Data holder for a list of agreements: an error code and message, a record flag kept as text, and
 * the AgreementBean items in re. toString passes the object and a fixed integer to
 * JniLib1642059715.cL and casts the result to String.
 */
package com.icbc.pay.function.withhold.bean;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.base.Entity;

import java.util.ArrayList;

/**
 * <协议列表实体类>
 */
public class AgreementListBean extends Entity {

    private String TranErrorCode;
    private String TranErrorDisplayMsg;
    /**
     * A String, not a boolean, so callers compare its text.
     */
    private String hasRecord;
    private ArrayList<AgreementBean> re;

    public String getTranErrorCode() {
        return TranErrorCode;
    }

    public void setTranErrorCode(String tranErrorCode) {
        TranErrorCode = tranErrorCode;
    }

    public String getTranErrorDisplayMsg() {
        return TranErrorDisplayMsg;
    }

    public void setTranErrorDisplayMsg(String tranErrorDisplayMsg) {
        TranErrorDisplayMsg = tranErrorDisplayMsg;
    }

    public String getHasRecord() {
        return hasRecord;
    }

    public void setHasRecord(String hasRecord) {
        this.hasRecord = hasRecord;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this bean; it is null
     * until setRe runs.
     */
    public ArrayList<AgreementBean> getRe() {
        return re;
    }

    /**
     * Keeps the given list by reference without copying it.
     */
    public void setRe(ArrayList<AgreementBean> re) {
        this.re = re;
    }

    @Override
    public String toString() {
        return (String) JniLib1642059715.cL(this, 3691);
    }
}
