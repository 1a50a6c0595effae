/*
 * Watches a text field of AutoPhoneActivity. beforeTextChanged and onTextChanged pass this watcher
 * and all of their arguments to JniLib1642059715.cV, each with a different int.
 */
package com.icbc.pay.function.auto.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.bangcle.andJni.JniLib1642059715;

class AutoPhoneTextWatcher implements TextWatcher {
    private final AutoPhoneActivity activity;

    public AutoPhoneTextWatcher(AutoPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        JniLib1642059715.cV(this, s, start, count, after, 2603);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        JniLib1642059715.cV(this, s, start, before, count, 2604);
    }

    /**
     * Left empty, so any reaction to an edit comes from the two callbacks above.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }
}
