/*
 * Pairs a direct-link card binding view and presenter. The presenter requests an SMS for a card
 * and links a card with a caller tag. The view supplies the card through getBindCardBean and
 * receives the SMS result, success, or an error message.
 */
package com.icbc.pay.function.auto.contract;

import com.icbc.pay.function.auto.entity.bind.BindCard;
import com.icbc.pay.common.base.BasePresenter;
import com.icbc.pay.common.base.BaseView;

public interface DirectConnectionCardContract {
    interface View extends BaseView {
        BindCard getBindCardBean();

        void showErrorDialog(String msg);

        void bindSuccess(BindCard bindCard);

        /**
         * Despite the parameter name sessionId, the second argument is a whole BindCard.
         */
        void getSms(int s, BindCard sessionId);
    }

    interface Presenter extends BasePresenter {
        void getCardBindGetSms(BindCard card);

        void cardBindDrctLink(BindCard card, String CallFromWhere);

        /**
         * Sets the new card's password. DirectConnectionCardPresenter has no such request: it is
         * not sent.
         */
        default void cardBindDrctLinkSetPW(BindCard card, String password) {
        }
    }
}
