/*
 * Keeps a final reference to the SingWithHoldPresenter it was built for. It passes itself, with
 * the success result or the failure status and message, to JniLib1642059715.cV, each outcome with
 * its own fixed integer.
 */
package com.icbc.pay.function.withhold.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

/**
 * Callback for the password status request.
 */
class AttestationStatusListener implements BaseLoader.Listener {
    final SingWithHoldPresenter presenter;

    public AttestationStatusListener(SingWithHoldPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(String result) {
        JniLib1642059715.cV(this, result, 3728);
    }

    @Override
    public void onFailure(int status, String msg) {
        JniLib1642059715.cV(this, status, msg, 3727);
    }
}
