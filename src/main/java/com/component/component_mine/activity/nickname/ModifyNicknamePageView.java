/*
 * Callbacks through which the view model reports the duplicate check result and the outcome of
 * saving.
 */
package com.component.component_mine.activity.nickname;

import com.component.module_base.page.PageView;

public interface ModifyNicknamePageView extends PageView {

    void onCheckNicknameObserver(int checkResult);

    void onModifyNicknameObserver(boolean isModifySuccess);
}
