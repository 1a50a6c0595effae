/*
 * Pairs a phone-check presenter, which requests an SMS for an account with its flags and token and
 * authenticates account, name, certno and cell values, with a view that lends its Context and gets
 * an Authassets for each answer or a failure message.
 */
package com.icbc.pay.function.auto.contract;

import android.content.Context;
import com.icbc.pay.function.auto.entity.Authassets;
import com.icbc.pay.common.base.BasePresenter;
import com.icbc.pay.common.base.BaseView;

public interface PhoneContract {
    interface PhView extends BaseView {
        void authSms(Authassets authassets);

        Context getContext();

        void onFailure(String msg);

        void getSms(Authassets authassets);
    }

    interface PhPresenter extends BasePresenter {
        void getSms(String accNo, String openFlag, String accoBindFlag, String cmpInd, String trType, String tokenId);

        void doAuth(String accno, String name, String certno, String cell);
    }
}
