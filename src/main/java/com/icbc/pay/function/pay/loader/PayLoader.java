/*
 * Request entry points for the pay flow, built on BaseLoader. They cover the first request, card
 * refresh, card-information submission, SMS code fetch and verification, password attestation and
 * the quota check. Each method passes its arguments, the Listener and its own constant to
 * JniLib1642059715.cV. Results reach callers only through the Listener: onSuccess gets the
 * response string and onFailure gets an int code and a message. The two private paySwitch methods
 * take a url and a listener the same way.
 */
package com.icbc.pay.function.pay.loader;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

import org.json.JSONObject;

public class PayLoader extends BaseLoader {
    private static final String TAG = "PAY";

    public void firstRequest(JSONObject json, Listener listener) {
        JniLib1642059715.cV(this, json, listener, 3293);
    }

    public void upDataCards(Listener listener) {
        JniLib1642059715.cV(this, listener, 3297);
    }

    public void sendCardInformation(String protocolNo, String cardName, String icbcflg, String SMAILLLOGO, Listener listener) {
        JniLib1642059715.cV(this, protocolNo, cardName, icbcflg, SMAILLLOGO, listener, 3295);
    }

    public void toYZSms(boolean coFlg, String bankOrgNo, String code, String workkey, Listener listener) {
        JniLib1642059715.cV(this, coFlg, bankOrgNo, code, workkey, listener, 3296);
    }

    public void getYZSms(String flag, Listener listener) {
        JniLib1642059715.cV(this, flag, listener, 3294);
    }

    public void attestationPassword(boolean coFlg, String protocolNo, String password, String icbcflg, String SMAILLLOGO, String openFlag, Listener listener) {
        JniLib1642059715.cV(this, coFlg, protocolNo, password, icbcflg, SMAILLLOGO, openFlag, listener, 3291);
    }

    public void attestationQuota(String icbcFlag, Listener listener) {
        JniLib1642059715.cV(this, icbcFlag, listener, 3292);
    }

    private void paySwitch(String url, Listener listener) {
        JniLib1642059715.cV(this, url, listener, 3298);
    }

    private void paySwitchOther(String url, Listener listener) {
        JniLib1642059715.cV(this, url, listener, 3299);
    }

}
