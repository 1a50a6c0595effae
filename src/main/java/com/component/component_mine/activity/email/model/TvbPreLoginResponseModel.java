/*
 * Holds either branch of the pre-login answer: response for success and errors for failure, each
 * null when the answer leaves it out. A caller has to check which one is set before reading
 * deeper, because no getter here falls back or throws.
 */
package com.component.component_mine.activity.email.model;

import androidx.annotation.Keep;

/**
 * JSON answer of the TVB pre-login: response.status{code, ctm_prelogin_token} on success (code "0"), errors{code, messages.debug} otherwise.
 */
@Keep
public class TvbPreLoginResponseModel {
    private ResponseBean response;
    /**
     * Named errors, but it holds a single ErrorBean, not a list.
     */
    private ErrorBean errors;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public ErrorBean getErrors() {
        return errors;
    }

    public void setErrors(ErrorBean errors) {
        this.errors = errors;
    }

    @Keep
    public static class ResponseBean {
        private StatusBean status;

        public StatusBean getStatus() {
            return status;
        }

        public void setStatus(StatusBean status) {
            this.status = status;
        }

        @Keep
        public static class StatusBean {
            /**
             * code is a String, so the success test must use equals("0"); == compares identity and
             * can fail on a parsed string.
             */
            private String code;
            /**
             * Unlike the MyTV answer in the home component, the token sits inside status here, not
             * directly in response.
             */
            private String ctm_prelogin_token;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getCtm_prelogin_token() {
                return ctm_prelogin_token;
            }

            public void setCtm_prelogin_token(String ctm_prelogin_token) {
                this.ctm_prelogin_token = ctm_prelogin_token;
            }
        }
    }

    @Keep
    public static class ErrorBean {
        private String code;
        private MessagesBean messages;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public MessagesBean getMessages() {
            return messages;
        }

        public void setMessages(MessagesBean messages) {
            this.messages = messages;
        }

        @Keep
        public static class MessagesBean {
            /**
             * Only messages.debug is modelled; other keys under messages have no field here.
             */
            private String debug;

            public String getDebug() {
                return debug;
            }

            public void setDebug(String debug) {
                this.debug = debug;
            }
        }
    }
}
