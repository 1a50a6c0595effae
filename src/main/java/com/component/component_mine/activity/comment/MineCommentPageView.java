/*
 * Callbacks the comment view model uses to tell the screen that a fetch finished or that clearing
 * succeeded.
 */
package com.component.component_mine.activity.comment;

import com.component.module_base.page.PageView;

public interface MineCommentPageView extends PageView {

    void onFetchCommentReplayListDataObserver();

    void onClearCommentReplyDataSuccess();

}
