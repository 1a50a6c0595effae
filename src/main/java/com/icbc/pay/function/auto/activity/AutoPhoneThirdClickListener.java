/*
 * Third click handler for one AutoPhoneActivity; each click passes this handler and the clicked
 * view to JniLib1642059715.cV.
 */
package com.icbc.pay.function.auto.activity;

import android.view.View;

import com.bangcle.andJni.JniLib1642059715;

class AutoPhoneThirdClickListener implements View.OnClickListener {
    private final AutoPhoneActivity activity;

    public AutoPhoneThirdClickListener(AutoPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        JniLib1642059715.cV(this, v, 2600);
    }
}
