/*
 * Holds the parsed 5G check answer, with the status envelope inherited from BaseModel.
 */
package com.component.component_common.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

/**
 * Answer of BMS pay/public/checkFiveGUser: data.userStatus 1 = a 5G user, 0 = not.
 */
@Keep
public class CheckUserIs5GModel extends BaseModel {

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
         * An int defaults to 0, so an answer without userStatus reads as "not a 5G user". The data
         * field stays null unless it is set.
         */
        private int userStatus;

        public int getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(int userStatus) {
            this.userStatus = userStatus;
        }
    }
}
