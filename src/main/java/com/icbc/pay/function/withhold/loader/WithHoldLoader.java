/*
 * Gives callers one void method per withholding request. Each method hands its receiver, its
 * arguments and the caller's BaseLoader.Listener to JniLib1642059715.cV, together with a fixed
 * integer. Since nothing is returned, any result can reach the caller only through that listener.
 * The class keeps no fields of its own, and each presenter shown constructs its own instance.
 */
package com.icbc.pay.function.withhold.loader;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

import org.json.JSONObject;

/**
 * Requests for withholding agreements; the request bodies run in native code.
 */
public class WithHoldLoader extends BaseLoader {

    public void attestationPasswordStatus(BaseLoader.Listener listener) {
        JniLib1642059715.cV(this, listener, 3699);
    }

    /**
     * Unlike the other requests, this one takes its request fields already packed in a JSONObject.
     */
    public void login(JSONObject jsonObject, BaseLoader.Listener listener) {
        JniLib1642059715.cV(this, jsonObject, listener, 3702);
    }

    public void upData(BaseLoader.Listener listener) {
        JniLib1642059715.cV(this, listener, 3705);
    }

    public void sendPwd(String password, String type, String mobile, BaseLoader.Listener listener) {
        JniLib1642059715.cV(this, password, type, mobile, listener, 3704);
    }

    public void getAgreementList(int page, BaseLoader.Listener listener) {
        JniLib1642059715.cV(this, page, listener, 3700);
    }


    public void getDetails(String agreementId, BaseLoader.Listener listener) {
        JniLib1642059715.cV(this, agreementId, listener, 3701);
    }

    public void recissionAgreement(String agreementId, BaseLoader.Listener listener) {
        JniLib1642059715.cV(this, agreementId, listener, 3703);
    }
}
