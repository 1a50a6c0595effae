/*
 * Pairs a card-binding view with its presenter. The presenter's requests take card, identity,
 * date, phone, password, SMS and serial fields as plain strings. The view's callbacks take a
 * BindCard, a CardListBean for getCardList, or a message for onFailure. getContext lets the caller
 * reach the view's Context. Views may leave jump, eCreate and bindCredit unimplemented, since
 * their defaults do nothing.
 */
package com.icbc.pay.function.auto.contract;

import android.content.Context;
import com.icbc.pay.function.auto.entity.bind.BindCard;
import com.icbc.pay.function.auto.entity.bind.CardListBean;
import com.icbc.pay.common.base.BasePresenter;
import com.icbc.pay.common.base.BaseView;

public interface BindContract {
    interface BindView extends BaseView {
        void getCardList(CardListBean bean);

        Context getContext();

        void postPwd(BindCard bean);

        void getSms(BindCard bean);

        void onFailure(String msg);

        void authSafeDate(BindCard bean);

        void postCard(BindCard bean);

        void authSms(BindCard bean);

        /** Not every view of this contract handles it. */
        default void jump() {
        }

        /** Not every view of this contract handles it. */
        default void eCreate() {
        }

        /** Not every view of this contract handles it. */
        default void bindCredit() {
        }
    }

    interface BindPresenter extends BasePresenter {
        void postPwd(String cardcode, String FEDID, String FEDID_TYPE, String ACTIVE_DATE, String CCV2, String MOBILE, String PASSWORD, String SMSTXNCONFIR, String TXN_SN);

        void authCardNum(String cardcode, String FEDID, String LIMITED, String ACTIVE_DATE);

        void authBindPhone(String cardcode, String FEDID, String PASSWORD, String MOBILE);

        void bindGetSms(String CardNum, String phone, String token);

        void authSafeDate(String FEDID, String FEDID_TYPE, String cardcode, String ACTIVE_DATE, String CCV2, String MOBILE, String PASSWORD);

        /**
         * Two of the three strings differ only in case, txnSN and TXN_SN, so callers must keep the
         * argument order straight.
         */
        void getCardlist(String ORDER_NO, String txnSN, String TXN_SN);
    }
}
