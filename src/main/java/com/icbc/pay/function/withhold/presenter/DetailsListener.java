/*
 * Keeps a final reference to an AgreeDetailsPresenter. It passes itself, with the result string or
 * the failure status and message, to JniLib1642059715.cV under a distinct fixed integer for each
 * outcome.
 */
package com.icbc.pay.function.withhold.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

/**
 * Callback for the agreement details request.
 */
class DetailsListener implements BaseLoader.Listener {
    final AgreeDetailsPresenter presenter;

    public DetailsListener(AgreeDetailsPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(String result) {
        JniLib1642059715.cV(this, result, 3707);
    }

    @Override
    public void onFailure(int status, String msg) {
        JniLib1642059715.cV(this, status, msg, 3706);
    }
}
