/*
 * Callbacks the like page view model uses to report a finished fetch and a successful clear.
 */
package com.component.component_mine.activity.like;

import com.component.module_base.page.PageView;

public interface MineLikePageView extends PageView {

    void onFetchCommentLikeDataObserver();

    void onClearCommentLikeDataSuccess();
}
