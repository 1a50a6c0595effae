/*
 * Requests a pre-login token for the current user before a deep link is opened. execute builds a
 * nested request model from the user's phone number and the device ID, then posts it as JSON with
 * a client-token header. The reply is handled asynchronously in the HttpCallback. A token is put
 * into the callback under mytv_pre_login_token_key only when the reply parses, has no status code
 * "-1" and carries the message "success". Every outcome, including a failed request, still calls
 * chain.proceed, so a missing token never stops the chain.
 */
package com.component.component_home.task.mytv;

import android.volley.Request;
import android.volley.ext.HttpCallback;
import android.volley.ext.HttpRequest;
import android.volley.ext.ResponseExtra;

import androidx.appcompat.app.AppCompatActivity;

import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.utils.DevicesInfoUtils;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.log.L;

import java.util.HashMap;
import java.util.Map;

import lanmerel.tv.json.JSON;

public class DeepLinkMyTVCheckTokenTask implements Task {

    public final AppCompatActivity activity;

    /**
     * Key under which the token is put into the callback; it is public and static so other code
     * can read the value back by the same name.
     */
    public static final String mytv_pre_login_token_key = "mytv_pre_login_token";

    public DeepLinkMyTVCheckTokenTask(AppCompatActivity activity) {
        this.activity = activity;
    }


    @Override
    public void execute(int index, Chain chain, Chain.Callback callback) {
        MyTVPreLoginParamModel myTVPreLoginParamModel = new MyTVPreLoginParamModel();

        MyTVPreLoginParamModel.RequestBean requestBean = new MyTVPreLoginParamModel.RequestBean();

        MyTVPreLoginParamModel.RequestBean.CustomerBean customerBean = new MyTVPreLoginParamModel.RequestBean.CustomerBean();
        // The stored phone number gets "853" put in front, so a stored "61234567" is sent as
        // "85361234567".
        customerBean.setMobile_number(String.format("853%s", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name())));

        customerBean.setDevice_id(DevicesInfoUtils.fetchDeviceID(activity));


        requestBean.setCustomer(customerBean);

        myTVPreLoginParamModel.setRequest(requestBean);

        L.e("MyTV", "mytv pre login param:::\n" + JSON.toJson(myTVPreLoginParamModel));

        Map<String, String> header = new HashMap<>();
        header.put("Tvb-Boss-Client-Token", "YOUR_TVB_BOSS_CLIENT_TOKEN");

        HttpRequest.proxy()
                .method(Request.Method.POST)
                .url("https://api.boss.tvb.com/isp/ctm/customers/prelogin")
                .headers(header)
                .bodyContentType(Request.BodyContentType.JSON)
                .body(JSON.toJson(myTVPreLoginParamModel))
                .callback(new HttpCallback<String>() {
                    @Override
                    public void onFail(int errorNo, String strMsg, ResponseExtra extra) {
                        super.onFail(errorNo, strMsg, extra);

                        L.e("MyTV", "mytv pre login response fail:::\n" + errorNo + "----" + strMsg);
                        // A failed request is only logged, and the chain goes on without a token.
                        chain.proceed(callback);
                    }

                    @Override
                    public void onSuccess(String response, ResponseExtra extra) {
                        super.onSuccess(response, extra);
                        L.e("MyTV", "mytv pre login response:::\n" + response);
                        MyTVPreLoginResponseModel myTVPreLoginResponseModel = JSON.fromJson(response, MyTVPreLoginResponseModel.class);
                        if (myTVPreLoginResponseModel != null && myTVPreLoginResponseModel.getResponse() != null) {
                            // A null status counts as acceptable, so only an explicit code "-1"
                            // rejects the reply. For example, a null status with the message
                            // "success" still stores the token.
                            if (myTVPreLoginResponseModel.getResponse().getStatus() == null || !"-1".equals(myTVPreLoginResponseModel.getResponse().getStatus().getCode())) {

                                if ("success".equals(myTVPreLoginResponseModel.getResponse().getMessage())) {
                                    callback.put(mytv_pre_login_token_key, myTVPreLoginResponseModel.getResponse().getCtm_prelogin_token());

                                    chain.proceed(callback);
                                } else {
                                    chain.proceed(callback);
                                }
                            } else {
                                chain.proceed(callback);
                            }
                        } else {
                            chain.proceed(callback);
                        }
                    }
                }).perform();
    }
}
