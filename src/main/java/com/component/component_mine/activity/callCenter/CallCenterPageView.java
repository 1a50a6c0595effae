/*
 * Callback for the feedback screen, told whether the mail was sent.
 */
package com.component.component_mine.activity.callCenter;

import com.component.module_base.page.PageView;

public interface CallCenterPageView extends PageView {
    void onSendMailResultObserver(boolean isSuccess);
}
