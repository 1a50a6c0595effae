/*
 * Implements the prompt dialog's confirm and cancel callbacks for one NoAutoPhoneActivity, held in
 * a final field, by passing this listener and a fixed number per button to JniLib1642059715.cV.
 */
package com.icbc.pay.function.auto.activity;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.manager.PromptManager;

class CommonDialogListener implements PromptManager.CommonDialogCallback {
    final NoAutoPhoneActivity activity;


    public CommonDialogListener(NoAutoPhoneActivity noAutoPhoneActivity) {
        activity = noAutoPhoneActivity;
    }

    // 点击确定
    @Override
    public void onOkClick() {
        JniLib1642059715.cV(this, 2625);
    }

    // 点击取消
    @Override
    public void onNoClick() {
        JniLib1642059715.cV(this, 2624);
    }
}
