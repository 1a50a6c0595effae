/*
 * Requests an InstUserNo through its own QrCodeLoader. questInstUserNo, start, stop and
 * getInstUserNo run in the native library. ScanCodeWebPresenter$1 is a login listener that calls
 * getInstUserNo on success, and ScanCodeWebPresenter$2 is the loader listener, which uses
 * access$200 to reach the view.
 */
package com.icbc.pay.function.qrcode.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.qrcode.contract.ScanCodeWebContract;
import com.icbc.pay.function.qrcode.loader.QrCodeLoader;

public class ScanCodeWebPresenter implements ScanCodeWebContract.Presenter {

    private ScanCodeWebContract.View mView;
    private String mData;
    private QrCodeLoader mLoader;

    // Accessors used by the native layer
    public static void access$100(ScanCodeWebPresenter presenter, String s) {
        presenter.showError(s);
    }

    public static ScanCodeWebContract.View access$200(ScanCodeWebPresenter presenter) {
        return presenter.mView;
    }

    public ScanCodeWebPresenter(ScanCodeWebContract.View view) {
        this.mView = view;
        mLoader = new QrCodeLoader();
    }

    @Override
    public void setData(String msg) {
        // Stores the message as given, with no null check.
        this.mData = msg;
    }


    @Override
    public void start() {
        JniLib1642059715.cV(this, 3483);
    }


    @Override
    public void stop() {
        JniLib1642059715.cV(this, 3484);
    }


    @Override
    public void questInstUserNo() {
        JniLib1642059715.cV(this, 3482);
    }

    /**
     * Package-private so that ScanCodeWebPresenter$1 can call it directly without an accessor.
     */
    final void getInstUserNo() {
        JniLib1642059715.cV(this, 3485);
    }

    private void showError(String errMessage) {
        JniLib1642059715.cV(this, errMessage, 3486);
    }
}
