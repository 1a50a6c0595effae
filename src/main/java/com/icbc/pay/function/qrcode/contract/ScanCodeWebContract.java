/*
 * Pairs a view that questInstUserNoSuccess tells whether a request succeeded, along with its
 * result string, with a presenter that starts that request and stores a message.
 */
package com.icbc.pay.function.qrcode.contract;

import com.icbc.pay.common.base.BasePresenter;
import com.icbc.pay.common.base.BaseView;

public interface ScanCodeWebContract {
    interface View extends BaseView {
        void questInstUserNoSuccess(boolean success, String result);
    }

    interface Presenter extends BasePresenter {
        void questInstUserNo();
        void setData(String msg);
    }
}
