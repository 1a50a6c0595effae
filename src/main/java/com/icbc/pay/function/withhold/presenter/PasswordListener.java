/*
 * Holds the SingWithHoldPasswordPresenter it was created with. It hands each success result, or
 * failure status and message, to JniLib1642059715.cV along with itself and an integer that differs
 * per outcome.
 */
package com.icbc.pay.function.withhold.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

/**
 * Callback for the password check request.
 */
class PasswordListener implements BaseLoader.Listener {
    final SingWithHoldPasswordPresenter presenter;

    public PasswordListener(SingWithHoldPasswordPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(String result) {
        JniLib1642059715.cV(this, result, 3721);
    }

    @Override
    public void onFailure(int status, String msg) {
        JniLib1642059715.cV(this, status, msg, 3720);
    }
}
