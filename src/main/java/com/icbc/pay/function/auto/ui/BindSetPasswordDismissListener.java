/*
 * PopupWindow dismiss listener holding a BindSetPasswordWindow; onDismiss passes this listener and
 * a fixed integer to JniLib1642059715.cV.
 */
package com.icbc.pay.function.auto.ui;

import android.widget.PopupWindow;

import com.bangcle.andJni.JniLib1642059715;

class BindSetPasswordDismissListener implements PopupWindow.OnDismissListener {
    final BindSetPasswordWindow window;

    public BindSetPasswordDismissListener(BindSetPasswordWindow window) {
        this.window = window;
    }

    @Override
    public void onDismiss() {
        JniLib1642059715.cV(this, 2951);
    }
}
