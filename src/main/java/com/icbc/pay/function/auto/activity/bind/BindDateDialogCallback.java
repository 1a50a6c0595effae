/*
 * Dialog callback for BindDateActivity in which the cancel and confirm choices go to
 * JniLib1642059715.cV with the separate constants 2709 and 2710.
 */
package com.icbc.pay.function.auto.activity.bind;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.manager.PromptManager;

class BindDateDialogCallback implements PromptManager.CommonDialogCallback {
    final BindDateActivity activity;

    public BindDateDialogCallback(final BindDateActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onNoClick() {
        JniLib1642059715.cV(this, 2709);
    }
    @Override
    public void onOkClick() {
        JniLib1642059715.cV(this, 2710);
    }
}
