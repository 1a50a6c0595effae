/*
 * The password reset's MVP pair. The view receives one callback per reset step, each carrying a
 * RePassBean, and exposes its Context. The presenter adds nothing to BasePresenter.
 */
package com.icbc.pay.function.repassword.contract;

import android.content.Context;
import com.icbc.pay.function.repassword.entity.RePassBean;
import com.icbc.pay.common.base.BasePresenter;
import com.icbc.pay.common.base.BaseView;

public interface RePwdContract {
    interface rePwdview extends BaseView {
        void onAuthSms(RePassBean response);

        Context getContext();

        void authInputCard(RePassBean response);

        void onRePostpwd(RePassBean response);

        void onFirstRequest(RePassBean response);

        void getSms(RePassBean response);

        void onGetHelp(RePassBean response);
    }

    interface rePwdPresenter extends BasePresenter {
    }
}
