/*
 * Holds one page of the order query answer: BaseModel's code and message, then data with totalPage
 * and the orders list. DataBean and OrdersBean are Serializable, so a page or a single row can go
 * through Java serialization as is. They declare no serialVersionUID, so Java derives one from the
 * class shape, and any change to their fields changes it. Every value is read and written through
 * plain getters and setters with no checks, and price, validTime, expireTime and the ticket fields
 * stay text, so any parsing or formatting happens in the code that reads them.
 */
package com.component.component_mine.activity.orderRecord.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of BMS order/query: one page of the user's orders and the page count. The order record
 * page also puts one row of its own (orderRecordType 1, the HMVOD movie tickets) ahead of them.
 */
@Keep
public class OrderRecordModel extends BaseModel {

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
         * Page count reported by the server; as a primitive int it reads 0 when never set.
         */
        private int totalPage;
        /**
         * Rows of this page in the order the answer lists them; null until set, so readers check
         * before iterating.
         */
        private List<OrdersBean> orders;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<OrdersBean> getOrders() {
            return orders;
        }

        public void setOrders(List<OrdersBean> orders) {
            this.orders = orders;
        }

        @Keep
        public static class OrdersBean implements Serializable {
            /**
             * 0 an order of the server, 1 the HMVOD ticket row.
             */
            private int orderRecordType;
            private String orderNo;
            private String productName;
            /**
             * In hundredths of a pataca.
             */
            private String price;
            private int payPlatform;
            /**
             * -1, 0, 1, 2, 3: the order's state (mine_order_status_*).
             */
            private int status;
            /**
             * yyyyMMddhhmmss.
             */
            private String validTime;
            /**
             * Kept as text like validTime; no format is enforced here.
             */
            private String expireTime;
            /**
             * Like the tickets and expireDate of HmvodUserInfoModel, the ticket count and its
             * expiry are kept as text rather than numbers or dates.
             */
            private String tickets;
            private String hmvodExpireDate;

            public int getOrderRecordType() {
                return orderRecordType;
            }

            public void setOrderRecordType(int orderRecordType) {
                this.orderRecordType = orderRecordType;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getPayPlatform() {
                return payPlatform;
            }

            public void setPayPlatform(int payPlatform) {
                this.payPlatform = payPlatform;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getValidTime() {
                return validTime;
            }

            public void setValidTime(String validTime) {
                this.validTime = validTime;
            }

            public String getExpireTime() {
                return expireTime;
            }

            public void setExpireTime(String expireTime) {
                this.expireTime = expireTime;
            }

            public String getTickets() {
                return tickets;
            }

            public void setTickets(String tickets) {
                this.tickets = tickets;
            }

            public String getHmvodExpireDate() {
                return hmvodExpireDate;
            }

            public void setHmvodExpireDate(String hmvodExpireDate) {
                this.hmvodExpireDate = hmvodExpireDate;
            }
        }
    }
}
