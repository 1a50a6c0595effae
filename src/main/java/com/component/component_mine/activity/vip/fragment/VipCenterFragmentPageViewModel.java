/*
 * Fetches the product packages for one origin and network type and hands them to the fragment.
 * fetchVipProduct builds form parameters from the stored user id and token, the device id, the
 * cached language and fixed values, and posts them. It stores the parsed model, or null on
 * failure, in the page model and then calls the page view. mutablePageModel returns the LiveData
 * field, but fetchVipProduct never posts to it, so results reach the fragment only through the
 * direct callback.
 */
package com.component.component_mine.activity.vip.fragment;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_mine.activity.vip.fragment.model.VipProductModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.PageViewModel;
import com.component.module_base.utils.DevicesInfoUtils;

import java.util.HashMap;
import java.util.Map;

import lanmerel.tv.cache.CacheHelper;

public class VipCenterFragmentPageViewModel extends PageViewModel<VipCenterFragmentPageView, VipCenterFragmentPageModel> {

    //页面数据
    public MutableLiveData<VipCenterFragmentPageModel> modelMutableLiveData = new MutableLiveData<>();

    //构造器
    public VipCenterFragmentPageViewModel(@NonNull Application application, @NonNull VipCenterFragmentPageView pageView, @NonNull VipCenterFragmentPageModel pageModel) {
        super(application, pageView, pageModel);
    }

    //获取页面视图数据
    @Override
    public VipCenterFragmentPageView pageView() {
        return super.pageView;
    }

    //获取页面数据
    @Override
    public VipCenterFragmentPageModel pageModel() {
        return super.pageModel;
    }

    /**
     * 获取页面更新的可观察的数据流
     *
     * @return 可观察的数据流
     */
    @Override
    public MutableLiveData<VipCenterFragmentPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    //业务产品集合
    public void fetchVipProduct(Context context, int netType, int originType) {
        // Every value is sent as a string, so netType and origin are converted with
        // String.valueOf.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(
                MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        paramsMap.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(
                MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        paramsMap.put("terminalType", "MOBILE");
        paramsMap.put("mac", DevicesInfoUtils.fetchDeviceID(context));
        paramsMap.put("platformCode", "118");
        paramsMap.put("netType", String.valueOf(netType));
        paramsMap.put("origin", String.valueOf(originType));
        paramsMap.put("version", "1");
        paramsMap.put("lang", CacheHelper.getDisk().getAsString("LANG"));

        // The path is appended straight after BMS_ROOT_URL, with no separator added.
        HttpRequestManager.getInstance().httpPostRequest(
                String.format("%sbusi/serchProducts", HttpRequestManager.BMS_ROOT_URL),
                paramsMap, VipProductModel.class, new HttpRequestManager.OnHttpRequestListener<VipProductModel>() {
                    @Override
                    public void onRequestSuccess(VipProductModel model) {
                        // The model is stored before the callback because the fragment reads it
                        // back from pageModel().
                        pageModel().setVipProductModel(model);
                        pageView().onFetchVipProductDataObserver();
                    }

                    @Override
                    public void onRequestFail(int failCode, String failReason) {
                        // Storing null makes the fragment's null check return, so the list on
                        // screen stays unchanged.
                        pageModel().setVipProductModel(null);
                        pageView().onFetchVipProductDataObserver();
                    }
                }
        );
    }
}
