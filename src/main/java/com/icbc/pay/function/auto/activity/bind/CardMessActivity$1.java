/*
 * Click listener that keeps its owning card-detail screen and passes each click, with the clicked
 * view, to JniLib1642059715.cV.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.view.View;

import com.bangcle.andJni.JniLib1642059715;

class CardMessActivity$1 implements View.OnClickListener {
    final CardMessActivity this$0;

    public CardMessActivity$1(final CardMessActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(View v) {
        JniLib1642059715.cV(this, v, 2753);
    }
}
