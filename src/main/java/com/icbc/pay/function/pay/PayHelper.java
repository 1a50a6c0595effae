package com.icbc.pay.function.pay;

import android.app.Activity;
import android.content.Intent;

import com.icbc.pay.common.client.BaseLoader;
import com.icbc.pay.common.utils.ICBCPayHelper;
import com.icbc.pay.function.pay.bean.FirstResponseBean;
import com.icbc.pay.function.pay.loader.PayLoader;
import com.icbc.pay.function.pay.ui.ConfirmPaymentActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The e-pay flow's start: the order sent by the host goes to the SDK's first request; its answer
 * becomes mFirstResponse and opens the payment confirmation.
 */
public class PayHelper {
    /** The first request's answer: the order and the user's cards. */
    public static FirstResponseBean mFirstResponse;
    /** Set when a coupon came with the payment; the confirmation shows a toast once. */
    public static boolean isGetCoupon;

    public static void pay(final Activity activity, String orderData) {
        JSONObject json;
        try {
            json = new JSONObject(orderData);
        } catch (JSONException | NullPointerException e) {
            ICBCPayHelper.response(0, "-1", String.valueOf(e.getMessage()));
            return;
        }
        new PayLoader().firstRequest(json, new BaseLoader.Listener() {
            @Override
            public void onSuccess(String data) {
                mFirstResponse = FirstResponseBean.parse(data);
                if (mFirstResponse == null) {
                    ICBCPayHelper.response(0, "-1", "Invalid first response");
                    return;
                }
                activity.startActivity(new Intent(activity, ConfirmPaymentActivity.class));
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ICBCPayHelper.response(0, String.valueOf(errorCode), errorMsg);
            }
        });
    }
}
