/*
 * Callbacks LoginActivity implements; except the countdown tick, they carry no data, so
 * LoginActivity reads results from LoginPageModel.
 */
package com.component.component_mine.activity.login;

import com.component.module_base.page.PageView;

public interface LoginPageView extends PageView {
    void onGetPicCodeObserver();

    void onGetSMSCodeObserver();

    void onTimeCountdownObserver(long timeLeft);

    void onCheckSmsCodeObserver();
}
