/*
 * Drives a payment-password check on top of BasePasswordPresenter. setView and setMessContent only
 * store their arguments. attestationPassword, getFlag, start and stop run in the native library,
 * which reaches back into the presenter through the static access methods to get the inherited
 * view, report errors through showError and test strings with contain.
 * CodePayPasswordAttestationPresenter$1 is the loader listener it works with, and it holds the
 * presenter as this$0.
 */
package com.icbc.pay.function.qrcode.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.enucion.entity.MessContent;
import com.icbc.pay.function.pay.contract.PasswordAttestationContract;
import com.icbc.pay.function.pay.presenter.BasePasswordPresenter;
import com.icbc.pay.function.qrcode.loader.QrCodeLoader;

public class CodePayPasswordAttestationPresenter extends BasePasswordPresenter {

    /**
     * One loader per presenter instance, created when the presenter is constructed.
     */
    QrCodeLoader mLoader = new QrCodeLoader();

    /**
     * Null until setMessContent is called; attestationPassword does not receive it as an argument.
     */
    MessContent myMessContent;

    // Accessors used by the native layer
    public static PasswordAttestationContract.View access$000(CodePayPasswordAttestationPresenter presenter) {
        // access$000, $100, $200, $300, $600 and $700 all return the same inherited mView, so each
        // sees whatever setView last stored.
        return presenter.mView;
    }

    public static PasswordAttestationContract.View access$100(CodePayPasswordAttestationPresenter presenter) {
        return presenter.mView;
    }

    public static void access$1000(CodePayPasswordAttestationPresenter presenter, String s) {
        // access$400, $800, $900, $1000 and $1100 all forward to showError, while access$500 alone
        // forwards to contain.
        presenter.showError(s);
    }

    public static void access$1100(CodePayPasswordAttestationPresenter presenter, String s) {
        presenter.showError(s);
    }

    public static PasswordAttestationContract.View access$200(CodePayPasswordAttestationPresenter presenter) {
        return presenter.mView;
    }

    public static PasswordAttestationContract.View access$300(CodePayPasswordAttestationPresenter presenter) {
        return presenter.mView;
    }

    public static void access$400(CodePayPasswordAttestationPresenter presenter, String s) {
        presenter.showError(s);
    }

    public static boolean access$500(CodePayPasswordAttestationPresenter presenter, String s) {
        return presenter.contain(s);
    }

    public static PasswordAttestationContract.View access$600(CodePayPasswordAttestationPresenter presenter) {
        return presenter.mView;
    }

    public static PasswordAttestationContract.View access$700(CodePayPasswordAttestationPresenter presenter) {
        return presenter.mView;
    }

    public static void access$800(CodePayPasswordAttestationPresenter presenter, String s) {
        presenter.showError(s);
    }

    public static void access$900(CodePayPasswordAttestationPresenter presenter, String s) {
        presenter.showError(s);
    }

    /**
     * Assigns mView directly; calling it again replaces the view that every accessor returns.
     */
    @Override
    public void setView(PasswordAttestationContract.View view) {
        mView = view;
    }

    public void setMessContent(MessContent messContent) {
        this.myMessContent = messContent;
    }


    @Override
    public void attestationPassword(String cardNum, String phoneNum, String cardDate) {
        JniLib1642059715.cV(this, cardNum, phoneNum, cardDate, 3446);
    }

    @Override
    public int getFlag() {
        // The int comes straight from the native call, with no check on the Java side.
        return JniLib1642059715.cI(this, 3447);
    }

    @Override
    public void start() {
        JniLib1642059715.cV(this, 3448);
    }

    @Override
    public void stop() {
        JniLib1642059715.cV(this, 3449);
    }
}
