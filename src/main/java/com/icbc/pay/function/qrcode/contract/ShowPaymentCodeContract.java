/*
 * Defines the payment-code screen's view, which takes a QR Bitmap, iframe and shop settings, a
 * card name and a close notice. Its presenter requests, creates, updates and closes the code, and
 * hands out card and code beans.
 */
package com.icbc.pay.function.qrcode.contract;

import android.content.Context;
import android.graphics.Bitmap;

import com.icbc.pay.common.base.BasePresenter;
import com.icbc.pay.common.base.BaseView;
import com.icbc.pay.function.pay.bean.IcollCardBean;
import com.icbc.pay.function.qrcode.bean.QrCodeBean;

import java.util.ArrayList;

public interface ShowPaymentCodeContract {

    interface View extends BaseView {

        void setQrCode(Bitmap qrCode);

        void setIframeVisibility(String visibility);

        void setIframeData(String url, String data);

        void setShopVisibility(String visibility,String shopIcon);

        void setCardName(String cardName);

        void closeCodeSuccess();

        Context getContext();

    }

    interface Presenter extends BasePresenter {

        /**
         * The type and event pair matches the int and String that QrCodeLoader.getQrCode takes
         * ahead of its listener.
         */
        void getQrCode(int type, String event);

        void closeQrCode();

        void createCode(String pwd);

        ArrayList<IcollCardBean> getCardCode();

        IcollCardBean getSelectCard(String cardNumber, String dStr);

        QrCodeBean getQrCodeBean();

        void upDataQrCode();

    }


}
