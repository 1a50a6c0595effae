/*
 * Two-button dialog callback for a PwdAuthActivity; both onNoClick and onOkClick hand off to
 * JniLib1642059715.cV and differ only in the values 3593 and 3594.
 */
package com.icbc.pay.function.repassword;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.manager.PromptManager;

class PwdAuthActivity$14 implements PromptManager.CommonDialogCallback {
    final PwdAuthActivity this$0;

    public PwdAuthActivity$14(PwdAuthActivity pwdAuthActivity) {
        this.this$0 = pwdAuthActivity;
    }

    @Override
    public void onNoClick() {
        JniLib1642059715.cV(this, 3593);
    }

    @Override
    public void onOkClick() {
        JniLib1642059715.cV(this, 3594);
    }
}
