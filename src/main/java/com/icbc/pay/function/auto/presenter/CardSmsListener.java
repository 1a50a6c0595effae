/*
 * Loader listener paired with a DirectConnectionCardPresenter kept in a final field; each callback
 * forwards this listener, the status and message or the response, plus its own integer, to
 * JniLib1642059715.cV.
 */
package com.icbc.pay.function.auto.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

class CardSmsListener implements BaseLoader.Listener {

    final DirectConnectionCardPresenter presenter;

    public CardSmsListener(DirectConnectionCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int status, String errMsg) {
        JniLib1642059715.cV(this, status, errMsg, 2927);
    }

    @Override
    public void onSuccess(String response) {
        JniLib1642059715.cV(this, response, 2928);
    }
}
