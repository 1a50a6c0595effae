/*
 * Declares the presenter and view pair for agreement details: the presenter takes a fetch or a
 * rescission request, and the view gets an AgreeDetailsBean back for each.
 */
package com.icbc.pay.function.withhold.contract;

import com.icbc.pay.common.base.BasePresenter;
import com.icbc.pay.common.base.BaseView;
import com.icbc.pay.function.withhold.bean.AgreeDetailsBean;

public interface AgreeDetailsContract {
    interface Presenter extends BasePresenter {
        void getDetails(String agreementId);

        void recissionAgreement(String orderNo);
    }

    interface View extends BaseView {

        void setDetails(AgreeDetailsBean agreeDetailsBean);

        void recissionAgreementSucceed(AgreeDetailsBean agreeDetailsBean);
    }
}
