/*
 * Drives the scan-to-coupon flow around a host Activity. It checks URLs with isCouponUrl and
 * isIcbcUrl, asks whether a coupon activity exists with or without a session, fetches share links,
 * and routes errors either to dialogs or to a CouponListener. The empty constructor leaves the
 * Activity and the listener null until setView and setListener are called. Request outcomes come
 * back through GetDataResListener arguments. The public static access methods let other classes in
 * the package reach private state and the private steps such as login, the real-name check and
 * error handling.
 */
package com.icbc.pay.function.coupon.presenter;

import android.app.Activity;
import android.content.Context;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.manager.PromptManager;
import com.icbc.pay.function.qrcode.bean.QuestCouponBean;

/**
 * @descrption 优惠券presenter
 */
public class ScanCouponPresenter {
    /**
     * Target for the allClick, error and onJumpSuccess notifications; null until setListener is
     * called.
     */
    private CouponListener mListener;
    /**
     * Host Activity, returned by getView and access$200; null until setView is called.
     */
    private Activity mView;
    private String mData, mUrl;

    /**
     * Does nothing, so every field starts null.
     */
    public ScanCouponPresenter() {

    }

    /**
     * Static bridge that runs the private login step for code holding only a presenter reference.
     */
    public static void access$000(ScanCouponPresenter presenter) {
        presenter.login();
    }

    /**
     * Static bridge to the private isRealName step.
     */
    public static void access$100(ScanCouponPresenter presenter) {
        presenter.isRealName();
    }

    /**
     * Returns mView as is, so it is null if setView was never called.
     */
    public static Activity access$200(ScanCouponPresenter presenter) {
        return presenter.mView;
    }

    /**
     * One of two error routes taking the same code and message strings; this one goes to
     * showErrorDialog, while access$400 goes to isError.
     */
    public static void access$300(ScanCouponPresenter presenter, String returnCode, String returnMsg) {
        presenter.showErrorDialog(returnCode, returnMsg);
    }

    public static void access$400(ScanCouponPresenter presenter, String returnCode, String returnMsg) {
        presenter.isError(returnCode, returnMsg);
    }

    /**
     * Returns the current CouponListener, which is null before setListener.
     */
    public static CouponListener access$500(ScanCouponPresenter presenter) {
        return presenter.mListener;
    }

    /**
     * The only error bridge that also carries a caller's GetDataResListener along with the code
     * and message.
     */
    public static void access$600(ScanCouponPresenter presenter, GetDataResListener listener, String returnCode, String returnMsg) {
        presenter.questErrorHas(listener, returnCode, returnMsg);
    }

    public Activity getView() {
        return mView;
    }

    public void setView(Activity view) {
        mView = view;
    }

    public void setListener(CouponListener listener) {
        mListener = listener;
    }

    /**
     * Returns the field unchanged. setData does not assign mData directly but passes its argument
     * to cV.
     */
    public String getData() {
        return mData;
    }

    private void isError(final String returnCode, final String returnMsg) {
        JniLib1642059715.cV(this, returnCode, returnMsg, 3148);
    }

    private void showErrorDialog(String returnCode, String returnMsg) {
        JniLib1642059715.cV(this, returnCode, returnMsg, 3153);
    }

    /**
     * 是否完成注册
     */
    private void isRealName() {
        JniLib1642059715.cV(this, 3149);
    }

    /**
     * 统一登录
     */
    private void login() {
        JniLib1642059715.cV(this, 3150);
    }

    private void questErrorHas(final GetDataResListener listener, String returnCode, String returnMsg) {
        JniLib1642059715.cV(this, listener, returnCode, returnMsg, 3151);
    }

    /**
     * 扫码后领取优惠券
     */
    private void scanGetCoupon() {
        JniLib1642059715.cV(this, 3152);
    }

    /**
     * The supplied listener receives either error strings or a QuestCouponBean for the share-link
     * request.
     */
    public void getShareCouponUrl(final GetDataResListener getShareListener) {
        JniLib1642059715.cV(this, getShareListener, 3139);
    }

    /**
     * 获取分享链接
     */
    public String getShareUrl(QuestCouponBean data) {
        // The cL result is cast to String: null passes through, and any other type throws
        // ClassCastException here.
        return (String) JniLib1642059715.cL(this, data, 3140);
    }

    /**
     * 是否是优惠券链接
     */
    public boolean isCouponUrl(String couponUrl) {
        // Returns the boolean from cZ unchanged, with no null or empty check on couponUrl first.
        return JniLib1642059715.cZ(this, couponUrl, 3141);
    }

    /**
     * 是否是工行的url
     */
    public boolean isIcbcUrl(String icbcUrl) {
        // Returns the cZ boolean directly as the answer for icbcUrl.
        return JniLib1642059715.cZ(this, icbcUrl, 3142);
    }

    public void questCouponActivity() {
        JniLib1642059715.cV(this, 3143);
    }

    /**
     * Takes the raw data string plus the listener that will get the activity query's outcome.
     */
    public void questHasActivity(String data, final GetDataResListener listener) {
        JniLib1642059715.cV(this, data, listener, 3144);
    }

    /**
     * Same arguments as questHasActivity; only the constant passed to cV differs.
     */
    public void questHasActivityHaveSession(String data, final GetDataResListener listener) {
        JniLib1642059715.cV(this, data, listener, 3145);
    }

    public void setData(String data) {
        JniLib1642059715.cV(this, data, 3146);
    }

    /**
     * Takes an explicit Context rather than using mView, so the dialog can be shown against
     * whatever Context the caller has.
     */
    public void showDialog(Context context, String title, String message, PromptManager.CommonDialogCallback listener) {
        JniLib1642059715.cV(this, context, title, message, listener, 3147);
    }

    /**
     * Two outcomes for a data request: error gives a string return code and message, onSuccess
     * gives a QuestCouponBean.
     */
    public interface GetDataResListener {
        void error(String returnCode, String returnMsg);

        void onSuccess(QuestCouponBean data);
    }

    /**
     * Callback set by setListener for clicks carrying a flag and result, errors, and a successful
     * jump.
     */
    public interface CouponListener {
        void allClick(String flag, String result);

        void error(String returnCode, String returnMsg);

        void onJumpSuccess();
    }
}
