/*
 * Popup dismiss listener that holds a BindDateActivity reference and passes each dismissal, with
 * the constant 2719, to JniLib1642059715.cV.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.widget.PopupWindow;

import com.bangcle.andJni.JniLib1642059715;

class BindDateDismissListener implements PopupWindow.OnDismissListener{
    final BindDateActivity activity;

    public BindDateDismissListener(final BindDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        JniLib1642059715.cV(this, 2719);
    }

}
