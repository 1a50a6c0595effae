/*
 * Holds the last reply-list response for the comment screen. It starts as an empty
 * CommentReplyListModel and is set to null when a request fails, so readers check for null.
 */
package com.component.component_mine.activity.comment;

import com.component.component_mine.activity.comment.model.CommentReplyListModel;
import com.component.module_base.page.PageModel;

public class MineCommentPageModel implements PageModel {

    public CommentReplyListModel commentReplyListModel = new CommentReplyListModel();

    public CommentReplyListModel getCommentReplyListModel() {
        return commentReplyListModel;
    }

    public void setCommentReplyListModel(CommentReplyListModel commentReplyListModel) {
        this.commentReplyListModel = commentReplyListModel;
    }
}
