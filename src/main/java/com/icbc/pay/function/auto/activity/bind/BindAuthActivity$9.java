/*
 * Dialog callback for the bind activity. Confirm and cancel each pass only this callback and a
 * distinct integer to the native library.
 */
package com.icbc.pay.function.auto.activity.bind;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.manager.PromptManager;

class BindAuthActivity$9 implements PromptManager.CommonDialogCallback {
    final BindAuthActivity this$0;
    public BindAuthActivity$9(BindAuthActivity activity) {
        this.this$0=activity;
    }

    @Override
    public void onOkClick() {
        JniLib1642059715.cV(this, 2693);
    }

    @Override
    public void onNoClick() {
        JniLib1642059715.cV(this, 2692);
    }
}
