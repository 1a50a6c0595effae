/*
 * Runs a password-attestation presenter on BasePasswordPresenter and adds an isOpen flag plus a
 * getDeviceId call that returns a String array. attestationPassword, getFlag, start and stop run
 * in the native library. That library uses the static access methods to get the view, test strings
 * with contain and show errors. OpenPaymentCodePWPresenter$1 is its loader listener.
 */
package com.icbc.pay.function.qrcode.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.pay.contract.PasswordAttestationContract;
import com.icbc.pay.function.pay.presenter.BasePasswordPresenter;
import com.icbc.pay.function.qrcode.loader.QrCodeLoader;

public class OpenPaymentCodePWPresenter extends BasePasswordPresenter {

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    /**
     * A plain field that defaults to false until setOpen is called.
     */
    private boolean isOpen;

    QrCodeLoader mLoader = new QrCodeLoader();

    // Accessors used by the native layer
    public static PasswordAttestationContract.View access$000(OpenPaymentCodePWPresenter presenter) {
        // access$000, $100, $200, $400 and $500 all return the inherited mView.
        return presenter.mView;
    }

    public static PasswordAttestationContract.View access$100(OpenPaymentCodePWPresenter presenter) {
        return presenter.mView;
    }

    public static PasswordAttestationContract.View access$200(OpenPaymentCodePWPresenter presenter) {
        return presenter.mView;
    }

    public static boolean access$300(OpenPaymentCodePWPresenter presenter, String s) {
        // This is the only accessor for contain; access$600 through $900 all forward to showError.
        return presenter.contain(s);
    }

    public static PasswordAttestationContract.View access$400(OpenPaymentCodePWPresenter presenter) {
        return presenter.mView;
    }

    public static PasswordAttestationContract.View access$500(OpenPaymentCodePWPresenter presenter) {
        return presenter.mView;
    }

    public static void access$600(OpenPaymentCodePWPresenter presenter, String s) {
        presenter.showError(s);
    }

    public static void access$700(OpenPaymentCodePWPresenter presenter, String s) {
        presenter.showError(s);
    }

    public static void access$800(OpenPaymentCodePWPresenter presenter, String s) {
        presenter.showError(s);
    }

    public static void access$900(OpenPaymentCodePWPresenter presenter, String s) {
        presenter.showError(s);
    }

    /**
     * Assigns mView directly, so a later call replaces the view that every accessor returns.
     */
    @Override
    public void setView(PasswordAttestationContract.View view) {
        mView = view;
    }


    @Override
    public void attestationPassword(String cardNum, String phoneNum, String cardDate) {
        JniLib1642059715.cV(this, cardNum, phoneNum, cardDate, 3452);
    }

    public String[] getDeviceId() {
        // The cast is checked only at run time. A non-array result from the native call throws
        // ClassCastException, while null passes through.
        return (String[]) JniLib1642059715.cL(this, 3453);
    }

    @Override
    public int getFlag() {
        return JniLib1642059715.cI(this, 3454);
    }

    @Override
    public void start() {
        JniLib1642059715.cV(this, 3455);
    }

    @Override
    public void stop() {
        JniLib1642059715.cV(this, 3456);
    }
}
