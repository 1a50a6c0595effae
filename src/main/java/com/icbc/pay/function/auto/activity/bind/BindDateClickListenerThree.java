/*
 * Click listener that holds a BindDateActivity reference and passes each clicked view, with the
 * constant 2726, to JniLib1642059715.cV.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.view.View;

import com.bangcle.andJni.JniLib1642059715;

class BindDateClickListenerThree implements View.OnClickListener{
    final BindDateActivity activity;

    public BindDateClickListenerThree(final BindDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        JniLib1642059715.cV(this, view, 2726);
    }

}
