/*
 * Loader callback with no state of its own; success data, or failure code and message, are handed
 * with the listener itself to JniLib1642059715.cV.
 */
package com.icbc.pay.function.withhold;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

final class WithHoldLoaderListener implements BaseLoader.Listener {

    public WithHoldLoaderListener() {
    }

    @Override
    public void onSuccess(String data) {
        JniLib1642059715.cV(this, data, 3683);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        JniLib1642059715.cV(this, errorCode, errorMsg, 3682);
    }
}
