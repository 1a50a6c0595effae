/*
 * Lets other modules open this module's comment input dialog through a service registered under an
 * ARouter path. showCommentInputDialog converts the caller's integer comment type into a
 * CommentContentInputDialogHelper COMMENT_TYPE ordinal, then builds, creates and shows the dialog
 * in one chain.
 */
package com.component.component_detail.impl;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_detail.R;
import com.component.component_detail.comment.helper.CommentContentInputDialogHelper;
import com.component.component_detail_export.IDetailActivityService;

/**
 * 详情页对外服务实现类
 */
@Route(path = "/detail/DetailActivityService")
public class DetailServiceImpl implements IDetailActivityService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void showCommentInputDialog(Activity activity, FragmentManager fm, String programId, String programName, String programType, String rootReplyId, String replyId, String parUserId, int commentType) {
        // Mapping: 1 gives COMMENT_TYPE_TO_OTHER_COMMENT, 2 gives COMMENT_TYPE_TO_OTHER_REPLY, and
        // any other value, 0 included, gives COMMENT_TYPE_TO_OTHER_COMMENT_DETAIL. The helper
        // receives the enum's ordinal, not the caller's number, so reordering the enum constants
        // changes the value passed.
        int type = 0;
        switch (commentType) {
            case 1:
                // 评论——其它
                type = CommentContentInputDialogHelper.COMMENT_TYPE.COMMENT_TYPE_TO_OTHER_COMMENT.ordinal();
                break;
            case 2:
                // 回复——其它
                type = CommentContentInputDialogHelper.COMMENT_TYPE.COMMENT_TYPE_TO_OTHER_REPLY.ordinal();
                break;
            default:
                type = CommentContentInputDialogHelper.COMMENT_TYPE.COMMENT_TYPE_TO_OTHER_COMMENT_DETAIL.ordinal();
                break;
        }
        // rootReplyId goes to setRootId, replyId to setParentId, and the program fields become the
        // asset id, name and type.
        CommentContentInputDialogHelper.builder(R.layout.layout_detail_dialog_input_comment_content)
                .setFragmentManager(fm)
                .setCommentType(type)
                .setAssetId(programId)
                .setAssetName(programName)
                .setAssetType(programType)
                .setRootId(rootReplyId)
                .setParentId(replyId)
                .setParUserId(parUserId)
                .build(activity)
                .createInputDialog()
                .showInputDialog();
    }

    @Override
    public void dismissFloatWindow() {
    }
}
