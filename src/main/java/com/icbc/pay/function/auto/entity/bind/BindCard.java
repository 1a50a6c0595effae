/*
 * Carries the fields of a card binding between the presenters and views of the bind contracts, as
 * private strings with plain getters and setters, plus rh, a list of CardListBean.ReBean cards.
 * Being Serializable, it can be put in an Intent or Bundle, provided the list in rh is itself
 * serializable. No setter checks or copies its value: rh holds the caller's own list, so later
 * changes to that list show up in the bean.
 */
package com.icbc.pay.function.auto.entity.bind;

import java.io.Serializable;
import java.util.List;

/**
 * A card being bound: the holder, the masked numbers, the phone and the bank's answer fields.
 */
public class BindCard implements Serializable {
    private String phoneNo1;
    /**
     * phoneIndex1 and phonIndx are separate fields with separate accessors. Setting one leaves the
     * other unchanged.
     */
    private String phoneIndex1;
    private String cntryNo;
    /**
     * The Mask fields hold whatever text they are given. The class does no masking of its own.
     */
    private String phoneNoMask;
    private String phonIndx;
    private String hintword;
    private String captCd;
    private String realName;
    private String idTypeDesc;
    private String idNoMask;
    private String acctNoMask;
    private String oprType;
    /**
     * This stays null until setRh is called, so readers of getRh must allow for null.
     */
    private List<CardListBean.ReBean> rh;

    public String getPhoneNo1() {
        return phoneNo1;
    }

    public void setPhoneNo1(String phoneNo1) {
        this.phoneNo1 = phoneNo1;
    }

    public String getPhoneIndex1() {
        return phoneIndex1;
    }

    public void setPhoneIndex1(String phoneIndex1) {
        this.phoneIndex1 = phoneIndex1;
    }

    public String getCntryNo() {
        return cntryNo;
    }

    public void setCntryNo(String cntryNo) {
        this.cntryNo = cntryNo;
    }

    public String getPhoneNoMask() {
        return phoneNoMask;
    }

    public void setPhoneNoMask(String phoneNoMask) {
        this.phoneNoMask = phoneNoMask;
    }

    public String getPhonIndx() {
        return phonIndx;
    }

    public void setPhonIndx(String phonIndx) {
        this.phonIndx = phonIndx;
    }

    public String getHintword() {
        return hintword;
    }

    public void setHintword(String hintword) {
        this.hintword = hintword;
    }

    public String getCaptCd() {
        return captCd;
    }

    public void setCaptCd(String captCd) {
        this.captCd = captCd;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdTypeDesc() {
        return idTypeDesc;
    }

    public void setIdTypeDesc(String idTypeDesc) {
        this.idTypeDesc = idTypeDesc;
    }

    public String getIdNoMask() {
        return idNoMask;
    }

    public void setIdNoMask(String idNoMask) {
        this.idNoMask = idNoMask;
    }

    public String getAcctNoMask() {
        return acctNoMask;
    }

    public void setAcctNoMask(String acctNoMask) {
        this.acctNoMask = acctNoMask;
    }

    public String getOprType() {
        return oprType;
    }

    public void setOprType(String oprType) {
        this.oprType = oprType;
    }

    public List<CardListBean.ReBean> getRh() {
        return rh;
    }

    public void setRh(List<CardListBean.ReBean> rh) {
        this.rh = rh;
    }

}
