/*
 * Models the paged answer of likes received. The data wrapper's DataBean carries the totals and a
 * list of LikeMsgListBean items, each with user fields, the content, parType, four object fields
 * and a creation time. It matches the shape of CommentReplyListModel, except that the list is
 * named likeMsgList and its items have no parContent or rootUserName.
 */
package com.component.component_mine.activity.like.model;

import androidx.annotation.Keep;
import com.component.component_common.BaseModel;
import java.util.List;

/**
 * Comment service answer for the likes a user's comments received (paged).
 */
@Keep
public class CommentLikeModel extends BaseModel {
    /**
     * Null when the answer lacks data, so check it before reading the totals or the list.
     */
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
         * Ints that read 0 when absent, so an answer with no totals looks the same as one with
         * zero likes.
         */
        private int totalCount;
        private int totalPage;
        /**
         * Null when the key is absent and empty for an empty array; handle both before showing the
         * list.
         */
        private List<LikeMsgListBean> likeMsgList;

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

        public List<LikeMsgListBean> getLikeMsgList() {
            return likeMsgList;
        }

        public void setLikeMsgList(List<LikeMsgListBean> likeMsgList) {
            this.likeMsgList = likeMsgList;
        }

        @Keep
        public static class LikeMsgListBean {
            /**
             * A string id, so compare it with equals, not ==.
             */
            private String commentId;
            private String userId;
            private String userName;
            private String userImage;
            private String content;
            /**
             * parType is an int code that is 0 when absent; its values are not defined in this
             * class.
             */
            private int parType;
            private String objectId;
            private String objectName;
            /**
             * Stays 0 when absent, the same as an objectType of 0 that was actually sent.
             */
            private int objectType;
            private String objectLayout;
            /**
             * A long, so millisecond-sized values past 2147483647 fit without overflow; the unit
             * is not fixed here.
             */
            private long createTime;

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

            public int getParType() {
                return parType;
            }

            public void setParType(int parType) {
                this.parType = parType;
            }

            public String getObjectId() {
                return objectId;
            }

            public void setObjectId(String objectId) {
                this.objectId = objectId;
            }

            public String getObjectName() {
                return objectName;
            }

            public void setObjectName(String objectName) {
                this.objectName = objectName;
            }

            public int getObjectType() {
                return objectType;
            }

            public void setObjectType(int objectType) {
                this.objectType = objectType;
            }

            public String getObjectLayout() {
                return objectLayout;
            }

            public void setObjectLayout(String objectLayout) {
                this.objectLayout = objectLayout;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }
        }
    }
}
