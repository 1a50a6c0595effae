/*
 * Runs the two requests behind the order screen. The first is a customer check whose net type the
 * view hands back into a product search. Both requests post the user id, token, device id,
 * platform code, version and cached language to paths under BMS_ROOT_URL. Results go into the page
 * model and are announced through the page-view callbacks. Null is stored on any failure so the
 * view can tell that nothing arrived.
 */
package com.component.component_detail.live.order;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_detail.live.model.LiveProductModel;
import com.component.component_detail.live.model.UserTypeModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.PageViewModel;
import com.component.module_base.utils.DevicesInfoUtils;

import java.util.HashMap;
import java.util.Map;

import lanmerel.tv.cache.CacheHelper;
import lanmerel.tv.json.JSON;

public class LiveConfirmOrderPageViewModel extends PageViewModel<LiveConfirmOrderPageView, LiveConfirmOrderPageModel> {
    public LiveConfirmOrderPageViewModel(@NonNull Application application,
                                         @NonNull LiveConfirmOrderPageView pageView,
                                         @NonNull LiveConfirmOrderPageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public LiveConfirmOrderPageView pageView() {
        return pageView;
    }

    @Override
    public LiveConfirmOrderPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<LiveConfirmOrderPageModel> mutablePageModel() {
        return null;
    }

    /**
     * Posts the user credentials, device id and language to the customer check. A failed request
     * clears the product model and notifies the view; the product query never runs.
     */
    public void fetchUserTypeData(Context context) {
        Map<String, String> parms = new HashMap<>();//获取参数
        parms.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        parms.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        parms.put("ctmNumber", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        // ctmNumber and accountId are both filled from the phone number entry of the user info.
        parms.put("accountId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        parms.put("mac", DevicesInfoUtils.fetchDeviceID(context));
        parms.put("platformCode", "118");
        parms.put("version", "1");
        // The language is read from the disk cache under LANG and sent exactly as stored.
        String lang = CacheHelper.getDisk().getAsString("LANG");
        parms.put("lang", lang);
        // The endpoint path is appended to BMS_ROOT_URL, so that root must end with a separator.
        HttpRequestManager.getInstance().httpPostRequest(String.format("%suser/ctmlogin/checkCustomerReq", HttpRequestManager.BMS_ROOT_URL), parms, UserTypeModel.class, new HttpRequestManager.OnHttpRequestListener<UserTypeModel>() {
            @Override
            public void onRequestSuccess(UserTypeModel userTypeModel) {
                // Only the net type is passed on; the view uses it to start the product search.
                pageView().onFetchUserTypeDataObserver(userTypeModel.getData().getNetType());
            }

            @Override
            public void onRequestFail(int errorCode, String errorMsg) {
                pageModel().setLiveProductModel(null);
                pageView().onFetchLiveProductDataObserver();
            }
        });
    }

    /**
     * Searches products for this net type and origin as a MOBILE terminal. Every outcome ends in
     * onFetchLiveProductDataObserver, with the model set to either the response or null.
     */
    public void fetchVipProduct(Context context, int netType, int origin) {
        Map<String, String> parms = new HashMap<>();//获取参数
        parms.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        parms.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        parms.put("terminalType", "MOBILE");
        parms.put("mac", DevicesInfoUtils.fetchDeviceID(context));
        parms.put("platformCode", "118");
        parms.put("netType", String.valueOf(netType));
        parms.put("origin", String.valueOf(origin));
        parms.put("version", "1");
        String lang = CacheHelper.getDisk().getAsString("LANG");
        parms.put("lang", lang);
        HttpRequestManager.getInstance().httpPostRequest(String.format("%sbusi/serchProducts", HttpRequestManager.BMS_ROOT_URL), parms, LiveProductModel.class, new HttpRequestManager.OnHttpRequestListener<LiveProductModel>() {
            @Override
            public void onRequestSuccess(LiveProductModel vipProductModel) {
                // The model is stored before the view is notified, because the view reads it back
                // through pageModel in the callback.
                pageModel().setLiveProductModel(vipProductModel);
                pageView().onFetchLiveProductDataObserver();
            }

            @Override
            public void onRequestFail(int errorCode, String errorMsg) {
                // Storing null makes the view's null check skip rebuilding, so any list shown
                // earlier stays on screen.
                pageModel().setLiveProductModel(null);
                pageView().onFetchLiveProductDataObserver();
            }
        });
    }
}
