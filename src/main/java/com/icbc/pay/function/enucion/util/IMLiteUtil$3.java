/*
 * Loader callback for the outer IMLiteUtil. The success data, or the failure code with its
 * message, goes to JniLib1642059715.cV together with this object, each with its own integer.
 */
package com.icbc.pay.function.enucion.util;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

class IMLiteUtil$3 implements BaseLoader.Listener {
    final /* synthetic */ IMLiteUtil this$0;

    IMLiteUtil$3(IMLiteUtil this$0) {
        this.this$0 = this$0;
    }

    public void onSuccess(String data) {
        JniLib1642059715.cV(this, data, 3236);
    }

    public void onFailure(int code, String msg) {
        JniLib1642059715.cV(this, code, msg, 3235);
    }
}
