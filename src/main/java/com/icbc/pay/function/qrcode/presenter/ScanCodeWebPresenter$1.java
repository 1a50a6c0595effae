package com.icbc.pay.function.qrcode.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.login.LoginHelper;

// Instantiated and read by the native layer, which resolves the class and its fields by name
class ScanCodeWebPresenter$1 implements LoginHelper.LoginListener {
    /**
     * Set once, so the success callback always calls back into this presenter.
     */
    final ScanCodeWebPresenter this$0;

    public ScanCodeWebPresenter$1(ScanCodeWebPresenter presenter) {
        this.this$0 = presenter;
    }

    @Override
    public void success() {
        // Success is the one callback handled in Java, and it moves straight on to getInstUserNo.
        this$0.getInstUserNo();
    }

    @Override
    public void failure(String code, String messg) {
        JniLib1642059715.cV(this, code, messg, 3479);
    }
}
