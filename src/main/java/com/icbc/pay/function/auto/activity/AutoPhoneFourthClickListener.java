/*
 * Fourth click handler for AutoPhoneActivity; each click hands this handler and the tapped view to
 * JniLib1642059715.cV with its own int.
 */
package com.icbc.pay.function.auto.activity;

import android.view.View;

import com.bangcle.andJni.JniLib1642059715;

class AutoPhoneFourthClickListener implements View.OnClickListener {
    private final AutoPhoneActivity activity;

    public AutoPhoneFourthClickListener(AutoPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        JniLib1642059715.cV(this, view, 2601);
    }
}
