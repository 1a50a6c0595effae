package com.icbc.pay.function.repassword.presenter;

import com.icbc.pay.function.repassword.contract.RePwdContract;

/**
 * The password reset's presenter; the requests are the SDK's hidden code.
 */
public class RePwdPresenter implements RePwdContract.rePwdPresenter {
    private final RePwdContract.rePwdview view;

    public RePwdPresenter(RePwdContract.rePwdview view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
