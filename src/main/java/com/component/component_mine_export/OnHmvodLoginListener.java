/*
 * Outcome of hmvodLogin: success, or an HTTP code and failure message.
 */
package com.component.component_mine_export;

/**
 * Description: 供外部调用的Hmvod接口的监听
 */
public interface OnHmvodLoginListener {

    void onHmvodLoginSuccess();

    void onHmvodLoginFail(String httpCode, String failMsg);
}
