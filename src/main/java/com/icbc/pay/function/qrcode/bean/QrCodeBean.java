/*
 * The payment-code page's data holder. It is Serializable, and the IcollCardBean entries in
 * cardList are Serializable too, so the whole bean can be serialized.
 */
package com.icbc.pay.function.qrcode.bean;

import com.icbc.pay.function.pay.bean.IcollCardBean;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The payment code page's data: where card logos are served, the merchant page and the cards.
 */
public class QrCodeBean implements Serializable {
    private String imagePath;
    private String acceptMerchantsH5Url;
    /**
     * Stays null until setCardList is called.
     */
    private ArrayList<IcollCardBean> cardList;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getAcceptMerchantsH5Url() {
        return acceptMerchantsH5Url;
    }

    public void setAcceptMerchantsH5Url(String acceptMerchantsH5Url) {
        this.acceptMerchantsH5Url = acceptMerchantsH5Url;
    }

    public ArrayList<IcollCardBean> getCardList() {
        return cardList;
    }

    public void setCardList(ArrayList<IcollCardBean> cardList) {
        this.cardList = cardList;
    }

}
