/*
 * Handles a PromptManager common dialog for AutoPhoneActivity; the no and ok choices each pass
 * this callback to JniLib1642059715.cV with a different fixed int.
 */
package com.icbc.pay.function.auto.activity;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.manager.PromptManager;

class AutoPhoneDialogCallback implements PromptManager.CommonDialogCallback {
    private final AutoPhoneActivity activity;

    public AutoPhoneDialogCallback(AutoPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoClick() {
        JniLib1642059715.cV(this, 2605);
    }

    @Override
    public void onOkClick() {
        JniLib1642059715.cV(this, 2606);
    }
}
