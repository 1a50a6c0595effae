/*
 * Parsed reply for the payment-method list: a message, a total count and a list of PayListBean
 * entries, all marked @Keep so shrinking keeps the members that JSON mapping relies on. Each entry
 * holds the server values that later order requests read (product code, origin, content code and
 * name, internet account values) and a local selected flag. Its payPlatform number drives three
 * lookups, for display name, description and icon, each resolved from a Context, with a fallback
 * for numbers that are not listed.
 */
package com.component.component_mine.activity.vip.payType.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;
import androidx.appcompat.content.res.AppCompatResources;

import com.component.component_common.BaseModel;
import com.component.component_mine.R;

import java.io.Serializable;
import java.util.List;

/**
 * description:获取支付方式MODEL
 * <p>
 */
@Keep
public class PayTypeModel extends BaseModel {


    /**
     * Stays null when the JSON has no data object, so callers check getData() before reading the
     * pay list.
     */
    private DataBean data;

    /**
     * Hides the message field of BaseModel; the overridden getMes and setMes read and write this
     * copy, not the parent's.
     */
    private String mes;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String getMes() {
        return mes;
    }

    @Override
    public void setMes(String mes) {
        this.mes = mes;
    }

    @Keep
    public static class DataBean  {

        /**
         * Count as sent by the server; nothing here checks it against the size of payList.
         */
        private int totalPay;
        private List<PayListBean> payList;

        public int getTotalPay() {
            return totalPay;
        }

        public void setTotalPay(int totalPay) {
            this.totalPay = totalPay;
        }

        public List<PayListBean> getPayList() {
            return payList;
        }

        public void setPayList(List<PayListBean> payList) {
            this.payList = payList;
        }

        /**
         * Serializable, so an entry, including its selected flag, can be written whole with Java
         * serialization.
         */
        @Keep
        public static class PayListBean implements Serializable {

            private int productOrigin;
            private String payTypeName;
            private String contentCode;
            private String contentName;
            private int payPlatform;
            private String url;
            /**
             * Client-side state only; the adapter ticks the row's checkbox from it.
             */
            private boolean isSelected;
            private String orderSmsCode;
            private String productCode;
            private String internetDuCode;
            private String internetId;

            public String getPayTypeName() {
                return payTypeName;
            }

            public String getContentCode() {
                return contentCode;
            }

            public void setContentCode(String contentCode) {
                this.contentCode = contentCode;
            }

            public String getContentName() {
                return contentName;
            }

            public void setContentName(String contentName) {
                this.contentName = contentName;
            }

            public int getPayPlatform() {
                return payPlatform;
            }

            public void setPayPlatform(int payPlatform) {
                this.payPlatform = payPlatform;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public int getProductOrigin() {
                return productOrigin;
            }

            public void setProductOrigin(int productOrigin) {
                this.productOrigin = productOrigin;
            }

            public String getProductCode() {
                return productCode;
            }

            public void setProductCode(String productCode) {
                this.productCode = productCode;
            }

            /**
             * Picks a localized name by payPlatform: 0, 12, 13, 14, 17, 18, 19 and 21 each map to
             * a string resource, and any other value returns the server's payTypeName, which may
             * be null. For example, payPlatform 13 gives mine_icbc_epos_payment_str whatever
             * payTypeName holds.
             */
            public String getPayTypeName(Context context) {
                if (payPlatform == 0)
                    return context.getResources().getString(R.string.mine_call_bill_payment_str);
                else if (payPlatform == 12)
                    return context.getResources().getString(R.string.mine_mpay_payment_str);
                else if (payPlatform == 13)
                    return context.getResources().getString(R.string.mine_icbc_epos_payment_str);
                else if (payPlatform == 14)
                    return context.getResources().getString(R.string.mine_icbc_epay_payment_str);
                else if (payPlatform == 17)
                    return context.getResources().getString(R.string.mine_internet_bill_payment_str);
                else if (payPlatform == 18)
                    return context.getResources().getString(R.string.mine_boc_payment_str);
                else if (payPlatform == 19)
                    return context.getResources().getString(R.string.mine_bocm_up_payment_str);
                else if (payPlatform == 21)
                    return context.getResources().getString(R.string.mine_icbc_wechat_payment_str);
                else
                    return payTypeName;
            }

            /**
             * Fewer platforms have a description than a name: 13, 19, 21 and any unlisted value
             * return the empty string, which the adapter takes as the signal to hide the
             * description row.
             */
            public String getPayTypeDesc(Context context) {
                if (payPlatform == 0)
                    return context.getResources().getString(R.string.mine_call_bill_payment_desc_str);
                else if (payPlatform == 12)
                    return context.getResources().getString(R.string.mine_mpay_payment_desc_str);
                else if (payPlatform == 14)
                    return context.getResources().getString(R.string.mine_icbc_epay_payment_desc_str);
                else if (payPlatform == 17)
                    return context.getResources().getString(R.string.mine_internet_bill_payment_desc_str);
                else if (payPlatform == 18)
                    return context.getResources().getString(R.string.mine_boc_payment_desc_str);
                else
                    return "";
            }


            /**
             * Every value yields an icon: 12, 13, 14, 18, 19 and 21 have their own, while 0, 17
             * and any unlisted value share mine_ic_pay_type_ctm. AppCompatResources is used so
             * vector drawables load as well.
             */
            public Drawable getPayTypeImgDrawable(Context context) {
                if (payPlatform == 12)
                    return AppCompatResources.getDrawable(context, R.drawable.mine_ic_pay_type_mpay);
                else if (payPlatform == 13)
                    return AppCompatResources.getDrawable(context, R.mipmap.mine_ic_pay_type_epos);
                else if (payPlatform == 14)
                    return AppCompatResources.getDrawable(context, R.mipmap.mine_ic_pay_type_epay);
                else if (payPlatform == 18)
                    return AppCompatResources.getDrawable(context, R.mipmap.mine_ic_pay_type_boc);
                else if (payPlatform == 19)
                    return AppCompatResources.getDrawable(context, R.mipmap.mine_ic_pay_type_unionpay);
                else if (payPlatform == 21)
                    return AppCompatResources.getDrawable(context, R.mipmap.mine_ic_pay_type_wechat);
                else
                    return AppCompatResources.getDrawable(context, R.drawable.mine_ic_pay_type_ctm);
            }




            /**
             * Only changes what getPayTypeName(Context) shows for platform numbers outside its
             * list.
             */
            public void setPayTypeName(String payTypeName) {
                this.payTypeName = payTypeName;
            }

            public String getOrderSmsCode() {
                return orderSmsCode;
            }

            public void setOrderSmsCode(String orderSmsCode) {
                this.orderSmsCode = orderSmsCode;
            }

            public String getInternetDuCode() {
                return internetDuCode;
            }


            public void setInternetDuCode(String internetDuCode) {
                this.internetDuCode = internetDuCode;
            }

            public String getInternetId() {
                return internetId;
            }

            public void setInternetId(String internetId) {
                this.internetId = internetId;
            }
        }
    }
}
