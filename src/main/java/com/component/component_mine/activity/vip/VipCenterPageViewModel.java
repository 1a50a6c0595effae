/*
 * Sends the VIP centre's two POST requests and hands the results back to the page view. Both
 * requests carry the logged-in user's id and token, the device id, fixed platform and version
 * codes, and the cached display language. The first returns the user's network type, which the
 * view passes into the second. The second stores the product-type response in the page model, or
 * null on failure, and notifies the view in both cases so it can re-read the model.
 */
package com.component.component_mine.activity.vip;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_mine.activity.login.model.UserTypeModel;
import com.component.component_mine.activity.vip.model.VipProductTypeModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.PageViewModel;
import com.component.module_base.utils.DevicesInfoUtils;

import java.util.HashMap;
import java.util.Map;

import lanmerel.tv.cache.CacheHelper;

public class VipCenterPageViewModel extends PageViewModel<VipCenterPageView, VipCenterPageModel> {

    public MutableLiveData<VipCenterPageModel> modelMutableLiveData = new MutableLiveData<>();
    public VipCenterPageViewModel(@NonNull Application application, @NonNull VipCenterPageView pageView, @NonNull VipCenterPageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public VipCenterPageView pageView() {
        return pageView;
    }

    @Override
    public VipCenterPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<VipCenterPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    public void fetchUserTypeData(Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        map.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        map.put("ctmNumber", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        // Both ctmNumber and accountId are filled from the user's phone number.
        map.put("accountId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        map.put("mac", DevicesInfoUtils.fetchDeviceID(context));
        map.put("platformCode", "118");
        map.put("version", "1");
        map.put("lang", CacheHelper.getDisk().getAsString("LANG"));
        HttpRequestManager.getInstance()
                .httpPostRequest(String.format("%suser/ctmlogin/checkCustomerReq", HttpRequestManager.BMS_ROOT_URL),
                        map, UserTypeModel.class, new HttpRequestManager.OnHttpRequestListener<UserTypeModel>() {
            @Override
            public void onRequestSuccess(UserTypeModel userTypeModel) {
                // Only success reaches the view; a failed user-type request is not reported, so
                // the product-type request is never sent and the page shows no tabs.
                pageView().onFetchUserTypeDataObserver(userTypeModel.getData().getNetType());
            }

            @Override
            public void onRequestFail(int code, String message) {

            }
        });
    }

    /**
     * Called by the view with the network type from fetchUserTypeData; the captured netType is
     * passed back in both callbacks so the view can hand it to the page adapter.
     */
    public void fetchOrderProductTypeData(Context context, int netType) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        map.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        map.put("terminalType", "MOBILE");
        map.put("mac", DevicesInfoUtils.fetchDeviceID(context));
        map.put("platformCode", "118");
        // netType is the value from the user-type response, sent as its decimal string.
        map.put("netType", String.valueOf(netType));
        map.put("version", "1");
        map.put("lang", CacheHelper.getDisk().getAsString("LANG"));
        HttpRequestManager.getInstance()
                .httpPostRequest(String.format("%sbusi/selOrderOrigin", HttpRequestManager.BMS_ROOT_URL),
                        map, VipProductTypeModel.class, new HttpRequestManager.OnHttpRequestListener<VipProductTypeModel>() {
            @Override
            public void onRequestSuccess(VipProductTypeModel vipProductTypeModel) {
                pageModel().setVipProductTypeModel(vipProductTypeModel);
                pageView().onFetchVipProductTypeDataObserver(netType);
            }

            @Override
            public void onRequestFail(int code, String message) {
                // Clearing the model on failure makes the view's null check skip tab building
                // instead of reusing an earlier or default model.
                pageModel().setVipProductTypeModel(null);
                pageView().onFetchVipProductTypeDataObserver(netType);
            }
        });
    }
}
