/*
 * Presenter for the phone contract: it stores the view given to its constructor and creates its
 * own AutoModel. Each of start, stop, doAuth and getSms hands this object, its arguments and a
 * distinct integer to JniLib1642059715.cV.
 */
package com.icbc.pay.function.auto.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.auto.contract.PhoneContract;
import com.icbc.pay.function.auto.model.AutoModel;

public class PhonePresenter implements PhoneContract.PhPresenter {
    private PhoneContract.PhView view;
    /**
     * A new AutoModel is made for every presenter instance.
     */
    private AutoModel model = new AutoModel();

    public PhonePresenter(PhoneContract.PhView view) {
        this.view = view;
    }

    @Override
    public void start() {
        JniLib1642059715.cV(this, 2940);
    }

    @Override
    public void stop() {
        JniLib1642059715.cV(this, 2941);
    }

    @Override
    public void doAuth(String accno, String name, String certno, String cell) {
        JniLib1642059715.cV(this, accno, name, certno, cell, 2938);
    }

    @Override
    public void getSms(String accNo, String openFlag, String accoBindFlag, String cmpInd, String trType, String tokenId) {
        JniLib1642059715.cV(this, accNo, openFlag, accoBindFlag, cmpInd, trType, tokenId, 2939);
    }
}
