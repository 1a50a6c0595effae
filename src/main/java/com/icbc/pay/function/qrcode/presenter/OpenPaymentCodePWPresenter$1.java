package com.icbc.pay.function.qrcode.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

// Instantiated and read by the native layer, which resolves the class and its fields by name
class OpenPaymentCodePWPresenter$1 implements BaseLoader.Listener {
    /**
     * Set once and never changed. Native callbacks reach the presenter through this field.
     */
    final OpenPaymentCodePWPresenter this$0;

    public OpenPaymentCodePWPresenter$1(OpenPaymentCodePWPresenter presenter) {
        this.this$0 = presenter;
    }

    @Override
    public void onSuccess(String response) {
        JniLib1642059715.cV(this, response, 3451);
    }

    @Override
    public void onFailure(int errCode, String message) {
        // errCode and message pass to native code unchanged.
        JniLib1642059715.cV(this, errCode, message, 3450);
    }
}
