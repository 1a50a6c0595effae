/*
 * Click listener that keeps its owning screen and passes each click, with the clicked view, to
 * JniLib1642059715.cV with integer 2760.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.view.View;

import com.bangcle.andJni.JniLib1642059715;

class NoHasCardActivity$1 implements View.OnClickListener {

    final NoHasCardActivity this$0;

    public NoHasCardActivity$1(final NoHasCardActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(View v) {
        JniLib1642059715.cV(this, v, 2760);
    }
}
