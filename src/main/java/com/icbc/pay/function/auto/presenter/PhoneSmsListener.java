/*
 * Loader listener tied to a PhonePresenter kept in a final field; each callback passes this
 * listener, its arguments and its own integer to JniLib1642059715.cV.
 */
package com.icbc.pay.function.auto.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

class PhoneSmsListener implements BaseLoader.Listener {

    final PhonePresenter presenter;

    public PhoneSmsListener(PhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int status, String errMsg) {
        JniLib1642059715.cV(this, status, errMsg, 2936);
    }

    @Override
    public void onSuccess(String response) {
        JniLib1642059715.cV(this, response, 2937);
    }
}
