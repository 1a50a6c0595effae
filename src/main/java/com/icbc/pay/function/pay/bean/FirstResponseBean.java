/*
 * Holds the first request's answer as parsed by fastjson in parse, which fills the private fields
 * by name. PayHelper keeps the result in its static mFirstResponse, and PasswordAttestationWindow
 * later reads LSTCARDNO and PROTSENO from it. Apart from parse, the class is only getters and
 * setters.
 */
package com.icbc.pay.function.pay.bean;

import com.alibaba.fastjson.JSON;
import com.icbc.pay.common.base.Entity;
import java.util.ArrayList;

/**
 * The first request's answer: the order (currency, amount, shop, goods), the last used card and the user's cards.
 */
public class FirstResponseBean extends Entity {
    private String curTypeShow;
    private String amountShow;
    private String shopLocalName;
    private String goodsName;
    /**
     * PasswordAttestationWindow.getDefaultPayment returns this value, and it is passed as the
     * third argument of attestationPassword.
     */
    private String LSTCARDNO;
    /**
     * Returned by PasswordAttestationWindow.getProtseno, and passed to attestationPassword
     * together with the entered password.
     */
    private String PROTSENO;
    private String shopSupport;
    private String HASRECORD;
    private String DTImageServerPath;
    /**
     * Cards as IcollCardBean entries; the field stays null when parse finds nothing to put in it.
     */
    private ArrayList<IcollCardBean> re;

    public String getCurTypeShow() {
        return curTypeShow;
    }

    public void setCurTypeShow(String curTypeShow) {
        this.curTypeShow = curTypeShow;
    }

    public String getAmountShow() {
        return amountShow;
    }

    public void setAmountShow(String amountShow) {
        this.amountShow = amountShow;
    }

    public String getShopLocalName() {
        return shopLocalName;
    }

    public void setShopLocalName(String shopLocalName) {
        this.shopLocalName = shopLocalName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getLSTCARDNO() {
        return LSTCARDNO;
    }

    public void setLSTCARDNO(String LSTCARDNO) {
        this.LSTCARDNO = LSTCARDNO;
    }

    public String getPROTSENO() {
        return PROTSENO;
    }

    public void setPROTSENO(String PROTSENO) {
        this.PROTSENO = PROTSENO;
    }

    public String getShopSupport() {
        return shopSupport;
    }

    public void setShopSupport(String shopSupport) {
        this.shopSupport = shopSupport;
    }

    public String getHASRECORD() {
        return HASRECORD;
    }

    public void setHASRECORD(String HASRECORD) {
        this.HASRECORD = HASRECORD;
    }

    public String getDTImageServerPath() {
        return DTImageServerPath;
    }

    public void setDTImageServerPath(String DTImageServerPath) {
        this.DTImageServerPath = DTImageServerPath;
    }

    public ArrayList<IcollCardBean> getRe() {
        return re;
    }

    public void setRe(ArrayList<IcollCardBean> re) {
        this.re = re;
    }

    /** The answer's JSON text as a bean; null when it is not one. */
    public static FirstResponseBean parse(String json) {
        try {
            // Malformed text makes fastjson throw a RuntimeException, which is turned into null
            // here; PayHelper then reports "-1" with "Invalid first response" to the host instead
            // of opening the confirmation.
            return JSON.parseObject(json, FirstResponseBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

}
