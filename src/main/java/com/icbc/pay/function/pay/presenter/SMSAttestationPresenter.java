/*
 * SMS-verification presenter. Unlike its sibling presenters it takes no view at construction, so
 * mView stays null until setView is called. The static accessor therefore hands listeners whatever
 * view is current at that moment. mBean is the only stored result, and getData returns it as is,
 * or null if it was never assigned. The other methods pass their arguments, with fixed constants,
 * to JniLib1642059715.
 */
package com.icbc.pay.function.pay.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.pay.bean.SendPasswordBean;
import com.icbc.pay.function.pay.contract.SmsAttestationContract;
import com.icbc.pay.function.pay.loader.PayLoader;

public class SMSAttestationPresenter implements SmsAttestationContract.Presenter {
    private PayLoader mLoader;
    private SmsAttestationContract.View mView;
    private SendPasswordBean mBean;

    public static SmsAttestationContract.View access$000(SMSAttestationPresenter presenter) {
        return presenter.mView;
    }

    public static void access$100(SMSAttestationPresenter presenter, String errorMsg) {
        presenter.showError(errorMsg);
    }

    /**
     * Creates only the loader; the view arrives later through setView.
     */
    public SMSAttestationPresenter() {
        mLoader = new PayLoader();
    }

    @Override
    public void setView(SmsAttestationContract.View view) {
        mView = view;
    }

    @Override
    public int getFlag() {
        return JniLib1642059715.cI(this, 3326);
    }

    /**
     * The parameter is named workKey here but byPassword in the contract; it is the same single
     * String.
     */
    @Override
    public void toYzSms(String workKey) {
        JniLib1642059715.cV(this, workKey, 3331);
    }

    @Override
    public void getYzSms() {
        JniLib1642059715.cV(this, 3327);
    }

    /**
     * Accepts any Object as the contract requires, while the field it relates to is typed
     * SendPasswordBean.
     */
    @Override
    public void setBean(Object bean) {
        JniLib1642059715.cV(this, bean, 3328);
    }

    @Override
    public Object getData() {
        return mBean;
    }

    @Override
    public void start() {
        JniLib1642059715.cV(this, 3329);
    }

    @Override
    public void stop() {
        JniLib1642059715.cV(this, 3330);
    }


    private void showError(String errorMsg) {
        JniLib1642059715.cV(this, errorMsg, 3332);
    }
}
