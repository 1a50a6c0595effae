/*
 * Drives the agreement list screen. It is constructed with its view and builds its own
 * WithHoldLoader. Every method passes the instance, plus the page for getData, to
 * JniLib1642059715.cV with a fixed integer.
 */
package com.icbc.pay.function.withhold.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.withhold.contract.AgreementListContract;
import com.icbc.pay.function.withhold.loader.WithHoldLoader;

public class AgreementListPresenter implements AgreementListContract.Presenter {

    private WithHoldLoader mLoader;
    private AgreementListContract.View mView;

    public AgreementListPresenter(AgreementListContract.View view) {
        this.mView = view;
        mLoader = new WithHoldLoader();
    }

    @Override
    public void start() {
        JniLib1642059715.cV(this, 3718);
    }

    @Override
    public void stop() {
        JniLib1642059715.cV(this, 3719);
    }

    @Override
    public void getData(int page) {
        JniLib1642059715.cV(this, page, 3717);
    }

}
