/*
 * Second AutoPrenster listener, holding the presenter in this$0 and forwarding each callback's
 * arguments with its own number.
 */
package com.icbc.pay.function.auto.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

class AutoPrenster$2 implements BaseLoader.Listener {
    final AutoPrenster this$0;

    public AutoPrenster$2(AutoPrenster presenter) {
        this$0 = presenter;
    }

    @Override
    public void onSuccess(String response) {
        JniLib1642059715.cV(this, response, 2871);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // Failure takes 2870, one below the success number 2871.
        JniLib1642059715.cV(this, errorCode, msg, 2870);
    }
}
