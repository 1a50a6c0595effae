package com.component.component_detail.live.model;

import androidx.annotation.Keep;
import com.component.component_common.BaseModel;

/**
 * Answer of BMS user/ctmlogin/checkCustomerReq: the customer's network type (netType), which picks
 * the product list offered.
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
