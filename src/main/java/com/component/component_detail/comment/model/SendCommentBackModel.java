package com.component.component_detail.comment.model;

import androidx.annotation.Keep;
import com.component.component_common.BaseModel;

/**
 * Answer of COMMENT_SEND: the new comment's id; the sender fills in the text, type (1 asset comment,
 * 2 reply, 3 reply to a reply) and where it was written (1 list, 2 reply dialog).
 */
@Keep
public class SendCommentBackModel extends BaseModel {
    private SendBackData data;

    public SendBackData getData() {
        return data;
    }

    public void setData(SendBackData data) {
        this.data = data;
    }

    @Keep
    public static class SendBackData {
        private long commentId;
        private String inputContent;
        private int type;
        private int where;

        public long getCommentId() {
            return commentId;
        }

        public void setCommentId(long commentId) {
            this.commentId = commentId;
        }

        public String getInputContent() {
            return inputContent;
        }

        public void setInputContent(String inputContent) {
            this.inputContent = inputContent;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getWhere() {
            return where;
        }

        public void setWhere(int where) {
            this.where = where;
        }

    }

}
