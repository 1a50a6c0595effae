/*
 * The presenter requests an SMS code with getYzSms, submits it with toYzSms, and holds a data
 * object through setBean and getData. The view gets request and verification results as plain
 * Objects, shows quota dialogs, or jumps to card information.
 */
package com.icbc.pay.function.pay.contract;

import android.content.Context;

import com.icbc.pay.common.base.BasePresenter;
import com.icbc.pay.common.base.BaseView;

public interface SmsAttestationContract {
    interface Presenter extends BasePresenter {
        void toYzSms(String byPassword);

        void getYzSms();

        void setBean(Object obj);

        Object getData();

        void setView(View view);

        int getFlag();
    }

    interface View extends BaseView {

        void attestationSuccess(Object data);

        Context getContext();

        void getYzSuccess(Object data);

        void showQuotaDialog(String title, String content);

        void jumpCardInformation();

        boolean isDirectLinkFlg();
    }
}
