package com.icbc.pay.function.qrcode.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

// Instantiated and read by the native layer, which resolves the class and its fields by name
class ScanCodeWebPresenter$2 implements BaseLoader.Listener {
    /**
     * Set once in the constructor and never changed afterwards.
     */
    final ScanCodeWebPresenter this$0;

    public ScanCodeWebPresenter$2(ScanCodeWebPresenter presenter) {
        this.this$0 = presenter;
    }

    @Override
    public void onSuccess(String response) {
        // The response goes to native code as received.
        JniLib1642059715.cV(this, response, 3481);
    }

    @Override
    public void onFailure(int errCode, String message) {
        JniLib1642059715.cV(this, errCode, message, 3480);
    }
}
