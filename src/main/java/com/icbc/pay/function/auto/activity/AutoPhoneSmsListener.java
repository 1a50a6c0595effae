/*
 * BaseLoader listener that holds a Handler rather than the activity. It forwards the loader's
 * response, or its failure code and message, to JniLib1642059715.cV with this listener.
 */
package com.icbc.pay.function.auto.activity;

import android.os.Handler;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

class AutoPhoneSmsListener implements BaseLoader.Listener {
    private final Handler owner;

    public AutoPhoneSmsListener(Handler owner) {
        this.owner = owner;
    }
    @Override
    public void onSuccess(String response) {
        JniLib1642059715.cV(this, response, 2596);
    }
    @Override
    public void onFailure(int code, String message) {
        JniLib1642059715.cV(this, code, message, 2595);
    }
}
