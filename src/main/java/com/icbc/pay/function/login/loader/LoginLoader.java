/*
 * BaseLoader subclass with three requests: login with a token, sign-out, and parameter query. Each
 * passes itself, its arguments and a fixed integer to JniLib1642059715.cV, and each takes a
 * BaseLoader.Listener for the outcome.
 */
package com.icbc.pay.function.login.loader;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

public class LoginLoader extends BaseLoader {

    /**
     * 登录用户
     */
    public void toLogin(String token, BaseLoader.Listener listener) {
        JniLib1642059715.cV(this, token, listener, 3262);
    }

    /**
     * 退出用户
     */
    public void signOut(BaseLoader.Listener listener) {
        JniLib1642059715.cV(this, listener, 3261);
    }

    /**
     * 获取参数
     */
    public void toQueryParam(BaseLoader.Listener listener) {
        JniLib1642059715.cV(this, listener, 3263);
    }
}
