/*
 * Text watcher for BindActivity. beforeTextChanged and onTextChanged pass their text and offset
 * arguments to JniLib1642059715, each with its own fixed integer. afterTextChanged does nothing.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.text.Editable;
import android.text.TextWatcher;

import com.bangcle.andJni.JniLib1642059715;

/**
 * 实现text监听器
 *
 */
class BindActivity$3 implements TextWatcher {
    // Field and class names are resolved by the native library
    final BindActivity this$0;

    public BindActivity$3(BindActivity activity) {
        this$0 = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        JniLib1642059715.cV(this, s, start, count, after, 2662);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        JniLib1642059715.cV(this, s, start, before, count, 2663);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
