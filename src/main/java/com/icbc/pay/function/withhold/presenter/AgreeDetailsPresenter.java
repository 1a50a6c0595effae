/*
 * Drives the agreement details screen. It is built with its view and creates its own
 * WithHoldLoader. Every method passes the instance, plus its single argument where it has one, to
 * JniLib1642059715.cV with a fixed integer.
 */
package com.icbc.pay.function.withhold.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.withhold.contract.AgreeDetailsContract;
import com.icbc.pay.function.withhold.loader.WithHoldLoader;

public class AgreeDetailsPresenter implements AgreeDetailsContract.Presenter {
    private WithHoldLoader mLoader;
    private AgreeDetailsContract.View mView;

    public AgreeDetailsPresenter(AgreeDetailsContract.View view) {
        this.mView = view;
        // The loader is created in the constructor, so mLoader is already set when any request
        // method runs.
        mLoader = new WithHoldLoader();
    }

    @Override
    public void start() {
        JniLib1642059715.cV(this, 3712);
    }

    @Override
    public void stop() {
        JniLib1642059715.cV(this, 3713);
    }

    @Override
    public void getDetails(String agreementId) {
        JniLib1642059715.cV(this, agreementId, 3710);
    }

    @Override
    public void recissionAgreement(String orderNo) {
        JniLib1642059715.cV(this, orderNo, 3711);
    }

    private void showError(String message) {
        JniLib1642059715.cV(this, message, 3714);
    }
}
