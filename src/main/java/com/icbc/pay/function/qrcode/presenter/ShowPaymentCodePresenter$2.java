/*
 * Loader listener that carries its presenter and an int flag. Both onFailure and onSuccess pass
 * this listener and their own arguments, with a fixed integer, to JniLib1642059715.cV.
 */
package com.icbc.pay.function.qrcode.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

class ShowPaymentCodePresenter$2 implements BaseLoader.Listener {

    final ShowPaymentCodePresenter this$0;
    final int val$switchFlag;

    public ShowPaymentCodePresenter$2(ShowPaymentCodePresenter presenter, int flag) {
        this.this$0 = presenter;
        this.val$switchFlag = flag;
    }

    @Override
    public void onFailure(int code, String error) {
        JniLib1642059715.cV(this, code, error, 3487);
    }

    @Override
    public void onSuccess(String result) {
        JniLib1642059715.cV(this, result, 3488);
    }
}
