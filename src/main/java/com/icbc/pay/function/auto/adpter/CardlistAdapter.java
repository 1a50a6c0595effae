package com.icbc.pay.function.auto.adpter;

import com.icbc.pay.function.auto.entity.bind.CardListBean;

/**
 * The card list's adapter; the list is filled by the SDK's hidden code, a picked card goes to
 * PostCard.
 */
public class CardlistAdapter {

    public interface PostCard {
        void card(CardListBean.ReBean bean);
    }
}
