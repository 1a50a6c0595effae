/*
 * Second click listener of the card-detail screen; it passes each click and the clicked view to cV
 * with its own integer.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.view.View;

import com.bangcle.andJni.JniLib1642059715;

class CardMessActivity$2 implements View.OnClickListener {
    final CardMessActivity this$0;

    public CardMessActivity$2(final CardMessActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(View v) {
        JniLib1642059715.cV(this, v, 2754);
    }
}
