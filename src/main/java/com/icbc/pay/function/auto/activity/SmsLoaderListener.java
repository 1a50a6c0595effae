/*
 * Adapts a loader's failure and success callbacks for an owner object held in a final field,
 * passing the code and message, or the result string, to JniLib1642059715.cV.
 */
package com.icbc.pay.function.auto.activity;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

class SmsLoaderListener implements BaseLoader.Listener {
    // 外层回调对象
    final Object owner;

    public SmsLoaderListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int code, String codes) {
        JniLib1642059715.cV(this, code, codes, 2616);
    }

    @Override
    public void onSuccess(String result) {
        JniLib1642059715.cV(this, result, 2617);
    }
}
