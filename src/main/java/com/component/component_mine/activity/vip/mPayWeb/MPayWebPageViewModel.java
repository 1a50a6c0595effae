/*
 * Queries the BMS payhub query endpoint for a transaction's payment result, stores the answer in
 * the page model, then notifies the view. Successful responses are parsed as they arrive. Request
 * failures are turned into a PayResultModel carrying the error code and message, so the view reads
 * one model in both cases. A token expiry notifies nobody.
 */
package com.component.component_mine.activity.vip.mPayWeb;

import android.app.Application;
import android.content.Context;
import android.volley.Request;
import android.volley.ext.HttpRequest;
import android.volley.ext.ResponseExtra;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.BuildConfig;
import com.component.component_common.http.BMSHttpCallBack;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_mine.activity.vip.mPayWeb.model.PayResultModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.PageViewModel;
import com.component.module_base.utils.DevicesInfoUtils;
import com.lanmerel.tv.log.L;

import java.util.HashMap;
import java.util.Map;

import lanmerel.tv.cache.CacheHelper;
import lanmerel.tv.json.JSON;

public class MPayWebPageViewModel
        extends PageViewModel<MPayWebPageView, MPayWebPageModel> {

    public MPayWebPageViewModel(@NonNull Application application,
                                @NonNull MPayWebPageView pageView,
                                @NonNull MPayWebPageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public MPayWebPageView pageView() {
        return pageView;
    }

    @Override
    public MPayWebPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<MPayWebPageModel> mutablePageModel() {
        // No live data backs this page; results flow through pageModel() and the view callback
        // instead.
        return null;
    }


    /**
     * transactionId is the order number taken from the redirect response or redirect URL, and it
     * may be null.
     */
    public void queryPayResult(Context context, String transactionId) {

        Map<String, Object> payResultParam = new HashMap<>();
        payResultParam.put("transactionId", transactionId);
        payResultParam.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        payResultParam.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        payResultParam.put("mac", DevicesInfoUtils.fetchDeviceID(context));
        // The version is sent here as the fixed string 1, not as HttpRequestManager.UDS_VERSION.
        payResultParam.put("version", "1");
        payResultParam.put("lang", CacheHelper.getDisk().getAsString("LANG"));

        if (BuildConfig.isTestEnvironment) {
            L.e("MPay", "MPay查询支付结果接口参数：" + JSON.toJson(payResultParam));
        }

        //MPay支付结果查询接口
        HttpRequest.proxy()
                .method(1)
                .timeout(30000)
                .url(String.format("%spay/payhub/query", HttpRequestManager.BMS_ROOT_URL))
                .bodyContentType(Request.BodyContentType.JSON)
                .body(JSON.toJson(payResultParam))
                .callback(new BMSHttpCallBack<String>(false) {
                    // Doing nothing means onQueryPayResultObserver is not called, so the activity
                    // neither fills in its result nor finishes on this path.
                    @Override
                    public void onProxyTokenExpired() {
                        //无操作
                    }

                    @Override
                    public void onProxySuccess(String response, ResponseExtra extra) {
                        if (BuildConfig.isTestEnvironment) {
                            L.e("MPay", "MPay查询支付结果接口返回：" + response);
                        }

                        PayResultModel payResultModel = JSON.fromJson(response, PayResultModel.class);
                        // The model is stored before the view is told, because the observer reads
                        // it back through pageModel().
                        pageModel().setPayResultModel(payResultModel);
                        pageView().onQueryPayResultObserver();
                    }

                    @Override
                    public void onProxyFail(int errorCode, String errMsg) {
                        PayResultModel payResultModel = new PayResultModel();
                        // String.valueOf adds no leading zeros, so an error code such as 500
                        // becomes "500" and can never equal the success literal the activity
                        // compares with; the activity therefore always treats this path as a
                        // failure.
                        payResultModel.setCode(String.valueOf(errorCode));
                        payResultModel.setMessage(errMsg);
                        pageModel().setPayResultModel(payResultModel);
                        pageView().onQueryPayResultObserver();
                    }
                }).perform();
    }

}
