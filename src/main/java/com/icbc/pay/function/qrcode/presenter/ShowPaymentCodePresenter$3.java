/*
 * Second loader listener of the presenter, holding only the presenter. Both onFailure and
 * onSuccess pass this listener and their arguments, with a fixed integer, to JniLib1642059715.cV.
 */
package com.icbc.pay.function.qrcode.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

class ShowPaymentCodePresenter$3 implements BaseLoader.Listener {

    final ShowPaymentCodePresenter this$0;

    public ShowPaymentCodePresenter$3(ShowPaymentCodePresenter presenter) {
        this.this$0 = presenter;
    }

    @Override
    public void onFailure(int code, String error) {
        JniLib1642059715.cV(this, code, error, 3489);
    }

    @Override
    public void onSuccess(String result) {
        JniLib1642059715.cV(this, result, 3490);
    }
}
