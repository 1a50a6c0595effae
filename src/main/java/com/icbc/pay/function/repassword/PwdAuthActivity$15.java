/*
 * Dialog callback for a PwdAuthActivity: confirming disables the activity's bind button through
 * setBtnback(false), and declining passes itself with 3595 to JniLib1642059715.cV.
 */
package com.icbc.pay.function.repassword;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.manager.PromptManager;

class PwdAuthActivity$15 implements PromptManager.CommonDialogCallback {
    final PwdAuthActivity this$0;

    public PwdAuthActivity$15(PwdAuthActivity pwdAuthActivity) {
        this.this$0 = pwdAuthActivity;
    }

    @Override
    public void onOkClick() {
        this.this$0.setBtnback(false);
    }

    @Override
    public void onNoClick() {
        JniLib1642059715.cV(this, 3595);
    }
}
