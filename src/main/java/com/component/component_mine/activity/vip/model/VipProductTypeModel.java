package com.component.component_mine.activity.vip.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of BMS busi/selOrderOrigin: the order origins (product types) the user may buy, one tab
 * each in the VIP centre. An origin travels to its page as a Serializable argument.
 */
@Keep
public class VipProductTypeModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean implements Serializable {

        private List<OriginsBean> origins;

        public List<OriginsBean> getOrigins() {
            return origins;
        }

        public void setOrigins(List<OriginsBean> origins) {
            this.origins = origins;
        }

        @Keep
        public static class OriginsBean implements Serializable {
            /**
             * The order origin: 14 HMVOD, 15 TVB, 16 Mango, 17 VIP, 19 live, ...
             */
            private int origin;
            /**
             * The tab title.
             */
            private String serviceTitle;

            public int getOrigin() {
                return origin;
            }

            public void setOrigin(int origin) {
                this.origin = origin;
            }

            public String getServiceTitle() {
                return serviceTitle;
            }

            public void setServiceTitle(String serviceTitle) {
                this.serviceTitle = serviceTitle;
            }
        }
    }
}
