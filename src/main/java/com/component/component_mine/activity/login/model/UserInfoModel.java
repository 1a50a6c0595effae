/*
 * Holds the login answer: BaseModel's code and message plus data, a DataBean of user fields that
 * carries a list of LangsBean entries. DataBean and LangsBean are both Serializable with a fixed
 * serialVersionUID of 1, so a copy stored by Java serialization still loads after fields are added
 * or removed, as long as the types of the kept fields stay the same. LangsBean has to stay
 * Serializable, or writing a DataBean whose langs list has entries fails. The getters and setters
 * do no checks.
 */
package com.component.component_mine.activity.login.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of user/ctmlogin/login; DataBean is cached under "userInfo", so it stays Serializable.
 */
@Keep
public class UserInfoModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean implements Serializable {
        /**
         * Fixed at 1 so that adding a field does not make copies already stored unreadable;
         * changing it makes every stored copy fail to load.
         */
        private static final long serialVersionUID = 1L;
        private String userId;
        private String userToken;
        private String accountId;
        private String imgPrefix;
        private String image;
        private String duCode;
        private String email;
        /**
         * Null until set; every element is serialized along with the DataBean, which is why
         * LangsBean is Serializable too.
         */
        private List<LangsBean> langs;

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

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getImgPrefix() {
            return imgPrefix;
        }

        public void setImgPrefix(String imgPrefix) {
            this.imgPrefix = imgPrefix;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDuCode() {
            return duCode;
        }

        public void setDuCode(String duCode) {
            this.duCode = duCode;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public List<LangsBean> getLangs() {
            return langs;
        }

        public void setLangs(List<LangsBean> langs) {
            this.langs = langs;
        }

        @Keep
        public static class LangsBean implements Serializable {
            /**
             * Same fixed version number as DataBean, for the same reason.
             */
            private static final long serialVersionUID = 1L;
            private String name;
            private String localz;
            private String address;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLocalz() {
                return localz;
            }

            public void setLocalz(String localz) {
                this.localz = localz;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
