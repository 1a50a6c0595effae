/*
 * The presenter verifies a password for a protocol number and card type, can swap its view through
 * setView, and reports an int flag. The view supplies the default payment, protseno and a Context,
 * clears the entry, and routes outcomes to success, quota dialogs, card information or SMS
 * screens.
 */
package com.icbc.pay.function.pay.contract;

import android.content.Context;

import com.icbc.pay.common.base.BasePresenter;
import com.icbc.pay.common.base.BaseView;

public interface PasswordAttestationContract {
    interface Presenter extends BasePresenter {
        void attestationPassword(String pwd, String protocolNo, String cardType);

        void setView(View view);

        int getFlag();

    }
    interface View extends BaseView {
        String getDefaultPayment();

        String getProtseno();

        void showQuotaDialog(String title, String content);

        void clearPwd();

        void paySuccess(Object data);

        Context getContext();

        void showPasswordQuotaDialog();

        void jumpCardInformation();

        void jumpSmsInformation(Object data);

        boolean isDirectLinkFlg();
    }
}
