/*
 * Pairs a scan-screen view, which hands out its Activity and finishes with a data string, with a
 * presenter that tests message strings and keeps user data.
 */
package com.icbc.pay.function.qrcode.contract;

import android.app.Activity;

import com.icbc.pay.common.base.BasePresenter;
import com.icbc.pay.common.base.BaseView;

public interface ScanCodeContract {

    interface View extends BaseView {

        /**
         * Presenters may call this while they are being constructed, so it must already return the
         * Activity by then.
         */
        Activity getActivity();

        void finishActivity(String data);


        void loadIngEnd(boolean isUserData);
    }

    interface Presenter extends BasePresenter {

        boolean isCouponUrl(String msg);

        boolean isIcbcUrl(String msg);

        String getUserData();

        String getMyUrl();

        void setUserData(String msg);

        void questCouponActivity();
    }
}
