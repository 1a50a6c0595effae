/*
 * The presenter loads cards, and the view receives them as a raw, untyped List, so the element
 * type is fixed only by the presenter's code.
 */
package com.icbc.pay.function.pay.contract;

import com.icbc.pay.common.base.BasePresenter;
import com.icbc.pay.common.base.BaseView;

import java.util.List;

public interface SelectionCardContract {
    interface Presenter extends BasePresenter {

        void upDataCards();

    }
    interface View extends BaseView{

        void setUpDataCards(List cards);
    }
}
