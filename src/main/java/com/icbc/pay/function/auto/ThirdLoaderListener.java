/*
 * BaseLoader.Listener that keeps the ThirdLoginListener it serves. It forwards the response text,
 * or the failure code and message, to JniLib1642059715.cV with this listener and a fixed int.
 */
package com.icbc.pay.function.auto;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

class ThirdLoaderListener implements BaseLoader.Listener {
    private final ThirdLoginListener owner;

    public ThirdLoaderListener(ThirdLoginListener owner) {
        this.owner = owner;
    }
    @Override
    public void onSuccess(String response) {
        JniLib1642059715.cV(this, response, 2562);
    }
    @Override
    public void onFailure(int code, String message) {
        JniLib1642059715.cV(this, code, message, 2561);
    }
}
