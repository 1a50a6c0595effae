package com.icbc.pay.function.auto.activity.bind;

import android.view.View;

import com.bangcle.andJni.JniLib1642059715;

/**
 * 监听点击事件
 */
class BindActivity$2 implements View.OnClickListener {
    // Field and class names are resolved by the native library
    final BindActivity this$0;

    /**
     * Holds the owning activity. The click itself is handled by the native library.
     */
    public BindActivity$2(BindActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onClick(View v) {
        JniLib1642059715.cV(this, v, 2661);
    }
}
