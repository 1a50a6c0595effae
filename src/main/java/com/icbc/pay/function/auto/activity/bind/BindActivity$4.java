/*
 * Dialog callback for BindActivity: OK re-enables the next button through setBtnback(true), while
 * No is passed to JniLib1642059715 with a fixed integer.
 */
package com.icbc.pay.function.auto.activity.bind;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.manager.PromptManager;

class BindActivity$4 implements PromptManager.CommonDialogCallback {
    // Field and class names are resolved by the native library
    final BindActivity this$0;

    public BindActivity$4(BindActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onOkClick() {
        this$0.setBtnback(true);
    }

    @Override
    public void onNoClick() {
        JniLib1642059715.cV(this, 2664);
    }
}
