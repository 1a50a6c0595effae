/*
 * Dialog callback for BindDateActivity in which the cancel and confirm choices go to
 * JniLib1642059715.cV with the constants 2711 and 2712, not the ones used by
 * BindDateDialogCallback.
 */
package com.icbc.pay.function.auto.activity.bind;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.manager.PromptManager;

class BindDateDialogCallbackTwo implements PromptManager.CommonDialogCallback {
    final BindDateActivity activity;

    public BindDateDialogCallbackTwo(final BindDateActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onNoClick() {
        JniLib1642059715.cV(this, 2711);
    }
    @Override
    public void onOkClick() {
        JniLib1642059715.cV(this, 2712);
    }
}
