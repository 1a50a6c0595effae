/*
 * Dialog callback that dismisses its BindSetPasswordWindow when OK is pressed; other callbacks
 * keep the inherited behaviour.
 */
package com.icbc.pay.function.auto.ui;

import com.icbc.pay.common.manager.PromptManager;

class BindSetPasswordDialogCallback extends PromptManager.SimpleDialogCallback {
    final BindSetPasswordWindow window;

    public BindSetPasswordDialogCallback(BindSetPasswordWindow window) {
        this.window = window;
    }

    @Override
    public void onOkClick() {
        window.dismiss();
    }
}
