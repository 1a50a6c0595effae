/*
 * View model for the internet bill-pay page. It checks a DU account number and ID number with the
 * BMS validateIDReq endpoint and reports the outcome back to the page view. It combines the
 * logged-in user's phone, id and token with device, version, platform and language values. The
 * view learns the result only through onCheckDUAccountObserver.
 */
package com.component.component_mine.activity.vip.internetBillPay;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.BaseModel;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.PageViewModel;
import com.component.module_base.utils.DevicesInfoUtils;

import java.util.HashMap;
import java.util.Map;

import lanmerel.tv.cache.CacheHelper;

public class InternetBillPayPageViewModel
        extends PageViewModel<InternetBillPayPageView, InternetBillPayPageModel> {

    /**
     * Backs mutablePageModel(); nothing in this class posts a value to it.
     */
    public MutableLiveData<InternetBillPayPageModel> modelMutableLiveData = new MutableLiveData<>();

    public InternetBillPayPageViewModel(@NonNull Application application,
                                        @NonNull InternetBillPayPageView pageView,
                                        @NonNull InternetBillPayPageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public InternetBillPayPageView pageView() {
        return pageView;
    }

    @Override
    public InternetBillPayPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<InternetBillPayPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }


    /**
     * 校验DU账号有效性
     */
    public void checkDUAccount(Context context, String duNumber, String idNumber) {

        // duNumber is sent as ctmNumber and idNumber as customerId, alongside the user's stored
        // phone, id and token.
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        params.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        params.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        params.put("mac", DevicesInfoUtils.fetchDeviceID(context));
        params.put("ctmNumber", duNumber);
        params.put("customerId", idNumber);
        params.put("version", HttpRequestManager.UDS_VERSION);
        params.put("platformCode", HttpRequestManager.platformCode);
        params.put("lang", CacheHelper.getDisk().getAsString("LANG"));

        // Both outcomes call the same view callback, so the view can tell them apart only by the
        // arguments it receives.
        HttpRequestManager.getInstance().httpPostRequest(String.format("%suser/ctmlogin/validateIDReq", HttpRequestManager.BMS_ROOT_URL), params, BaseModel.class, new HttpRequestManager.OnHttpRequestListener<BaseModel>() {
            @Override
            public void onRequestSuccess(BaseModel baseModel) {

                int code = baseModel.getCode();
                // Any server code, success or not, is passed through unchanged with the message
                // and the numbers the user entered, so the view can reuse them.
                pageView().onCheckDUAccountObserver(code, baseModel.getMes(), duNumber, idNumber);
            }

            @Override
            public void onRequestFail(int errorCode, String errMsg) {
                // On failure, the request's error code and message take the place of the server's,
                // and both numbers are replaced by empty strings.
                pageView().onCheckDUAccountObserver(errorCode, errMsg, "", "");
            }
        });

    }

}
