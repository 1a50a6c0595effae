/*
 * Plain data holder for a paged comment answer. The root holds one DataBean with page totals and a
 * list of CommentListBean, and each comment nests its SelectPicBean pictures and ReplyListBean
 * replies. Every class is @Keep, so the shrinker leaves class and member names as written. Each
 * accessor only reads or writes its field, with no checks, copies or defaults beyond Java's null
 * and 0.
 */
package com.component.component_detail.comment.model;

import androidx.annotation.Keep;
import com.component.component_common.BaseModel;
import android.net.Uri;
import java.util.List;

/**
 * One page of an asset's comments (COMMENT_LIST): totals, page count and the comments, each with its
 * pictures and its first replies.
 */
@Keep
public class AssetCommentListModel extends BaseModel {
    /**
     * Null until set, so callers must check it before reading totals or the list.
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
         * totalCount is a String while totalPage is an int, so only totalPage can be compared with
         * a page number directly. formatTotalCount is a second String kept separately; nothing
         * here derives one count from the other.
         */
        private String totalCount;
        private String formatTotalCount;
        /**
         * Reads 0 when unset, the same as a real zero page count.
         */
        private int totalPage;
        /**
         * Null until set. A null list and an empty one are different states here, so iterate only
         * after a null check.
         */
        private List<CommentListBean> commentList;

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public String getFormatTotalCount() {
            return formatTotalCount;
        }

        public void setFormatTotalCount(String formatTotalCount) {
            this.formatTotalCount = formatTotalCount;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<CommentListBean> commentList) {
            this.commentList = commentList;
        }

        @Keep
        public static class CommentListBean {
            private String commentId;
            private String objectId;
            private String userId;
            private String userName;
            private String userImage;
            private String content;
            /**
             * Pictures of the comment as SelectPicBean entries, the same type used for picked
             * pictures. May be null.
             */
            private List<SelectPicBean> image;
            /**
             * createTime is a long, stored as given with no unit conversion here.
             */
            private long createTime;
            /**
             * likenum and isLike are plain ints; isLike is not a boolean, so callers compare it as
             * a number, and unset reads as 0.
             */
            private int likenum;
            private int isLike;
            /**
             * replyNum is a String while replyList is a list, and nothing ties the count to the
             * list's size, so the two may differ.
             */
            private String replyNum;
            /**
             * Only the replies sent with this comment; may be null.
             */
            private List<ReplyListBean> replyList;

            public String getCommentId() {
                return commentId;
            }

            public void setCommentId(String commentId) {
                this.commentId = commentId;
            }

            public String getObjectId() {
                return objectId;
            }

            public void setObjectId(String objectId) {
                this.objectId = objectId;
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

            public List<SelectPicBean> getImage() {
                return image;
            }

            public void setImage(List<SelectPicBean> image) {
                this.image = image;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getLikenum() {
                return likenum;
            }

            public void setLikenum(int likenum) {
                this.likenum = likenum;
            }

            public int getIsLike() {
                return isLike;
            }

            public void setIsLike(int isLike) {
                this.isLike = isLike;
            }

            public String getReplyNum() {
                return replyNum;
            }

            public void setReplyNum(String replyNum) {
                this.replyNum = replyNum;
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
                /**
                 * type is a bare int with no constants defined here; its meaning is set by the
                 * code that reads it.
                 */
                private int type;
                /**
                 * The three parUser fields are stored apart from userId, userName and userImage,
                 * and nothing in this class links or checks them.
                 */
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

            @Keep
            public static class SelectPicBean {
                private String imgPath;
                private String compressBitmapFilepath;
                /**
                 * transient, so Java serialization skips it, as do serializers that honour the
                 * modifier. Only the two path Strings survive such a round trip.
                 */
                private transient Uri uri;

                public String getImgPath() {
                    return imgPath;
                }

                public void setImgPath(String imgPath) {
                    this.imgPath = imgPath;
                }

                public String getCompressBitmapFilepath() {
                    return compressBitmapFilepath;
                }

                public void setCompressBitmapFilepath(String compressBitmapFilepath) {
                    this.compressBitmapFilepath = compressBitmapFilepath;
                }

                public Uri getUri() {
                    return uri;
                }

                public void setUri(Uri uri) {
                    this.uri = uri;
                }

            }

        }

    }

}
