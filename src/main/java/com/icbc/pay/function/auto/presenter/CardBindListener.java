/*
 * Listener for a loader request made for a DirectConnectionCardPresenter, which it holds;
 * onFailure and onSuccess each pass this listener, their arguments and a distinct integer to
 * JniLib1642059715.cV.
 */
package com.icbc.pay.function.auto.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

class CardBindListener implements BaseLoader.Listener {

    final DirectConnectionCardPresenter presenter;

    public CardBindListener(DirectConnectionCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int status, String errMsg) {
        JniLib1642059715.cV(this, status, errMsg, 2925);
    }

    @Override
    public void onSuccess(String response) {
        JniLib1642059715.cV(this, response, 2926);
    }
}
