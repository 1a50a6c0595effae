/*
 * Builds a request body from three nested beans, outer to RequestBean to CustomerBean. A caller
 * fills a CustomerBean, sets it on a RequestBean, then sets that on the outer object, and any
 * level left unset stays null.
 */
package com.component.component_home.task.mytv;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * MyTV prelogin request body.
 */
@Keep
public class MyTVPreLoginParamModel implements Serializable {

    private RequestBean request;

    public RequestBean getRequest() {
        return request;
    }

    public void setRequest(RequestBean request) {
        this.request = request;
    }

    @Keep
    public static class RequestBean implements Serializable {

        private CustomerBean customer;

        public CustomerBean getCustomer() {
            return customer;
        }

        public void setCustomer(CustomerBean customer) {
            this.customer = customer;
        }

        @Keep
        public static class CustomerBean implements Serializable {

            /**
             * The snake_case names are kept as written, and both values are plain strings with no
             * format check here.
             */
            private String device_id;
            private String mobile_number;

            public String getDevice_id() {
                return device_id;
            }

            public void setDevice_id(String device_id) {
                this.device_id = device_id;
            }

            public String getMobile_number() {
                return mobile_number;
            }

            public void setMobile_number(String mobile_number) {
                this.mobile_number = mobile_number;
            }
        }
    }
}
