/*
 * Listener bound to a PwdAuthActivity for the end of a countdown; its one callback, hidehint,
 * passes itself with the value 3589 to JniLib1642059715.cV and does nothing else here.
 */
package com.icbc.pay.function.repassword;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.auto.utils.CountDownTimerUtils;

class PwdAuthActivity$11 implements CountDownTimerUtils.finishLisenter {
    final PwdAuthActivity this$0;

    public PwdAuthActivity$11(PwdAuthActivity pwdAuthActivity) {
        this.this$0 = pwdAuthActivity;
    }

    @Override
    public void hidehint() {
        JniLib1642059715.cV(this, 3589);
    }
}
