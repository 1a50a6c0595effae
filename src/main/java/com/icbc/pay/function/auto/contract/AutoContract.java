/*
 * Pairs a view that adds nothing to BaseView with a presenter that has two requests: one taking
 * phone values and bound-cards text, one taking identity, card, date, limit and phone fields.
 */
package com.icbc.pay.function.auto.contract;

import com.icbc.pay.common.base.BasePresenter;
import com.icbc.pay.common.base.BaseView;

public interface AutoContract {
    interface View extends BaseView {
    }

    interface AtPresenter extends BasePresenter {
        void getCardType(String phone, String simplePhone, String hasBindCards);

        void getData(String FEDID, String FEDID_TYPE, String cardcode, String ACTIVE_DATE, String ilimited, String MOBILE);
    }
}
