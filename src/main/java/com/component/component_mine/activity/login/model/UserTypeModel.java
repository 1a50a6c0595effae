/*
 * Holds the customer check answer: BaseModel's code and message plus data, whose netType is a
 * primitive int. An int field that is never set reads 0.
 */
package com.component.component_mine.activity.login.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

/**
 * Answer of user/ctmlogin/checkCustomerReq: data.netType is one of MineUserNetType.
 */
@Keep
public class UserTypeModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean {
        private int netType;

        public int getNetType() {
            return netType;
        }

        public void setNetType(int netType) {
            this.netType = netType;
        }
    }
}
