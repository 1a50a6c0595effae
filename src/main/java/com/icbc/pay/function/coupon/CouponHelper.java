/*
 * Static entry points for fetching coupon lists and share-coupon data; each passes its arguments
 * and a fixed number to JniLib1642059715.cV. The public static fields mListener and mUpDataUtil
 * are one shared copy for the whole process, and any class can overwrite them. Results reach
 * callers through ShareCouponListener.success as a JSONObject. The access$ methods are public
 * forwarders to the private getShareCoupon, showErrorDialog and setListenerFailure.
 */
package com.icbc.pay.function.coupon;

import android.app.Activity;
import android.content.Context;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.coupon.presenter.ScanCouponPresenter;
import com.icbc.pay.function.coupon.utils.UpCouponDataUtil;

import org.json.JSONObject;

public class CouponHelper {
    /**
     * Because the field is static and public, it outlives any single Activity and any class can
     * replace it.
     */
    public static ShareCouponListener mListener;
    public static UpCouponDataUtil mUpDataUtil;

    /**
     * Public forwarder so that code outside this class can reach the private getShareCoupon.
     */
    public static void access$000(Activity activity, ShareCouponListener listener) {
        getShareCoupon(activity, listener);
    }

    /**
     * Forwards to the private showErrorDialog, which takes a Context rather than an Activity.
     */
    public static void access$100(Context context, ScanCouponPresenter presenter, String code, String desc) {
        showErrorDialog(context, presenter, code, desc);
    }

    public static void access$200(ShareCouponListener listener, String code, String desc) {
        setListenerFailure(listener, code, desc);
    }

    public static void getCouponList(Activity activity, String accessType) {
        JniLib1642059715.cV(activity, accessType, 3063);
    }

    /**
     * 对外输出分享数据--主动分享
     */
    public static void getShareCouponData(Activity activity, String accessType, ShareCouponListener listener) {
        JniLib1642059715.cV(activity, accessType, listener, 3065);
    }

    /**
     * 对外输出分享数据--动态分享
     */
    public static void questActivity(Activity activity, ShareCouponListener listener) {
        JniLib1642059715.cV(activity, listener, 3066);
    }

    /**
     * 对外输出分享数据
     */
    private static void getShareCoupon(Activity activity, ShareCouponListener listener) {
        JniLib1642059715.cV(activity, listener, 3064);
    }

    private static void setListenerFailure(ShareCouponListener listener, String code, String desc) {
        JniLib1642059715.cV(listener, code, desc, 3067);
    }

    private static void showErrorDialog(Context activity, ScanCouponPresenter presenter, String code, String desc) {
        JniLib1642059715.cV(activity, presenter, code, desc, 3068);
    }

    /**
     * The interface has only a success callback that receives a JSONObject and declares no failure
     * method.
     */
    public interface ShareCouponListener {
        void success(JSONObject rs);
    }

    /**
     * Takes no arguments and passes only its fixed number to cV.
     */
    public static void clearData(){
        JniLib1642059715.cV(3062);
    }
}
