/*
 * A mutable bean whose top level holds a code, a message and an info object. Info groups the
 * user's id, token, name, avatar and phone with a list of HistoryModel records, so one callback
 * shape can carry either profile or history data. Every field stays null until a setter fills it.
 */
package com.component.component_mine.activity.web.model;

import androidx.annotation.Keep;
import com.component.component_mine_export.db.history.HistoryModel;
import java.util.List;

/**
 * JSON handed back to the web page's JS callbacks: code, message and info.
 */
@Keep
public class WebCallbackBean {
    private String code;
    private String message;
    /**
     * Null unless set, so a reply with only a code and message leaves it empty.
     */
    private InfoBean info;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Both profile strings and history records live here; a given reply may fill only the part it
     * needs.
     */
    @Keep
    public static class InfoBean {
        private String userId;
        private String userToken;
        private String userName;
        private String userHeadImg;
        private String userTel;
        /**
         * The list reference is stored as given; later changes to the caller's list show up here.
         */
        private List<HistoryModel> data;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserToken() {
            return userToken;
        }

        public void setUserToken(String userToken) {
            this.userToken = userToken;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public void setUserHeadImg(String userHeadImg) {
            this.userHeadImg = userHeadImg;
        }

        public String getUserTel() {
            return userTel;
        }

        public void setUserTel(String userTel) {
            this.userTel = userTel;
        }

        public List<HistoryModel> getData() {
            return data;
        }

        public void setData(List<HistoryModel> data) {
            this.data = data;
        }
    }
}
