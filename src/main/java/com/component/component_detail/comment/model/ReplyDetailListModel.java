/*
 * Plain data holder for a page of replies: one DataBean with counts and a list of reply beans, all
 * @Keep so the shrinker leaves their names as written.
 */
package com.component.component_detail.comment.model;

import androidx.annotation.Keep;
import com.component.component_common.BaseModel;
import java.util.List;

/**
 * One page of the replies to a comment (COMMENT_REPLY_LIST).
 */
@Keep
public class ReplyDetailListModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean {
        /**
         * totalCount here is an int, while the comment-list answer holds its count as a String.
         */
        private int totalCount;
        private int totalPage;
        /**
         * Holds this file's ReplyListBean subtype, so a plain comment-list reply bean cannot be
         * added without conversion. Null until set.
         */
        private List<ReplyListBean> replyList;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        public void setReplyList(List<ReplyListBean> replyList) {
            this.replyList = replyList;
        }

        /** The same reply bean as a comment list's. */
        @Keep
        public static class ReplyListBean extends AssetCommentListModel.DataBean.CommentListBean.ReplyListBean {
        }

    }

}
