/*
 * Checkbox listener tied to the bind activity. Each toggle passes this listener, the toggled
 * button and its new checked state to the native library.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.widget.CompoundButton;

import com.bangcle.andJni.JniLib1642059715;

class BindAuthActivity$2 implements CompoundButton.OnCheckedChangeListener {
    final BindAuthActivity this$0;
    public BindAuthActivity$2(BindAuthActivity activity) {
        this.this$0=activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        JniLib1642059715.cV(this, buttonView, isChecked, 2683);
    }
}
