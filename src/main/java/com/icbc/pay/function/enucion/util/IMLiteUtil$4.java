/*
 * Timer task for the outer IMLiteUtil whose run passes only itself and a fixed integer to
 * JniLib1642059715.cV.
 */
package com.icbc.pay.function.enucion.util;

import com.bangcle.andJni.JniLib1642059715;

import java.util.TimerTask;

class IMLiteUtil$4 extends TimerTask {
    final /* synthetic */ IMLiteUtil this$0;

    IMLiteUtil$4(IMLiteUtil this$0) {
        this.this$0 = this$0;
    }

    public void run() {
        JniLib1642059715.cV(this, 3237);
    }
}
