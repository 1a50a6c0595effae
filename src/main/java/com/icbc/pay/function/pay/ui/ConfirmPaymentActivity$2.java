/*
 * Dialog callback that captures the owning ConfirmPaymentActivity together with a code and a
 * message string at construction, and keeps them in final fields for onOkClick to use.
 */
package com.icbc.pay.function.pay.ui;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.manager.PromptManager;

class ConfirmPaymentActivity$2 extends PromptManager.SimpleDialogCallback {
    final ConfirmPaymentActivity this$0;
    final String val$code;
    final String val$msg;

    public ConfirmPaymentActivity$2(ConfirmPaymentActivity activity, String code, String msg) {
        super();
        this.this$0 = activity;
        this.val$code = code;
        this.val$msg = msg;
    }

    @Override
    public void onOkClick() {
        JniLib1642059715.cV(this, 3348);
    }
}
