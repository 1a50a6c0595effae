/*
 * Text watcher tied to the bind activity. Before-change and on-change events go to the native
 * library with different integers, together with the text and the change range.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.text.Editable;
import android.text.TextWatcher;

import com.bangcle.andJni.JniLib1642059715;

class BindAuthActivity$7 implements TextWatcher {
    final BindAuthActivity this$0;
    public BindAuthActivity$7(BindAuthActivity activity) {
        this.this$0=activity;
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        JniLib1642059715.cV(this, s, start, before, count, 2689);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        JniLib1642059715.cV(this, s, start, count, after, 2688);
    }

    /**
     * Left empty, so edits are seen only through the two callbacks above.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }
}
