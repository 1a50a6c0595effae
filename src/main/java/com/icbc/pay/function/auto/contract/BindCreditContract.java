/*
 * Lists the credit-card binding requests a presenter offers: card list, password, SMS check,
 * safety date check and SMS fetch, each taking its fields as strings. The view adds nothing to
 * BaseView.
 */
package com.icbc.pay.function.auto.contract;

import com.icbc.pay.common.base.BasePresenter;
import com.icbc.pay.common.base.BaseView;

public interface BindCreditContract {
    interface BindCreditView extends BaseView {
    }

    interface BindCreditPresenter extends BasePresenter {
        void getCardlist(String userId, String FEDID, String txnSN);

        void postPwd(String cardcode, String FEDID, String FEDID_TYPE, String ACTIVE_DAT, String CCV2, String MOBILE, String PASSWORD, String SMSTXNCONFIR, String txnSN);

        void authCreditSms(String cardcode);

        void authSafeDate(String FEDID, String cardcode, String CCV2, String MOBILE);

        void bindGetSms(String CardNum, String phone, String token);
    }
}
