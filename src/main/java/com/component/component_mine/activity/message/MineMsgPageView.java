/*
 * Callbacks the view model uses to send push message results and comment-reply updates to the
 * screen.
 */
package com.component.component_mine.activity.message;

import com.component.component_mine_export.db.pushMsg.PushMsgModel;
import com.component.module_base.page.PageView;

import java.util.List;

public interface MineMsgPageView extends PageView {

    void onFetchPushMsgDataObserver(List<PushMsgModel> pushMsgModels);

    void onFetchCommentReplayListDataObserver();
}
