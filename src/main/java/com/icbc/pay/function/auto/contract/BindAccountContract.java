/*
 * Pairs a presenter that loads account data from a given URL with a view that gets either the
 * loaded BindCard or an error message for a dialog.
 */
package com.icbc.pay.function.auto.contract;

import com.icbc.pay.function.auto.entity.bind.BindCard;
import com.icbc.pay.common.base.BasePresenter;
import com.icbc.pay.common.base.BaseView;

public interface BindAccountContract {
    interface View extends BaseView {
        void showErrorDialog(String msg);

        void getAccountDataSuccess(BindCard bean);
    }

    interface Presenter extends BasePresenter {
        void getAccountData(String url);
    }
}
