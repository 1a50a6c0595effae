/*
 * BaseLoader.Listener that keeps the SecondLoginListener it serves. It forwards each loader
 * outcome to JniLib1642059715.cV together with this listener: the response text on success, or the
 * int code and message on failure.
 */
package com.icbc.pay.function.auto;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

class SecondLoaderListener implements BaseLoader.Listener {
    private final SecondLoginListener owner;

    public SecondLoaderListener(SecondLoginListener owner) {
        this.owner = owner;
    }
    @Override
    public void onSuccess(String response) {
        JniLib1642059715.cV(this, response, 2558);
    }
    @Override
    public void onFailure(int code, String message) {
        JniLib1642059715.cV(this, code, message, 2557);
    }
}
