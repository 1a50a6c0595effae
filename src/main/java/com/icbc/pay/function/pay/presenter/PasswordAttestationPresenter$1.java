/*
 * Listener tied to a PasswordAttestationPresenter through this$0. Its failure callback (int code,
 * message) and success callback (response string) each pass their arguments, with a constant, to
 * JniLib1642059715.cV.
 */
package com.icbc.pay.function.pay.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

class PasswordAttestationPresenter$1 implements BaseLoader.Listener {
    final PasswordAttestationPresenter this$0;

    public PasswordAttestationPresenter$1(PasswordAttestationPresenter presenter) {
        this$0 = presenter;
    }

    @Override
    public void onFailure(int code, String error) {
        JniLib1642059715.cV(this, code, error, 3315);
    }

    @Override
    public void onSuccess(String response) {
        JniLib1642059715.cV(this, response, 3316);
    }
}
