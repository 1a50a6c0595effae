/*
 * Loader callback that keeps the Activity it was built with and hands each success payload, or
 * failure code and message, together with itself, to JniLib1642059715.cV.
 */
package com.icbc.pay.function.withhold;

import android.app.Activity;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

final class WithHoldActivityLoaderListener implements BaseLoader.Listener {

    /**
     * Final and set once in the constructor, so one listener is tied to exactly one Activity for
     * its lifetime.
     */
    final Activity activity;

    public WithHoldActivityLoaderListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        JniLib1642059715.cV(this, data, 3681);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        JniLib1642059715.cV(this, errorCode, errorMsg, 3680);
    }
}
