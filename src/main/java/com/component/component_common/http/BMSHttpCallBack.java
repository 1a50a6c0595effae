package com.component.component_common.http;

import android.text.TextUtils;
import android.volley.ext.HttpCallback;
import android.volley.ext.ResponseExtra;

import org.json.JSONObject;

/**
 * Callback of a business service (BMS) call. The answer's "code" tells an expired / unknown
 * user token (TOKEN_EXPIRED_CODES, or HTTP 401) apart: that goes to onProxyTokenExpired, every
 * other answer to onProxySuccess with the raw body (the caller reads its own codes), and a
 * transport failure to onProxyFail. For the token check call itself (isTokenCheck) any answer
 * code other than 200 means the token is not valid.
 */
public abstract class BMSHttpCallBack<T> extends HttpCallback<T> {

    public static final int[] TOKEN_EXPIRED_CODES = {401, 4001, 4002};

    public final boolean isTokenCheck;

    public BMSHttpCallBack(boolean isTokenCheck) {
        this.isTokenCheck = isTokenCheck;
    }

    public abstract void onProxySuccess(T response, ResponseExtra extra);

    public abstract void onProxyTokenExpired();

    public abstract void onProxyFail(int code, String error);

    @Override
    public void onSuccess(T response, ResponseExtra extra) {
        super.onSuccess(response, extra);
        int code = answerCode(response);
        if (isTokenExpired(code) || (isTokenCheck && code != 200)) {
            onProxyTokenExpired();
            return;
        }
        onProxySuccess(response, extra);
    }

    @Override
    public void onFail(int code, String error, ResponseExtra extra) {
        super.onFail(code, error, extra);
        if (code == 401 || (extra != null && extra.getCode() == 401)) {
            onProxyTokenExpired();
            return;
        }
        onProxyFail(code, error);
    }

    public static boolean isTokenExpired(int code) {
        for (int expired : TOKEN_EXPIRED_CODES) {
            if (code == expired) {
                return true;
            }
        }
        return false;
    }

    /**
     * The "code" of a JSON answer, -1 when there is none.
     */
    public static int answerCode(Object response) {
        if (response == null || TextUtils.isEmpty(response.toString())) {
            return -1;
        }
        try {
            return new JSONObject(response.toString()).optInt("code", -1);
        } catch (Exception e) {
            return -1;
        }
    }
}
