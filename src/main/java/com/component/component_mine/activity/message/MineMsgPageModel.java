/*
 * Page state for the message screen, holding the latest comment-reply result.
 */
package com.component.component_mine.activity.message;

import com.component.component_mine.activity.comment.model.CommentReplyListModel;
import com.component.module_base.page.PageModel;

public class MineMsgPageModel implements PageModel {

    /**
     * Starts as an empty model, but the view model sets it to null when the request fails, so
     * readers must check for null.
     */
    public CommentReplyListModel commentReplyListModel;

    public MineMsgPageModel() {
        commentReplyListModel = new CommentReplyListModel();
    }

    public CommentReplyListModel getCommentReplyListModel() {
        return commentReplyListModel;
    }

    public void setCommentReplyListModel(CommentReplyListModel commentReplyListModel) {
        this.commentReplyListModel = commentReplyListModel;
    }
}
