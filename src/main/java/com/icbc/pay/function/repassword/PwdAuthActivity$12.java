/*
 * Text watcher tied to a PwdAuthActivity. afterTextChanged is empty, while beforeTextChanged and
 * onTextChanged pass their four arguments, plus 3590 or 3591 respectively, to JniLib1642059715.cV,
 * so any reaction to edits happens there.
 */
package com.icbc.pay.function.repassword;

import android.text.Editable;
import android.text.TextWatcher;

import com.bangcle.andJni.JniLib1642059715;

class PwdAuthActivity$12 implements TextWatcher {
    final PwdAuthActivity this$0;

    public PwdAuthActivity$12(PwdAuthActivity pwdAuthActivity) {
        this.this$0 = pwdAuthActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        JniLib1642059715.cV(this, charSequence, i, i2, i3, 3590);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        JniLib1642059715.cV(this, charSequence, i, i2, i3, 3591);
    }
}
