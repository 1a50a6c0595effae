package com.icbc.pay.function.qrcode.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

// Instantiated and read by the native layer, which resolves the class and its fields by name
class QrSMSAttestationPresenter$2 implements BaseLoader.Listener {
    /**
     * A second, separate listener for the same presenter.
     */
    final QrSMSAttestationPresenter this$0;

    public QrSMSAttestationPresenter$2(QrSMSAttestationPresenter presenter) {
        this.this$0 = presenter;
    }

    @Override
    public void onSuccess(String response) {
        JniLib1642059715.cV(this, response, 3460);
    }

    @Override
    public void onFailure(int errCode, String message) {
        // Failure is forwarded unchanged, just as in the first listener.
        JniLib1642059715.cV(this, errCode, message, 3459);
    }
}
