/*
 * Click listener that keeps its owning card-list screen and passes each click, with the clicked
 * view, to JniLib1642059715.cV.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.view.View;

import com.bangcle.andJni.JniLib1642059715;

class CardListActivity$1 implements View.OnClickListener {

    final CardListActivity this$0;

    public CardListActivity$1(final CardListActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(View v) {
        JniLib1642059715.cV(this, v, 2741);
    }
}
