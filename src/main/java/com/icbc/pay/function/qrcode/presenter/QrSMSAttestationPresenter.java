/*
 * Implements the SMS verification presenter with its own private view and bean instead of a base
 * class. getData returns the stored bean directly. getYzSms, setBean, toYzSms, start, stop,
 * getFlag and showError run in the native library. QrSMSAttestationPresenter$1 and $2 are two
 * separate loader listeners, and they reach back through access$000 for the view and access$100
 * for showError.
 */
package com.icbc.pay.function.qrcode.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.enucion.entity.MessContent;
import com.icbc.pay.function.pay.contract.SmsAttestationContract;
import com.icbc.pay.function.qrcode.loader.QrCodeLoader;

public class QrSMSAttestationPresenter implements SmsAttestationContract.Presenter {

    private QrCodeLoader mLoader = new QrCodeLoader();
    private MessContent mBean;
    private SmsAttestationContract.View mView;

    // Accessors used by the native layer
    public static SmsAttestationContract.View access$000(QrSMSAttestationPresenter presenter) {
        // This is the listeners' only route to the private view field.
        return presenter.mView;
    }

    public static void access$100(QrSMSAttestationPresenter presenter, String s) {
        presenter.showError(s);
    }

    @Override
    public void setView(SmsAttestationContract.View view) {
        mView = view;
    }

    /**
     * Returns the mBean reference itself, so callers share the same object rather than a copy.
     */
    @Override
    public Object getData() {
        return mBean;
    }

    @Override
    public void getYzSms() {
        JniLib1642059715.cV(this, 3462);
    }

    @Override
    public void setBean(Object bean) {
        JniLib1642059715.cV(this, bean, 3463);
    }

    @Override
    public void start() {
        JniLib1642059715.cV(this, 3464);
    }

    @Override
    public void stop() {
        JniLib1642059715.cV(this, 3465);
    }

    @Override
    public void toYzSms(String yzSms) {
        JniLib1642059715.cV(this, yzSms, 3466);
    }

    /**
     * It is private, so listener classes reach it only through access$100.
     */
    private void showError(String errMessage) {
        JniLib1642059715.cV(this, errMessage, 3467);
    }

    @Override
    public int getFlag() {
        return JniLib1642059715.cI(this, 3461);
    }
}
