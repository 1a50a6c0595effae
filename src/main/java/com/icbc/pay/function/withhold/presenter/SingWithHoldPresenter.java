/*
 * Drives the password-status check. It is constructed with its view and builds its own
 * WithHoldLoader. Every method passes the instance, plus the message for showError, to
 * JniLib1642059715.cV with a fixed integer.
 */
package com.icbc.pay.function.withhold.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.withhold.contract.SingWithHoldContract;
import com.icbc.pay.function.withhold.loader.WithHoldLoader;

public class SingWithHoldPresenter implements SingWithHoldContract.Presenter {
    String TAG = "SingWithHoldContract";

    private WithHoldLoader mLoader;
    private SingWithHoldContract.View mView;

    public SingWithHoldPresenter(SingWithHoldContract.View view) {
        this.mView = view;
        mLoader = new WithHoldLoader();
    }

    @Override
    public void start() {
        JniLib1642059715.cV(this, 3730);
    }

    @Override
    public void stop() {
        JniLib1642059715.cV(this, 3731);
    }

    @Override
    public void attestationPasswordStatus() {
        JniLib1642059715.cV(this, 3729);
    }

    private void showError(String message) {
        JniLib1642059715.cV(this, message, 3732);
    }
}
