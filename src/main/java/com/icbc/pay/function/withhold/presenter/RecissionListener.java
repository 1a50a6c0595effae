/*
 * Holds the same AgreeDetailsPresenter type as DetailsListener but reports under integers of its
 * own. Each outcome goes to JniLib1642059715.cV together with this listener and its data.
 */
package com.icbc.pay.function.withhold.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

/**
 * Callback for the agreement rescission request.
 */
class RecissionListener implements BaseLoader.Listener {
    final AgreeDetailsPresenter presenter;

    public RecissionListener(AgreeDetailsPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(String result) {
        JniLib1642059715.cV(this, result, 3709);
    }


    @Override
    public void onFailure(int status, String msg) {
        JniLib1642059715.cV(this, status, msg, 3708);
    }
}
