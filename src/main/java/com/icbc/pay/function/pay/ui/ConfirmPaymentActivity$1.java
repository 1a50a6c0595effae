/*
 * Dialog callback that keeps a reference to the ConfirmPaymentActivity that created it and
 * responds to the OK button through onOkClick.
 */
package com.icbc.pay.function.pay.ui;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.manager.PromptManager;

class ConfirmPaymentActivity$1 extends PromptManager.SimpleDialogCallback {
    final ConfirmPaymentActivity this$0;

    public ConfirmPaymentActivity$1(ConfirmPaymentActivity activity) {
        super();
        this.this$0 = activity;
    }

    @Override
    public void onOkClick() {
        JniLib1642059715.cV(this, 3347);
    }
}
