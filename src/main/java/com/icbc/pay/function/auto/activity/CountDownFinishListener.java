/*
 * Receives the countdown timer's hidehint callback for one NoAutoPhoneActivity and passes this
 * listener, with the number 2619, to JniLib1642059715.cV.
 */
package com.icbc.pay.function.auto.activity;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.auto.utils.CountDownTimerUtils;

class CountDownFinishListener implements CountDownTimerUtils.finishLisenter {
    final NoAutoPhoneActivity activity;

    public CountDownFinishListener(NoAutoPhoneActivity noAutoPhoneActivity) {
        activity = noAutoPhoneActivity;
    }

    @Override
    public void hidehint() {
        JniLib1642059715.cV(this, 2619);
    }
}
