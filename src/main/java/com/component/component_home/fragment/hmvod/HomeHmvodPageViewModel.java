/*
 * Runs the requests behind the drama category page in a fixed order. queryParentalLockStatus
 * caches the lock status and continues to updateHmvodLoginToken in both of its callbacks.
 * updateHmvodLoginToken calls onHmvodLoginTokenUpdated in both of its own callbacks, and the
 * fragment then calls fetchHmvodChannelData. The lock status and language go through the disk
 * cache, while user identity and the drama token come from the mine module service.
 * modelMutableLiveData is exposed but none of these methods sets it.
 */
package com.component.component_home.fragment.hmvod;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_home.fragment.hmvod.model.HmvodCategoryListModel;
import com.component.component_home.fragment.hmvod.model.HmvodCheckParentalLockModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.component_mine_export.OnHmvodLoginListener;
import com.component.module_base.page.PageViewModel;
import com.component.module_base.utils.AppUtils;
import com.component.module_base.utils.DevicesInfoUtils;
import com.component.module_base.utils.NetUtils;
import com.lanmerel.tv.log.L;

import java.util.HashMap;
import java.util.Map;

import lanmerel.tv.cache.CacheHelper;

public class HomeHmvodPageViewModel extends PageViewModel<HomeHmvodPageView, HomeHmvodPageModel> {
    //每个页面的LiveData
    public final MutableLiveData<HomeHmvodPageModel> modelMutableLiveData = new MutableLiveData<>();

    public HomeHmvodPageViewModel(@NonNull Application application, @NonNull HomeHmvodPageView pageView, @NonNull HomeHmvodPageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public HomeHmvodPageView pageView() {
        return pageView;
    }

    @Override
    public HomeHmvodPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<HomeHmvodPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    /**
     * Posts the account phone, user id, user token, device id, version "1" and cached language to
     * the BMS root endpoint. Only the device id depends on the activity argument; every other
     * field comes from the service or the cache.
     */
    public void queryParentalLockStatus(Activity activity) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("accountId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        paramMap.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        paramMap.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        paramMap.put("mac", DevicesInfoUtils.fetchDeviceID(activity));
        paramMap.put("version", "1");
        paramMap.put("lang", CacheHelper.getDisk().getAsString("LANG"));
        HttpRequestManager.getInstance().httpPostRequest(String.format("%suser/ctmlogin/PartentLock", HttpRequestManager.BMS_ROOT_URL), paramMap, HmvodCheckParentalLockModel.class, new HttpRequestManager.OnHttpRequestListener<HmvodCheckParentalLockModel>() {
            @Override
            public void onRequestSuccess(HmvodCheckParentalLockModel checkParentalLockModel) {
                int lockStatus = checkParentalLockModel.getLockStatus();
                L.e("hmvod", "家长锁开启状态lockStatus：" + lockStatus);
                // Stored as a string and overwrites any earlier value; for example, lockStatus 1
                // is cached as "1".
                CacheHelper.getDisk().put("parentalLockStatus", String.valueOf(lockStatus));
                updateHmvodLoginToken(activity);
            }

            @Override
            public void onRequestFail(int errCode, String errMsg) {
                // A failed lock query still goes on to the token refresh, so the page loads with
                // whatever status was cached before.
                updateHmvodLoginToken(activity);
            }
        });
    }

    public void updateHmvodLoginToken(Context context) {
        // Both login callbacks notify the view, so the category fetch runs even after a failed
        // login, using whatever getHmvodUserToken then returns.
        MineFragmentServiceManager.getMineFragmentService().hmvodLogin(context, true, new OnHmvodLoginListener() {
            @Override
            public void onHmvodLoginSuccess() {
                pageView().onHmvodLoginTokenUpdated();
            }

            @Override
            public void onHmvodLoginFail(String errCode, String errMsg) {
                pageView().onHmvodLoginTokenUpdated();
            }
        });
    }

    /**
     * Fills the HMVOD_CM_PARAM template with the account ("UNKNOWN" when empty), app version name
     * and code, device UID, network type and cached language.
     */
    public void fetchHmvodChannelData(Context context) {
        String account = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name());
        String CMParam = String.format(HttpRequestManager.HMVOD_CM_PARAM,
                TextUtils.isEmpty(account) ? "UNKNOWN" : account,
                AppUtils.getAppVersionName(context), AppUtils.getAppVersionCode(context),
                AppUtils.getDeviceUID(context), NetUtils.getNetType(context),
                CacheHelper.getDisk().getAsString("LANG"));
        // The replaceAll below rewrites each "&areaCode=" pair up to the next "&" with the cached
        // value. For example, "a=1&areaCode=86&b=2" with a cached "852" becomes
        // "a=1&areaCode=852&b=2". A missing cache entry is written as the text "null", and a
        // template without such a pair is left unchanged.
        String areaCode = CacheHelper.getDisk().getAsString("areaCode");
        //用缓存中的areaCode替换参数中areaCode的值
        CMParam = CMParam.replaceAll("&areaCode=[^&]*", "&areaCode=" + areaCode);
        String hmvodToken = MineFragmentServiceManager.getMineFragmentService().getHmvodUserToken();
        // The token, the filled parameter string and the fixed pattern and parentalCode values are
        // appended as they stand to the drama root URL.
        String requestUrl = HttpRequestManager.HMVOD_ROOT_URL + "getDramaLandingPageCategoryList?token=" + hmvodToken + "&" + CMParam + "&pattern=normal&parentalCode=on";
        HttpRequestManager.getInstance().httpGetRequest(requestUrl, HmvodCategoryListModel.class, new HttpRequestManager.OnHttpRequestListener<HmvodCategoryListModel>() {
            @Override
            public void onRequestSuccess(HmvodCategoryListModel categoryListModel) {
                // The model is stored before the callback because onHmvodCategoryListDataObserver
                // reads it through pageModel().
                pageModel().setCategoryListModel(categoryListModel);
                pageView().onHmvodCategoryListDataObserver();
            }

            @Override
            public void onRequestFail(int errCode, String errMsg) {
                // Storing null makes the fragment's validity check fail, so it switches to the
                // error view.
                pageModel().setCategoryListModel(null);
                pageView().onHmvodCategoryListDataObserver();
            }
        });

    }

}
