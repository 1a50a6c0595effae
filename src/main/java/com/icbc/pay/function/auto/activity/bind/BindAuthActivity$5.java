/*
 * Click listener holding the bind activity. Each click hands this listener and the clicked view to
 * the native library.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.view.View;

import com.bangcle.andJni.JniLib1642059715;

class BindAuthActivity$5 implements View.OnClickListener {
    final BindAuthActivity this$0;
    public BindAuthActivity$5(BindAuthActivity activity) {
        this.this$0=activity;
    }

    @Override
    public void onClick(View view) {
        JniLib1642059715.cV(this, view, 2686);
    }
}
