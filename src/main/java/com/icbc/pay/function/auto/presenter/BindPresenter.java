/*
 * Presenter holding a view and its own AutoModel; six operations plus start and stop forward to
 * JniLib1642059715.cV with numbers 2911 to 2918, and its six listener classes use 2899 to 2910 in
 * failure-then-success pairs.
 */
package com.icbc.pay.function.auto.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.auto.contract.BindContract;
import com.icbc.pay.function.auto.model.AutoModel;

public class BindPresenter implements BindContract.BindPresenter {

    private BindContract.BindView view;
    private AutoModel model = new AutoModel();

    public static BindContract.BindView access$000(BindPresenter presenter) {
        return presenter.view;
    }

    public BindPresenter(BindContract.BindView view) {
        this.view = view;
    }

    @Override
    public void start() {
        JniLib1642059715.cV(this, 2917);
    }

    @Override
    public void stop() {
        JniLib1642059715.cV(this, 2918);
    }

    @Override
    public void authBindPhone(String cardcode, String FEDID, String PASSWORD, String MOBILE) {
        JniLib1642059715.cV(this, cardcode, FEDID, PASSWORD, MOBILE, 2911);
    }

    @Override
    public void authCardNum(String cardcode, String FEDID, String LIMITED, String ACTIVE_DATE) {
        // Its four strings, with LIMITED third, match none of the AutoModel parameter lists
        // exactly; getAData also takes LIMITED, but in second place.
        JniLib1642059715.cV(this, cardcode, FEDID, LIMITED, ACTIVE_DATE, 2912);
    }

    @Override
    public void authSafeDate(String FEDID, String FEDID_TYPE, String cardcode, String ACTIVE_DATE, String CCV2, String MOBILE, String PASSWORD) {
        JniLib1642059715.cV(this, FEDID, FEDID_TYPE, cardcode, ACTIVE_DATE, CCV2, MOBILE, PASSWORD, 2913);
    }

    @Override
    public void bindGetSms(String CardNum, String phone, String token) {
        JniLib1642059715.cV(this, CardNum, phone, token, 2914);
    }

    @Override
    public void postPwd(String cardcode, String FEDID, String FEDID_TYPE, String ACTIVE_DATE, String CCV2, String MOBILE, String PASSWORD, String SMSTXNCONFIR, String TXN_SN) {
        JniLib1642059715.cV(this, cardcode, FEDID, FEDID_TYPE, ACTIVE_DATE, CCV2, MOBILE, PASSWORD, SMSTXNCONFIR, TXN_SN, 2916);
    }

    @Override
    public void getCardlist(String ORDER_NO, String txnSN, String TXN_SN) {
        // txnSN and TXN_SN are two distinct parameters because Java names are case-sensitive, and
        // the compiler cannot catch them being passed in the wrong order.
        JniLib1642059715.cV(this, ORDER_NO, txnSN, TXN_SN, 2915);
    }

}
