package com.icbc.pay.function.qrcode.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

// Instantiated and read by the native layer, which resolves the class and its fields by name
class CodePayPasswordAttestationPresenter$1 implements BaseLoader.Listener {
    final CodePayPasswordAttestationPresenter this$0;

    public CodePayPasswordAttestationPresenter$1(CodePayPasswordAttestationPresenter presenter) {
        this.this$0 = presenter;
    }

    @Override
    public void onSuccess(String response) {
        JniLib1642059715.cV(this, response, 3445);
    }

    @Override
    public void onFailure(int errCode, String message) {
        JniLib1642059715.cV(this, errCode, message, 3444);
    }
}
