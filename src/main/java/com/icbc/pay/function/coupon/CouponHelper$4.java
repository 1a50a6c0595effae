/*
 * Dialog callback that stores an error code and message. The no and ok button handlers each pass
 * only this object and their own fixed number to JniLib1642059715.cV.
 */
package com.icbc.pay.function.coupon;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.manager.PromptManager;

final class CouponHelper$4 extends PromptManager.SimpleDialogCallback {
    final String val$errorCode;
    final String val$errorMsg;

    public CouponHelper$4(String code, String desc) {
        this.val$errorCode = code;
        this.val$errorMsg = desc;
    }

    @Override
    public void onNoClick() {
        JniLib1642059715.cV(this, 3058);
    }

    @Override
    public void onOkClick() {
        JniLib1642059715.cV(this, 3059);
    }
}
