/*
 * Listener tied to a BindAccountPresenter through this$0; onSuccess passes the JSON string and
 * onFailure the error type and message to JniLib1642059715.cV.
 */
package com.icbc.pay.function.auto.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

class BindAccountPresenter$1 implements BaseLoader.Listener {
    final BindAccountPresenter this$0;

    public BindAccountPresenter$1(BindAccountPresenter presenter) {
        this$0 = presenter;
    }

    @Override
    public void onSuccess(String strJson) {
        JniLib1642059715.cV(this, strJson, 2877);
    }

    @Override
    public void onFailure(int errorType, String errMessage) {
        // Failure takes 2876, one below the success number 2877.
        JniLib1642059715.cV(this, errorType, errMessage, 2876);
    }
}
