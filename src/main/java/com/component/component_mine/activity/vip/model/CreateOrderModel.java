/*
 * Extends BaseModel with a data object that holds the transaction id and creation time; DataBean's
 * toString prints both quoted, as DataBean{transactionId='T1', createTime='…'} for a transaction
 * id of T1.
 */
package com.component.component_mine.activity.vip.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

/**
 * Answer of BMS order/create: the new order's transaction id, which the payment steps send on.
 */
@Keep
public class CreateOrderModel extends BaseModel {

    /**
     * Null unless set, so getData().getTransactionId() needs a null check.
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
         * The creation time is kept as the received string and never parsed here.
         */
        private String transactionId;
        private String createTime;

        public String getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "transactionId='" + transactionId + '\'' +
                    ", createTime='" + createTime + '\'' +
                    '}';
        }
    }
}
