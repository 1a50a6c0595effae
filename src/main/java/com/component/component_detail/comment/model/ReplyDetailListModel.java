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
        private int totalCount;
        private int totalPage;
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

        @Keep
        public static class ReplyListBean {
            private String commentId;
            private String userId;
            private String userName;
            private String userImage;
            private String content;
            private long createTime;
            private int type;
            private String parUserId;
            private String parUserName;
            private String parUserImage;

            public String getCommentId() {
                return commentId;
            }

            public void setCommentId(String commentId) {
                this.commentId = commentId;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserImage() {
                return userImage;
            }

            public void setUserImage(String userImage) {
                this.userImage = userImage;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getParUserId() {
                return parUserId;
            }

            public void setParUserId(String parUserId) {
                this.parUserId = parUserId;
            }

            public String getParUserName() {
                return parUserName;
            }

            public void setParUserName(String parUserName) {
                this.parUserName = parUserName;
            }

            public String getParUserImage() {
                return parUserImage;
            }

            public void setParUserImage(String parUserImage) {
                this.parUserImage = parUserImage;
            }

        }

    }

}
