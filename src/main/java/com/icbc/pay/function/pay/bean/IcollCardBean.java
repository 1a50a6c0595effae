/*
 * One card's data as plain string fields plus a selected flag, with a getter and setter for each
 * field. It is Serializable, and QrCodeBean, which is also Serializable, keeps a list of these, so
 * both can be serialized together.
 */
package com.icbc.pay.function.pay.bean;

import java.io.Serializable;

/**
 * A card the user can pay with, and whether it is the selected one.
 */
public class IcollCardBean implements Serializable {
    private String CARDSHOW;
    private String CARDNO;
    private String CREDITORDEBIT;
    private String SMAILLLOGO;
    private String ICBCFLG;
    /**
     * Has the same name as the PROTSENO field of FirstResponseBean, but the password step reads
     * only that bean's copy.
     */
    private String PROTSENO;
    private String LOCALFLG;
    private String shopSupport;
    /**
     * Starts as false; only setSelect changes it, so no card is marked until a caller picks one.
     */
    private boolean select;

    public String getCARDSHOW() {
        return CARDSHOW;
    }

    public void setCARDSHOW(String CARDSHOW) {
        this.CARDSHOW = CARDSHOW;
    }

    public String getCARDNO() {
        return CARDNO;
    }

    public void setCARDNO(String CARDNO) {
        this.CARDNO = CARDNO;
    }

    public String getCREDITORDEBIT() {
        return CREDITORDEBIT;
    }

    public void setCREDITORDEBIT(String CREDITORDEBIT) {
        this.CREDITORDEBIT = CREDITORDEBIT;
    }

    public String getSMAILLLOGO() {
        return SMAILLLOGO;
    }

    public void setSMAILLLOGO(String SMAILLLOGO) {
        this.SMAILLLOGO = SMAILLLOGO;
    }

    public String getICBCFLG() {
        return ICBCFLG;
    }

    public void setICBCFLG(String ICBCFLG) {
        this.ICBCFLG = ICBCFLG;
    }

    public String getPROTSENO() {
        return PROTSENO;
    }

    public void setPROTSENO(String PROTSENO) {
        this.PROTSENO = PROTSENO;
    }

    public String getLOCALFLG() {
        return LOCALFLG;
    }

    public void setLOCALFLG(String LOCALFLG) {
        this.LOCALFLG = LOCALFLG;
    }

    public String getShopSupport() {
        return shopSupport;
    }

    public void setShopSupport(String shopSupport) {
        this.shopSupport = shopSupport;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
