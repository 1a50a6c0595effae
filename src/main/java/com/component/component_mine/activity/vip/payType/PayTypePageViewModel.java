/*
 * Requests the payment-method list for one product and hands the outcome to the page.
 * fetchPayTypeData builds string form parameters from the user session, the device id, the cached
 * language and the caller's product, net type and origin, then posts them. Each callback writes
 * the page model before notifying the page, so the page reads the model only after it has been
 * set.
 */
package com.component.component_mine.activity.vip.payType;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_mine.activity.vip.payType.model.PayTypeModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.PageViewModel;
import com.component.module_base.utils.DevicesInfoUtils;

import java.util.HashMap;
import java.util.Map;

import lanmerel.tv.cache.CacheHelper;

public class PayTypePageViewModel extends PageViewModel<PayTypePageView, PayTypePageModel> {
    /**
     * lifedata实时观察对象
     */
    public MutableLiveData<PayTypePageModel> modelMutableLiveData = new MutableLiveData<>();

    /**
     * @param application 应用
     * @param pageView    页面交互view
     * @param pageModel   页面model对象
     */
    public PayTypePageViewModel(@NonNull Application application, @NonNull PayTypePageView pageView, @NonNull PayTypePageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public PayTypePageView pageView() {
        return pageView;
    }

    @Override
    public PayTypePageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<PayTypePageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    /**
     * 获取支付信息列表数据
     */
    public void fetchPayTypeData(Context context, String productCode, int netType, int origin) {
        //请求业务参数
        Map<String, String> fetchVipListRequestParam = new HashMap<>();
        // The user id and token are looked up from the mine fragment service by the enum
        // constant's name string, and each result is put in the map as returned.
        fetchVipListRequestParam.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        fetchVipListRequestParam.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        fetchVipListRequestParam.put("terminalType", "MOBILE");
        // The device id is sent under the key "mac".
        fetchVipListRequestParam.put("mac", DevicesInfoUtils.fetchDeviceID(context));
        fetchVipListRequestParam.put("platformCode", "118");
        // The map holds only strings, so numeric arguments are converted with String.valueOf. For
        // example, netType 8 is sent as "8".
        fetchVipListRequestParam.put("netType", String.valueOf(netType));
        fetchVipListRequestParam.put("productCode", productCode);
        fetchVipListRequestParam.put("origin", String.valueOf(origin));
        fetchVipListRequestParam.put("version", "1");
        // The language value is read from the disk cache under the key "LANG".
        fetchVipListRequestParam.put("lang", CacheHelper.getDisk().getAsString("LANG"));
        HttpRequestManager.getInstance().httpPostRequest(HttpRequestManager.BMS_ROOT_URL + "pay/public/ctmPayList", fetchVipListRequestParam, PayTypeModel.class, new HttpRequestManager.OnHttpRequestListener<PayTypeModel>() {
            @Override
            public void onRequestSuccess(PayTypeModel payTypeModel) {
                // The reply is stored before the page is notified, because
                // onFetchPayTypeDataObserver reads it back through pageModel().
                pageModel().setPayTypeModel(payTypeModel);
                pageView().onFetchPayTypeDataObserver();
            }

            @Override
            public void onRequestFail(int errorCode, String errorDesc) {
                // Null here signals failure, and the page's null check treats it as no data, so
                // both outcomes share the same callback.
                pageModel().setPayTypeModel(null);
                pageView().onFetchPayTypeDataObserver();
            }
        });
    }
}
