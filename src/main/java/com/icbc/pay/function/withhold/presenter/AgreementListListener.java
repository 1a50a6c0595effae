/*
 * Holds the list presenter and the page number fixed at construction. It passes itself, and so
 * both fields, to JniLib1642059715.cV with the success result or the failure status and message.
 */
package com.icbc.pay.function.withhold.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

/**
 * Callback for one page of the agreement list request.
 */
class AgreementListListener implements BaseLoader.Listener {
    final AgreementListPresenter presenter;
    /**
     * Final, so one listener instance always reports for a single page.
     */
    final int page;


    public AgreementListListener(AgreementListPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }


    @Override
    public void onSuccess(String result) {
        JniLib1642059715.cV(this, result, 3716);
    }

    @Override
    public void onFailure(int status, String msg) {
        JniLib1642059715.cV(this, status, msg, 3715);
    }
}
