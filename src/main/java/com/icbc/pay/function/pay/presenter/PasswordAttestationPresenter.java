/*
 * Password-verification presenter built on BasePasswordPresenter. mView, contain and the public
 * showError come from the base class. The constructor sets the view and creates a PayLoader.
 * attestationPassword, the private sendPwd, start, stop and getFlag pass their arguments to
 * JniLib1642059715, with getFlag taking its int from cI.
 */
package com.icbc.pay.function.pay.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.pay.contract.PasswordAttestationContract;
import com.icbc.pay.function.pay.loader.PayLoader;

public class PasswordAttestationPresenter extends BasePasswordPresenter {
    private PayLoader mLoader;
    String TAG = "PasswordAttestationPresenter";

    public PasswordAttestationPresenter(PasswordAttestationContract.View view) {
        mView = view;
        mLoader = new PayLoader();
    }

    /**
     * Replaces the view given to the constructor, so one presenter and its loader can serve a new
     * view. Base showError then acts on the new view.
     */
    @Override
    public void setView(PasswordAttestationContract.View view) {
        mView = view;
    }

    @Override
    public int getFlag() {
        return JniLib1642059715.cI(this, 3318);
    }

    @Override
    public void start() {
        JniLib1642059715.cV(this, 3319);
    }

    @Override
    public void stop() {
        JniLib1642059715.cV(this, 3320);
    }

    @Override
    public void attestationPassword(String password, String protocolNo, String icbcflg) {
        JniLib1642059715.cV(this, password, protocolNo, icbcflg, 3317);
    }

    /**
     * Takes a payCardNo in addition to the protocolNo that attestationPassword receives.
     */
    private void sendPwd(String payCardNo, String password, String icbcflg, String protocolNo) {
        JniLib1642059715.cV(this, payCardNo, password, icbcflg, protocolNo, 3321);
    }
}
