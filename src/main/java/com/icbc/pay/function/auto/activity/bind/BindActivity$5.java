/*
 * Dialog callback for BindActivity that hands both OK and No to JniLib1642059715, each with its
 * own fixed integer; neither choice touches the next button directly.
 */
package com.icbc.pay.function.auto.activity.bind;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.manager.PromptManager;

class BindActivity$5 implements PromptManager.CommonDialogCallback {
    // Field and class names are resolved by the native library
    final BindActivity this$0;

    public BindActivity$5(BindActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onNoClick() {
        JniLib1642059715.cV(this, 2665);
    }

    @Override
    public void onOkClick() {
        JniLib1642059715.cV(this, 2666);
    }

}
