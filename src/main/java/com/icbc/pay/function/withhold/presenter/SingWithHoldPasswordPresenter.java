/*
 * Password presenter for the withholding flow, built on BasePasswordPresenter and owning its own
 * WithHoldLoader. The view comes either from the constructor or later from setView. Apart from
 * setView, every method passes the instance and its arguments to JniLib1642059715.cV with a fixed
 * integer. The exception is getFlag, which takes its int result from JniLib1642059715.cI.
 */
package com.icbc.pay.function.withhold.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.pay.contract.PasswordAttestationContract;
import com.icbc.pay.function.pay.presenter.BasePasswordPresenter;
import com.icbc.pay.function.withhold.loader.WithHoldLoader;

public class SingWithHoldPasswordPresenter extends BasePasswordPresenter {

    String TAG = "SingWithHoldPasswordPresenter";
    private WithHoldLoader mLoader;

    public SingWithHoldPasswordPresenter(PasswordAttestationContract.View view) {
        this.mView = view;
        mLoader = new WithHoldLoader();
    }

    /**
     * Leaves the inherited mView unassigned here; setView is the shown way to supply it
     * afterwards.
     */
    public SingWithHoldPasswordPresenter() {

        mLoader = new WithHoldLoader();
    }

    @Override
    public void setView(PasswordAttestationContract.View view) {
        mView = view;

    }

    @Override
    public void start() {
        JniLib1642059715.cV(this, 3724);
    }

    @Override
    public void stop() {
        JniLib1642059715.cV(this, 3725);
    }

    @Override
    public void attestationPassword(String password, String isDegrade, String mobile) {
        JniLib1642059715.cV(this, password, isDegrade, mobile, 3722);
    }

    @Override
    public int getFlag() {
        return JniLib1642059715.cI(this, 3723);
    }

    private void sendPwd(String pwd, String type, String mobile) {
        JniLib1642059715.cV(this, pwd, type, mobile, 3726);
    }


}
