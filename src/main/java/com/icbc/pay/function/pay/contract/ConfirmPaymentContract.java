/*
 * The presenter refreshes the card list and runs a quota check. The view receives cards as a
 * FirstResponseBean and the quota result as a SendPasswordBean. It also shows errors with both a
 * message and a code, shows titled quota dialogs, and supplies a Context.
 */
package com.icbc.pay.function.pay.contract;

import android.content.Context;

import com.icbc.pay.common.base.BasePresenter;
import com.icbc.pay.common.base.BaseView;
import com.icbc.pay.function.pay.bean.FirstResponseBean;
import com.icbc.pay.function.pay.bean.SendPasswordBean;

public interface ConfirmPaymentContract {
    interface Presenter extends BasePresenter {

        void upDataCards();

        void attestationQuota();

    }

    interface View extends BaseView{

        void setUpDataCards(FirstResponseBean response);

        void showError(String errorMsg, String errorCode);

        void attestationQuotaSuccess(SendPasswordBean data);

        void showQuotaDialog(String title, String content);

        Context getContext();

    }

}
