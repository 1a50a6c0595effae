/*
 * Callbacks the parental-lock page receives: countdown ticks, SMS check result, password-set
 * result and verification-code fetch steps.
 */
package com.component.component_mine.activity.lock;

import com.component.component_common.BaseModel;
import com.component.module_base.page.PageView;

public interface SetParentalLockPageView extends PageView {

    void onTimeCountdownObserver(long offset);

    void onCheckSmsCodeObserver(BaseModel model);

    void onSetControlPasswordObserver(int code);

    void onGetPicCodeObserver();

    void onFetchSMSCodeObserver();
}
