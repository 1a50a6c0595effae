/*
 * Declares the presenter and view pair for checking password status: one request on the presenter,
 * with a success call or an error message on the view.
 */
package com.icbc.pay.function.withhold.contract;

import com.icbc.pay.common.base.BasePresenter;
import com.icbc.pay.common.base.BaseView;

public interface SingWithHoldContract {
    interface Presenter extends BasePresenter {
        void attestationPasswordStatus();
    }

    interface View extends BaseView {
        void attestationSuccess();

        void attestationError(String msg);
    }
}
