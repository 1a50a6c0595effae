/*
 * Popup-dismiss listener for a PwdAuthActivity whose onDismiss passes itself with the value 3592
 * to JniLib1642059715.cV.
 */
package com.icbc.pay.function.repassword;

import android.widget.PopupWindow;

import com.bangcle.andJni.JniLib1642059715;

class PwdAuthActivity$13 implements PopupWindow.OnDismissListener {
    final PwdAuthActivity this$0;

    public PwdAuthActivity$13(PwdAuthActivity pwdAuthActivity) {
        this.this$0 = pwdAuthActivity;
    }

    @Override
    public void onDismiss() {
        JniLib1642059715.cV(this, 3592);
    }
}
