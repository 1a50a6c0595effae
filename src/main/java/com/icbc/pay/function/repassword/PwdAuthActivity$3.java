/*
 * Click listener for a PwdAuthActivity view; onClick passes the listener and the clicked view,
 * tagged with 3598, to JniLib1642059715.cV.
 */
package com.icbc.pay.function.repassword;

import android.view.View;

import com.bangcle.andJni.JniLib1642059715;

class PwdAuthActivity$3 implements View.OnClickListener {
    final PwdAuthActivity this$0;

    public PwdAuthActivity$3(PwdAuthActivity pwdAuthActivity) {
        this.this$0 = pwdAuthActivity;
    }

    @Override
    public void onClick(View view) {
        JniLib1642059715.cV(this, view, 3598);
    }
}
