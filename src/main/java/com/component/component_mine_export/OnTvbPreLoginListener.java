/*
 * Outcome of tvbPreLogin: the token on success, or an HTTP code and message.
 */
package com.component.component_mine_export;

/**
 * Description: 供外部调用的TVB Prelogin接口的监听
 */
public interface OnTvbPreLoginListener {

    void onTvbPreLoginSuccess(String tvbToken);

    void onTvbPreLoginFail(String httpCode, String failMsg);
}
