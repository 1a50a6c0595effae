/*
 * Pairs a presenter that sends a password with card, identity, date and serial fields, and a view
 * that gets a BindCard on success or an error title and message for a dialog.
 */
package com.icbc.pay.function.auto.contract;

import com.icbc.pay.function.auto.entity.bind.BindCard;
import com.icbc.pay.common.base.BasePresenter;
import com.icbc.pay.common.base.BaseView;

public interface BindSetPasswordContract {
    interface View extends BaseView {
        void showErrorDialog(String title, String message);

        void postPwdSuccess(BindCard card);
    }

    interface Presenter extends BasePresenter {
        void postPwd(String cardcode, String FEDID, String FEDID_TYPE, String ACTIVE_DAT, String PASSWORD, String TXN_SN);
    }
}
