/*
 * An ARouter provider that callers get through
 * DetailActivityServiceManager.getDetailActivityService. It opens the comment input dialog and
 * dismisses the floating window.
 */
package com.component.component_detail_export;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IDetailActivityService extends IProvider {
    public void showCommentInputDialog(Activity activity, FragmentManager fragmentManager, String programId, String programName, String programType, String rootReplyId, String replyId, String parUserId, int commentType);

    public void dismissFloatWindow();
}
