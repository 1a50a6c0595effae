/*
 * Pairs a presenter that submits a card's protocol number, name, bank flag and small logo with a
 * view that shows an error dialog or receives the resulting SendPasswordBean.
 */
package com.icbc.pay.function.pay.contract;

import com.icbc.pay.common.base.BasePresenter;
import com.icbc.pay.common.base.BaseView;
import com.icbc.pay.function.pay.bean.SendPasswordBean;

public interface CardInformationContract {
    interface Presenter extends BasePresenter {

        void sendCardInformation(String protocolNo, String cardName, String icbcflg, String SMAILLLOGO);
    }

    interface View extends BaseView {

        void showErrorDialog(String message);

        void paySuccess(SendPasswordBean data);

    }
}
