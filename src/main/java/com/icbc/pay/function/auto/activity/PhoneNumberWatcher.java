/*
 * Text watcher for one NoAutoPhoneActivity. The before-change and on-change callbacks pass this
 * watcher, the edit's arguments and the numbers 2622 and 2623 to JniLib1642059715.cV.
 */
package com.icbc.pay.function.auto.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.bangcle.andJni.JniLib1642059715;

class PhoneNumberWatcher implements TextWatcher {
    final NoAutoPhoneActivity activity;

    public PhoneNumberWatcher(NoAutoPhoneActivity noAutoPhoneActivity) {
        activity = noAutoPhoneActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        JniLib1642059715.cV(this, s, start, count, after, 2622);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        JniLib1642059715.cV(this, s, start, before, count, 2623);
    }

    /**
     * Does nothing; only the two callbacks above forward the change.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }
}
