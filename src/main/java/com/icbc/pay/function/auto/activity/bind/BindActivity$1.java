package com.icbc.pay.function.auto.activity.bind;

import android.view.View;

import com.bangcle.andJni.JniLib1642059715;

/**
 * 按钮监听
 */
class BindActivity$1 implements View.OnClickListener {
    // Field and class names are resolved by the native library
    final BindActivity this$0;

    /**
     * Holds the owning activity. The click itself is handled by the native library.
     */
    public BindActivity$1(BindActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onClick(View v) {
        JniLib1642059715.cV(this, v, 2660);
    }
}
