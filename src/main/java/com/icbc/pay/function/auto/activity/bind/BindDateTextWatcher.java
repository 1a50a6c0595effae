/*
 * Text watcher for BindDateActivity that passes the before-change and on-change events, with their
 * positions and counts, to JniLib1642059715.cV with the constants 2728 and 2729.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.text.Editable;
import android.text.TextWatcher;

import com.bangcle.andJni.JniLib1642059715;

class BindDateTextWatcher implements TextWatcher {
    final BindDateActivity activity;

    public BindDateTextWatcher(final BindDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        JniLib1642059715.cV(this, charSequence, i, i1, i2, 2728);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        JniLib1642059715.cV(this, charSequence, i, i1, i2, 2729);
    }

    /**
     * The body is empty, so nothing runs after an edit has been applied.
     */
    @Override
    public void afterTextChanged(Editable editable) {
    }

}
