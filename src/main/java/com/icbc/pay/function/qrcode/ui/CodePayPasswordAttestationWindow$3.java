/*
 * Dialog callback that keeps the window together with a code and a message. On OK it passes only
 * itself and a fixed integer to JniLib1642059715.cV, so the captured values travel through this
 * object's fields.
 */
package com.icbc.pay.function.qrcode.ui;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.manager.PromptManager;

class CodePayPasswordAttestationWindow$3 extends PromptManager.SimpleDialogCallback {

    final CodePayPasswordAttestationWindow this$0;
    final String val$code;
    final String val$msg;

    public CodePayPasswordAttestationWindow$3(CodePayPasswordAttestationWindow window, String code, String message) {
        this.this$0 = window;
        this.val$code = code;
        this.val$msg = message;
    }

    @Override
    public void onOkClick() {
        JniLib1642059715.cV(this, 3503);
    }
}
