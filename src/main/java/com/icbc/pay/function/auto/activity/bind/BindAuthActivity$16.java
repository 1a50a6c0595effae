/*
 * Popup dismiss listener for the bind activity. Its onDismiss passes only this listener and a
 * fixed integer to the native library.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.widget.PopupWindow;

import com.bangcle.andJni.JniLib1642059715;

class BindAuthActivity$16 implements PopupWindow.OnDismissListener {
    /**
     * Owning activity, set once in the constructor.
     */
    final BindAuthActivity this$0;
    public BindAuthActivity$16(BindAuthActivity activity) {
        this.this$0=activity;
    }

    @Override
    public void onDismiss() {
        JniLib1642059715.cV(this, 2681);
    }
}
