/*
 * Asks the backend for the result of an EPos payment and hands it to the page through the page
 * model. queryPayResult posts a JSON body that identifies the order, the user and the device. On
 * either outcome it stores a PayResultModel in the page model before calling
 * onQueryPayResultObserver, so the activity reads the result from the model and not from a
 * callback argument.
 */
package com.component.component_mine.activity.vip.ePosWeb;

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

public class ICBCEPosWebPageViewModel extends PageViewModel<ICBCEPosWebPageView, ICBCEPosWebPageModel> {
    public MutableLiveData<ICBCEPosWebPageModel> modelMutableLiveData = new MutableLiveData<>();

    public ICBCEPosWebPageViewModel(@NonNull Application application, @NonNull ICBCEPosWebPageView pageView, @NonNull ICBCEPosWebPageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public ICBCEPosWebPageView pageView() {
        return pageView;
    }

    @Override
    public ICBCEPosWebPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<ICBCEPosWebPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    /**
     * The URL is BMS_ROOT_URL with "pay/payhub/query" appended directly, so the root must end in a
     * slash for the path to join. The order number is sent as transactionId.
     */
    public void queryPayResult(Context context, String orderNo){
        Map<String, Object> params = new HashMap<>();
        params.put("transactionId", orderNo);
        // userId and userToken are looked up from the mine fragment service by enum name; lang is
        // read from the disk cache under the key "LANG".
        params.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        params.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        params.put("mac", DevicesInfoUtils.fetchDeviceID(context));
        params.put("version", "1");
        params.put("lang", CacheHelper.getDisk().getAsString("LANG"));

        // The parameters, which include the user token, are logged only in test builds.
        if (BuildConfig.isTestEnvironment) {
            L.e("ICBC EPos", "ICBC EPos查询支付结果接口参数：" + JSON.toJson(params));
        }

        //发起查询订单支付结果请求
        HttpRequest.proxy()
                .method(1)
                .timeout(30000)
                .url(String.format("%spay/payhub/query", HttpRequestManager.BMS_ROOT_URL))
                .bodyContentType(Request.BodyContentType.JSON)
                .body(JSON.toJson(params))
                .callback(new BMSHttpCallBack<String>(false) {
                    @Override
                    public void onProxySuccess(String response, ResponseExtra responseExtra) {
                        if (BuildConfig.isTestEnvironment) {
                            L.e("ICBC EPos", "ICBC EPos查询支付结果接口返回：" + response);
                        }

                        //请求成功
                        PayResultModel payResultModel = JSON.fromJson(response, PayResultModel.class);
                        // Stored before the view is notified so that onQueryPayResultObserver
                        // reads this response.
                        pageModel().setPayResultModel(payResultModel);
                        pageView().onQueryPayResultObserver();
                    }

                    @Override
                    public void onProxyFail(int errorCode, String errorMessage) {
                        //请求失败
                        PayResultModel payResultModel = new PayResultModel();
                        payResultModel.setCode(String.valueOf(errorCode));
                        payResultModel.setMessage(errorMessage);
                        pageModel().setPayResultModel(payResultModel);
                        pageView().onQueryPayResultObserver();
                    }

                    @Override
                    public void onProxyTokenExpired() {

                    }
                })
                .perform();
    }
}
