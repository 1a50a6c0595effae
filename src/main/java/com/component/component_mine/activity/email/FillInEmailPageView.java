/*
 * The callbacks the email page's view model uses to report each step back to the activity, from
 * captcha and countdown results to the final save outcome.
 */
package com.component.component_mine.activity.email;

import com.component.component_common.BaseModel;
import com.component.module_base.page.PageView;

public interface FillInEmailPageView extends PageView {

    void onGetPicCodeObserver();

    void onFetchSMSCodeObserver();

    void onCheckSmsCodeObserver(BaseModel result);

    /**
     * Receives the remaining count; the activity treats zero or below as finished.
     */
    void onTimeCountdownObserver(long countdownTimer);

    void onTvbPreLoginSuccessObserver(String ctm_token);

    void onTvbPreLoginFailureObserver(String code,String msg);

    void onPostUserEmailObserver(boolean result, String emailAddress, String emailResult);


}
