package com.icbc.pay.function.qrcode.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

// Instantiated and read by the native layer, which resolves the class and its fields by name
class QrSMSAttestationPresenter$1 implements BaseLoader.Listener {
    /**
     * This presenter has two listeners, and each forwards to its own native entry, so keep them
     * distinct.
     */
    final QrSMSAttestationPresenter this$0;

    public QrSMSAttestationPresenter$1(QrSMSAttestationPresenter presenter) {
        this.this$0 = presenter;
    }

    @Override
    public void onSuccess(String response) {
        JniLib1642059715.cV(this, response, 3458);
    }

    @Override
    public void onFailure(int errCode, String message) {
        // errCode and message pass to native code unchanged.
        JniLib1642059715.cV(this, errCode, message, 3457);
    }
}
