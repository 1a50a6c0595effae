/*
 * Holds the latest received-likes response for the like page; the view model replaces it after
 * each fetch, with null on failure, and the activity reads it.
 */
package com.component.component_mine.activity.like;

import com.component.component_mine.activity.like.model.CommentLikeModel;
import com.component.module_base.page.PageModel;

public class MineLikePageModel implements PageModel {
    public CommentLikeModel commentLikeModel = new CommentLikeModel();

    public CommentLikeModel getCommentLikeModel() {
        return commentLikeModel;
    }

    public void setCommentLikeModel(CommentLikeModel commentLikeModel) {
        this.commentLikeModel = commentLikeModel;
    }
}
