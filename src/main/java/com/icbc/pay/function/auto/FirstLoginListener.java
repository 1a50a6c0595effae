/*
 * Login callback that passes each outcome to JniLib1642059715.cV, handing it this listener, the
 * failure code and message when there are any, and a fixed int that differs between success and
 * failure.
 */
package com.icbc.pay.function.auto;

import android.app.Activity;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.login.LoginHelper;

/**
 * 业务处理流程监听器
 */

final class FirstLoginListener implements LoginHelper.LoginListener {

    /**
     * Activity given by the creator and fixed for the life of this listener.
     */
    private final Activity activity;

    public FirstLoginListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * 登录成功
     */
    @Override
    public void success() {
        JniLib1642059715.cV(this, 2556);
    }

    /**
     * 登录失败
     */
    @Override
    public void failure(String code, String msg) {
        JniLib1642059715.cV(this, code, msg, 2555);
    }
}
