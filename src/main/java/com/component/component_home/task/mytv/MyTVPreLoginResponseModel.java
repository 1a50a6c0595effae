/*
 * Holds the MyTV pre-login answer: one ResponseBean carrying a message, the prelogin token and a
 * StatusBean with its own code and message. Every level implements Serializable, because Java
 * serialization throws NotSerializableException on a non-null field whose type lacks it. Nothing
 * is checked or defaulted, so any level is null when the answer leaves it out.
 */
package com.component.component_home.task.mytv;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * MyTV prelogin answer.
 */
@Keep
public class MyTVPreLoginResponseModel implements Serializable {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    @Keep
    public static class ResponseBean implements Serializable {

        private String message;
        /**
         * Unlike the TVB answer in the mine component, the token sits directly in response, beside
         * status, not inside it.
         */
        private String ctm_prelogin_token;
        private StatusBean status;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getCtm_prelogin_token() {
            return ctm_prelogin_token;
        }

        public void setCtm_prelogin_token(String ctm_prelogin_token) {
            this.ctm_prelogin_token = ctm_prelogin_token;
        }

        public StatusBean getStatus() {
            return status;
        }

        public void setStatus(StatusBean status) {
            this.status = status;
        }

        @Keep
        public static class StatusBean implements Serializable {

            private String code;
            private String message;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }
        }
    }
}
