/*
 * CountDownTimerUtils finish callback that keeps the AutoPhoneActivity it belongs to and hands
 * hidehint to JniLib1642059715.cV together with this listener.
 */
package com.icbc.pay.function.auto.activity;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.auto.utils.CountDownTimerUtils;

class AutoPhoneCountDownFinishListener implements CountDownTimerUtils.finishLisenter {
    private final AutoPhoneActivity activity;

    public AutoPhoneCountDownFinishListener(AutoPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void hidehint() {
        JniLib1642059715.cV(this, 2602);
    }
}
