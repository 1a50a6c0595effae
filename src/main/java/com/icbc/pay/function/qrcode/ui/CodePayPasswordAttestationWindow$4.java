package com.icbc.pay.function.qrcode.ui;

import com.icbc.pay.common.manager.PromptManager;

// Closes the window on confirm; created by name from the native layer
class CodePayPasswordAttestationWindow$4 extends PromptManager.SimpleDialogCallback {

    final CodePayPasswordAttestationWindow window;

    public CodePayPasswordAttestationWindow$4(CodePayPasswordAttestationWindow window) {
        this.window = window;
    }

    /**
     * Confirming only closes the window; nothing else happens on OK.
     */
    @Override
    public void onOkClick() {
        window.dismiss();
    }
}
