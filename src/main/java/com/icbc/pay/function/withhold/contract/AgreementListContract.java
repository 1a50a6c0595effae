/*
 * Declares the presenter and view pair for the paged agreement list. The presenter is asked for a
 * page by number, and the view either receives an AgreementListBean or is told there is no list.
 */
package com.icbc.pay.function.withhold.contract;

import com.icbc.pay.common.base.BasePresenter;
import com.icbc.pay.common.base.BaseView;
import com.icbc.pay.function.withhold.bean.AgreementListBean;

public interface AgreementListContract {
    interface Presenter extends BasePresenter {
        void getData(int page);
    }

    interface View extends BaseView {
        void setList(AgreementListBean agreementsBeans);

        void noList();
    }
}
