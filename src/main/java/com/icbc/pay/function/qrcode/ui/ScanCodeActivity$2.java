/*
 * Dialog callback that holds the activity; pressing OK forwards only this callback and a fixed
 * integer to JniLib1642059715.cV.
 */
package com.icbc.pay.function.qrcode.ui;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.manager.PromptManager;

class ScanCodeActivity$2 extends PromptManager.SimpleDialogCallback {

    final ScanCodeActivity this$0;

    public ScanCodeActivity$2(ScanCodeActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onOkClick() {
        JniLib1642059715.cV(this, 3518);
    }
}
