/*
 * Third login callback in this package. It hands success, or the failure code and message, to
 * JniLib1642059715.cV along with this listener and a separate fixed int for each case.
 */
package com.icbc.pay.function.auto;

import android.app.Activity;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.login.LoginHelper;

/**
 * 业务处理流程监听器
 */

final class ThirdLoginListener implements LoginHelper.LoginListener {

    /**
     * Activity supplied at construction and fixed for the life of this listener.
     */
    private final Activity activity;

    public ThirdLoginListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * 登录成功
     */
    @Override
    public void success() {
        JniLib1642059715.cV(this, 2564);
    }

    /**
     * 登录失败
     */
    @Override
    public void failure(String code, String msg) {
        JniLib1642059715.cV(this, code, msg, 2563);
    }
}
