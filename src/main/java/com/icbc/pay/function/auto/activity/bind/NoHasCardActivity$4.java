/*
 * Fourth click listener of the same screen; it passes each click and the clicked view to cV with
 * integer 2763.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.view.View;

import com.bangcle.andJni.JniLib1642059715;

class NoHasCardActivity$4 implements View.OnClickListener {

    final NoHasCardActivity this$0;

    public NoHasCardActivity$4(final NoHasCardActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(View v) {
        JniLib1642059715.cV(this, v, 2763);
    }
}
