package com.component.component_detail.model;

import androidx.annotation.Keep;
import com.component.component_common.BaseModel;

/**
 * Answer of the UDS collection requests (account, collect, del): whether the signed-in user has the
 * item collected (resultNum) and how many users collected it.
 */
@Keep
public class NetCollectModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean {
        private boolean resultNum;
        private int collectUsers;

        public boolean isResultNum() {
            return resultNum;
        }

        public void setResultNum(boolean resultNum) {
            this.resultNum = resultNum;
        }

        public int getCollectUsers() {
            return collectUsers;
        }

        public void setCollectUsers(int collectUsers) {
            this.collectUsers = collectUsers;
        }

    }

}
