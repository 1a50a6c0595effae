/*
 * Checkbox listener that holds a BindDateActivity reference and passes each button and its new
 * checked state, with the constant 2727, to JniLib1642059715.cV.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.widget.CompoundButton;

import com.bangcle.andJni.JniLib1642059715;

class BindDateCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final BindDateActivity activity;

    public BindDateCheckedListener(final BindDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        JniLib1642059715.cV(this, compoundButton, b, 2727);
    }

}
