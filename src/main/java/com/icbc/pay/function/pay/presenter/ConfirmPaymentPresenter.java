/*
 * Presenter for confirming a payment. The constructor stores the view and creates a PayLoader.
 * start, stop, upDataCards, attestationQuota and the private showError each pass their arguments,
 * with a fixed constant, to JniLib1642059715.cV. Two listener classes, $1 and $2, reach back into
 * it through the static accessors.
 */
package com.icbc.pay.function.pay.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.pay.contract.ConfirmPaymentContract;
import com.icbc.pay.function.pay.loader.PayLoader;

public class ConfirmPaymentPresenter implements ConfirmPaymentContract.Presenter {
    private ConfirmPaymentContract.View mView;
    private PayLoader mLoader;

    /**
     * Static accessors give the listener classes the private mView and the private showError.
     */
    public static ConfirmPaymentContract.View access$000(ConfirmPaymentPresenter presenter) {
        return presenter.mView;
    }

    /**
     * Carries both the message and the error code, matching the view's two-argument showError.
     */
    public static void access$100(ConfirmPaymentPresenter presenter, String errorMsg, String errorCode) {
        presenter.showError(errorMsg, errorCode);
    }

    public ConfirmPaymentPresenter(ConfirmPaymentContract.View view) {
        mView = view;
        mLoader = new PayLoader();
    }


    @Override
    public void start() {
        JniLib1642059715.cV(this, 3311);
    }

    @Override
    public void stop() {
        JniLib1642059715.cV(this, 3312);
    }


    @Override
    public void upDataCards() {
        JniLib1642059715.cV(this, 3313);
    }

    private void showError(String errorMsg, String errorCode) {
        JniLib1642059715.cV(this, errorMsg, errorCode, 3314);
    }

    @Override
    public void attestationQuota() {
        JniLib1642059715.cV(this, 3310);
    }
}
