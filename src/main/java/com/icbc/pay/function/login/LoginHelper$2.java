/*
 * Loader callback that keeps the outer LoginHelper and the caller's LoginListener. The success
 * payload, or the failure code with its message, is passed with this object to
 * JniLib1642059715.cV, each with its own integer.
 */
package com.icbc.pay.function.login;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

class LoginHelper$2 implements BaseLoader.Listener {
    final /* synthetic */ LoginHelper this$0;
    final /* synthetic */ LoginHelper.LoginListener val$listener;

    LoginHelper$2(LoginHelper this$0, LoginHelper.LoginListener loginListener) {
        this.this$0 = this$0;
        this.val$listener = loginListener;
    }

    public void onSuccess(String data) {
        JniLib1642059715.cV(this, data, 3251);
    }

    public void onFailure(int code, String msg) {
        JniLib1642059715.cV(this, code, msg, 3250);
    }
}
