/*
 * Builds the request body by nesting: a caller fills a CustomerBean, puts it in a RequestBean and
 * sets that on the model, so the serialized JSON gets the request and customer levels shown in the
 * class comment.
 */
package com.component.component_mine.activity.email.model;

import androidx.annotation.Keep;

/**
 * JSON body of the TVB pre-login request: {"request":{"customer":{email_address, mobile_no, lifetime_id, partner_info}}}.
 */
@Keep
public class TvbPreLoginParamModel {
    /**
     * No constructor fills this, so building a body always takes the three setters, at each level.
     */
    private RequestBean request;

    public RequestBean getRequest() {
        return request;
    }

    public void setRequest(RequestBean request) {
        this.request = request;
    }

    @Keep
    public static class RequestBean {
        private CustomerBean customer;

        public CustomerBean getCustomer() {
            return customer;
        }

        public void setCustomer(CustomerBean customer) {
            this.customer = customer;
        }

        @Keep
        public static class CustomerBean {
            /**
             * The four fields keep the snake_case of the JSON keys, and their getters and setters
             * follow it; keep the field names spelled as those keys.
             */
            private String email_address;
            private String mobile_no;
            private String lifetime_id;
            private String partner_info;

            public String getEmail_address() {
                return email_address;
            }

            public void setEmail_address(String email_address) {
                this.email_address = email_address;
            }

            public String getMobile_no() {
                return mobile_no;
            }

            public void setMobile_no(String mobile_no) {
                this.mobile_no = mobile_no;
            }

            public String getLifetime_id() {
                return lifetime_id;
            }

            public void setLifetime_id(String lifetime_id) {
                this.lifetime_id = lifetime_id;
            }

            public String getPartner_info() {
                return partner_info;
            }

            public void setPartner_info(String partner_info) {
                this.partner_info = partner_info;
            }
        }
    }
}
