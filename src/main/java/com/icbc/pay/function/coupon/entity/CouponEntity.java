/*
 * Nests a coupon page as re, then re.data, a list of DataBean coupons, each with plain string
 * fields and accessors. Both re and data start null, so a reader must check getRe() and getData()
 * before iterating. Every field, amounts and times included, is kept as text. Nothing here parses
 * or formats them, so any comparison or arithmetic needs parsing by the caller.
 */
package com.icbc.pay.function.coupon.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's coupons.
 */
public class CouponEntity implements Serializable {
    private ReBean re;

    public ReBean getRe() {
        return re;
    }

    public void setRe(ReBean re) {
        this.re = re;
    }

    public static class ReBean implements Serializable {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One coupon: its name, label, currency, amount, minimum spend and validity.
         */
        public static class DataBean implements Serializable {
            private String nameen;
            private String label;
            private String currency;
            /**
             * amount and minconsumeamt are strings, so comparing them as text puts "9" after "10".
             * Parse them to numbers before comparing.
             */
            private String amount;
            private String minconsumeamt;
            /**
             * The start and end times are stored as given and are not checked for order or format.
             */
            private String couponstarttime;
            private String couponendtime;

            public String getNameen() {
                return nameen;
            }

            public void setNameen(String nameen) {
                this.nameen = nameen;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getMinconsumeamt() {
                return minconsumeamt;
            }

            public void setMinconsumeamt(String minconsumeamt) {
                this.minconsumeamt = minconsumeamt;
            }

            public String getCouponstarttime() {
                return couponstarttime;
            }

            public void setCouponstarttime(String couponstarttime) {
                this.couponstarttime = couponstarttime;
            }

            public String getCouponendtime() {
                return couponendtime;
            }

            public void setCouponendtime(String couponendtime) {
                this.couponendtime = couponendtime;
            }
        }
    }
}
