/*
 * Holds a list of cards as ReBean items under re, with plain getters and setters. CardAdpter shows
 * each item's CARDSHOW text and passes the tapped item to its callback, and BindCard.rh holds
 * items of the same type. re starts null, so code reading getRe must handle null.
 * CardAdpter.setCard already treats a null list as empty.
 */
package com.icbc.pay.function.auto.entity.bind;

import java.io.Serializable;
import java.util.List;

/**
 * The user's bound cards.
 */
public class CardListBean implements Serializable {
    private List<ReBean> re;

    public List<ReBean> getRe() {
        return re;
    }

    public void setRe(List<ReBean> re) {
        this.re = re;
    }

    /**
     * One card: its display name, number, credit/debit code, logo, bank flags and agreement number.
     */
    public static class ReBean implements Serializable {
        /**
         * CARDSHOW is the text CardAdpter puts in a row's name view. A null value leaves that view
         * empty.
         */
        private String CARDSHOW;
        private String CARDNO;
        private String CREDITORDEBIT;
        private String SMAILLLOGO;
        private String ICBCFLG;
        private String PROTSENO;
        /**
         * All seven fields are strings, so flags and codes keep whatever text they were given.
         * Nothing here parses or checks them.
         */
        private String LOCALFLG;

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
    }
}
