/*
 * Presenter holding a view and its own AutoModel; its five operations plus start and stop forward
 * their arguments to JniLib1642059715.cV with numbers 2892 to 2898, while its five listener
 * classes use 2882 to 2891.
 */
package com.icbc.pay.function.auto.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.auto.contract.BindCreditContract;
import com.icbc.pay.function.auto.model.AutoModel;

public class BindCreditPresenter implements BindCreditContract.BindCreditPresenter {

    private BindCreditContract.BindCreditView view;
    private AutoModel model = new AutoModel();

    public static BindCreditContract.BindCreditView access$000(BindCreditPresenter presenter) {
        return presenter.view;
    }

    public BindCreditPresenter(BindCreditContract.BindCreditView view) {
        this.view = view;
    }

    @Override
    public void start() {
        JniLib1642059715.cV(this, 2897);
    }

    @Override
    public void stop() {
        JniLib1642059715.cV(this, 2898);
    }

    @Override
    public void authSafeDate(String FEDID, String cardcode, String CCV2, String MOBILE) {
        JniLib1642059715.cV(this, FEDID, cardcode, CCV2, MOBILE, 2893);
    }

    @Override
    public void authCreditSms(String cardcode) {
        JniLib1642059715.cV(this, cardcode, 2892);
    }

    @Override
    public void bindGetSms(String CardNum, String phone, String token) {
        JniLib1642059715.cV(this, CardNum, phone, token, 2894);
    }

    @Override
    public void postPwd(String cardcode, String FEDID, String FEDID_TYPE, String ACTIVE_DAT, String CCV2,
                        String MOBILE, String PASSWORD, String SMSTXNCONFIR, String txnSN) {
        JniLib1642059715.cV(this, cardcode, FEDID, FEDID_TYPE, ACTIVE_DAT, CCV2, MOBILE, PASSWORD, SMSTXNCONFIR,
                txnSN, 2896);
    }

    /**
     * The parameters here are userId, FEDID and txnSN, while AutoModel.getCardList declares
     * userId, phone and token.
     */
    @Override
    public void getCardlist(String userId, String FEDID, String txnSN) {
        JniLib1642059715.cV(this, userId, FEDID, txnSN, 2895);
    }
}
