/*
 * Groups the QR payment feature's loader calls behind one BaseLoader subclass. Every method
 * returns void and hands its arguments to the native library. Results can therefore reach the
 * caller only through the BaseLoader.Listener that each method takes: onSuccess receives a String,
 * and onFailure receives an int code plus a message. userMess is the only method that takes an
 * Activity instead of a listener.
 */
package com.icbc.pay.function.qrcode.loader;

import android.app.Activity;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;
import com.icbc.pay.function.enucion.entity.MessContent;

public class QrCodeLoader extends BaseLoader {
    //用户信息
    public void userMess(Activity mContext) {
        // No listener is passed, so the caller gets no completion signal back from this method.
        JniLib1642059715.cV(this, mContext, 3443);
    }

    public void getHost(final Listener listener) {
        JniLib1642059715.cV(this, listener, 3434);
    }

    public void codePayPwdAttestation(boolean isMobile, String host, String payType, String grzfDateTime,
                                      String userNo, String orderNo, String yzm, final Listener listener) {
        // The eight arguments reach the native call in declaration order, with the listener last.
        // Reordering these parameters changes what the native side receives.
        JniLib1642059715.cV(this, isMobile, host, payType, grzfDateTime, userNo, orderNo, yzm, listener, 3433);
    }

    //获取短信验证码
    public void getYZSms(boolean isMobile, final String type, final Listener listener) {
        JniLib1642059715.cV(this, isMobile, type, listener, 3438);
    }

    public void openQrCode(String mblNo, String cardNo, String cardType, String payPwd, String grzfDateTime, String host, final Listener listener) {
        JniLib1642059715.cV(this, mblNo, cardNo, cardType, payPwd, grzfDateTime, host, listener, 3440);
    }

    public void getInstUserNo(final Listener listener) {
        JniLib1642059715.cV(this, listener, 3435);
    }

     public void getQrCode(int payType, String event, final Listener listener) {
        // Takes the same int and String pair as ShowPaymentCodeContract.Presenter.getQrCode, plus
        // the listener.
        JniLib1642059715.cV(this, payType, event, listener, 3437);
    }

    public void toYZSms(boolean isMobile, MessContent messContent, String host, final Listener listener) {
        // Takes the MessContent object as is. QrSMSAttestationPresenter keeps one in mBean, and
        // CodePayPasswordAttestationPresenter keeps one in myMessContent.
        JniLib1642059715.cV(this, isMobile, messContent, host, listener, 3442);
    }

    //关闭二维码
    public void closeQrCode(final Listener listener) {
        JniLib1642059715.cV(this, listener, 3432);
    }

    //扫码有礼
    public void scanGetCoupon(String result, final Listener listener) {
        JniLib1642059715.cV(this, result, listener, 3441);
    }

    public void instructForUse(final Listener listener) {
        JniLib1642059715.cV(this, listener, 3439);
    }

    public void getParamValue(String code, final Listener listener) {
        JniLib1642059715.cV(this, code, listener, 3436);
    }
}
