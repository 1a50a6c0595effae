/*
 * Receives the outcome of IM initialisation for the outer IMLiteUtil. Success, failure and error
 * each pass this listener and their message string to JniLib1642059715.cV, each with its own
 * integer.
 */
package com.icbc.pay.function.enucion.util;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.oisc.listener.InitListener;

/**
 * 初始化IM
 */
class IMLiteUtil$2 implements InitListener {
    final /* synthetic */ IMLiteUtil this$0;

    IMLiteUtil$2(IMLiteUtil this$0) {
        this.this$0 = this$0;
    }

    public void onSuccess(String msg) {
        JniLib1642059715.cV(this, msg, 3234);
    }

    @Override
    public void onFailed(String s) {
        JniLib1642059715.cV(this, s, 3233);
    }

    public void onError(String error) {
        JniLib1642059715.cV(this, error, 3232);
    }
}
