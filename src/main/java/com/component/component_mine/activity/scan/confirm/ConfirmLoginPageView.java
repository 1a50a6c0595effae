/*
 * Callback the view model invokes once a confirm-login request finishes, whether it succeeded or
 * failed.
 */
package com.component.component_mine.activity.scan.confirm;

import com.component.module_base.page.PageView;

public interface ConfirmLoginPageView extends PageView {

    void onScanConfirmLoginObserver();
}
