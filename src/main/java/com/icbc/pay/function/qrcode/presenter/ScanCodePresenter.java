/*
 * Runs the scan screen by pairing its view with a ScanCouponPresenter that it creates and wires up
 * in the constructor. The URL tests, the URL and user-data getters, setUserData, start, stop and
 * showError run in the native library. questCouponActivity is passed straight to the coupon
 * presenter. The coupon presenter's callbacks allClick, error and onJumpSuccess also go to the
 * native library.
 */
package com.icbc.pay.function.qrcode.presenter;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.coupon.presenter.ScanCouponPresenter;
import com.icbc.pay.function.qrcode.contract.ScanCodeContract;

public class ScanCodePresenter implements ScanCodeContract.Presenter {

    private ScanCodeContract.View mView;

    private ScanCouponPresenter mPresenter;

    private String mUrl;

    // Accessors used by the native layer
    public static void access$000(ScanCodePresenter presenter, String s) {
        presenter.showError(s);
    }

    public static ScanCodeContract.View access$100(ScanCodePresenter presenter) {
        return presenter.mView;
    }

    /**
     * view must be non-null and able to return its Activity here, because getActivity is called
     * before the constructor returns.
     */
    public ScanCodePresenter(ScanCodeContract.View view) {
        mView = view;
        mPresenter = new ScanCouponPresenter();
        // The coupon presenter receives the Activity rather than the ScanCodeContract.View.
        mPresenter.setView(mView.getActivity());
        mPresenter.setListener(new ScanCouponPresenter.CouponListener() {
            @Override
            public void allClick(String data, String url) {
                // Here this is the anonymous CouponListener, not the presenter, so the native side
                // receives the listener object.
                JniLib1642059715.cV(this, data, url, 3468);
            }

            @Override
            public void error(String data, String msg) {
                JniLib1642059715.cV(this, data, msg, 3469);
            }

            @Override
            public void onJumpSuccess() {
                JniLib1642059715.cV(this, 3470);
            }
        });

    }

    @Override
    public boolean isIcbcUrl(String url) {
        return JniLib1642059715.cZ(this, url, 3474);
    }

    @Override
    public boolean isCouponUrl(String url) {
        return JniLib1642059715.cZ(this, url, 3473);
    }

    @Override
    public String getMyUrl() {
        return (String) JniLib1642059715.cL(this, 3471);
    }

    @Override
    public String getUserData() {
        return (String) JniLib1642059715.cL(this, 3472);
    }

    @Override
    public void questCouponActivity() {
        // Plain Java delegation, which relies on the coupon presenter built in the constructor.
        mPresenter.questCouponActivity();
    }

    private void showError(String errMessage) {
        JniLib1642059715.cV(this, errMessage, 3478);
    }

    @Override
    public void setUserData(String userData) {
        JniLib1642059715.cV(this, userData, 3475);
    }

    @Override
    public void start() {
        JniLib1642059715.cV(this, 3476);
    }

    @Override
    public void stop() {
        JniLib1642059715.cV(this, 3477);
    }
}
