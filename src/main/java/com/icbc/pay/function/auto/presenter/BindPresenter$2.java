/*
 * Second BindPresenter listener, holding the presenter in this$0 and forwarding callback arguments
 * plus a fixed number.
 */
package com.icbc.pay.function.auto.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

class BindPresenter$2 implements BaseLoader.Listener {
    final BindPresenter this$0;

    public BindPresenter$2(BindPresenter presenter) {
        this$0 = presenter;
    }

    @Override
    public void onSuccess(String response) {
        JniLib1642059715.cV(this, response, 2902);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // Failure takes 2901, one below the success number 2902.
        JniLib1642059715.cV(this, errorCode, msg, 2901);
    }
}
