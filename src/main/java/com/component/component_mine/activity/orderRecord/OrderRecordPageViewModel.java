/*
 * Runs the page's two network requests and reports each outcome to the page view. The order query
 * posts user credentials and paging parameters, stores the parsed response (or null on failure) in
 * the shared page model, then notifies the view. The ticket query builds a GET-style URL from
 * device, user and cached settings, parses the XML reply with a type-restricted XStream, and
 * passes the model, or null on any failure, to the view. Callers set the order: the activity runs
 * the ticket query first and starts the order query from its callback.
 */
package com.component.component_mine.activity.orderRecord;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.volley.ext.HttpCallback;
import android.volley.ext.HttpRequest;
import android.volley.ext.ResponseExtra;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_mine.activity.orderRecord.model.HmvodUserInfoModel;
import com.component.component_mine.activity.orderRecord.model.OrderRecordModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.PageViewModel;
import com.component.module_base.utils.AppUtils;
import com.component.module_base.utils.NetUtils;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;
import com.lanmerel.tv.log.L;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import lanmerel.tv.cache.CacheHelper;

public class OrderRecordPageViewModel extends PageViewModel<OrderRecordPageView, OrderRecordPageModel> {

    /**
     * Receives the page model after each successful order response; failures do not update it.
     */
    public MutableLiveData<OrderRecordPageModel> modelMutableLiveData = new MutableLiveData<>();

    public OrderRecordPageViewModel(@NonNull Application application, @NonNull OrderRecordPageView pageView, @NonNull OrderRecordPageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public OrderRecordPageView pageView() {
        return pageView;
    }

    @Override
    public OrderRecordPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<OrderRecordPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    /**
     * 获取订单记录列表
     */
    public void fetchOrderRecordData(final int pageNum) {
        // Token and user ID come from the mine service on every call, so a changed login is picked
        // up on the next page.
        String userToken = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name());
        String userID = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name());
        Map<String, String> param = new HashMap<>();
        param.put("platformCode", HttpRequestManager.platformCode);
        // Language is read from the disk cache under "LANG", the same key the ticket request uses.
        param.put("lang", CacheHelper.getDisk().getAsString("LANG"));
        param.put("userId", userID);
        param.put("userToken", userToken);
        param.put("version", "1");
        param.put("pageNum", String.valueOf(pageNum));
        // Fixed page size of 20; the activity relies on the server's totalPage to decide when
        // loading stops.
        param.put("pageSize", "20");
        param.put("orderType", "all");
        param.put("includeExpired", "2");
        HttpRequestManager.getInstance().httpPostRequest(
                HttpRequestManager.BMS_ROOT_URL + "order/query",
                param, OrderRecordModel.class, new HttpRequestManager.OnHttpRequestListener<OrderRecordModel>() {
                    @Override
                    public void onRequestSuccess(OrderRecordModel response) {
                        // Storing the response before calling the view matters because the view
                        // reads it back from the page model rather than from an argument.
                        pageModel().setOrderRecordModel(response);
                        modelMutableLiveData.setValue(pageModel());
                        pageView().onFetchOrderRecordDataObserver();
                    }

                    @Override
                    public void onRequestFail(int resultCode, String msg) {
                        // Null signals failure to the activity, which then rolls back pageNum for
                        // later pages.
                        pageModel().setOrderRecordModel(null);
                        pageView().onFetchOrderRecordDataObserver();
                    }
                });
    }

    public void fetchHmvodTicketCount(Context context) {
        String phone = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name());
        // Fills the parameter template with the phone number (or "UNKNOWN" when empty), app
        // version name and code, device UID, network type and cached language.
        String hmvodCMParameter = String.format(HttpRequestManager.HMVOD_CM_PARAM, TextUtils.isEmpty(phone) ? "UNKNOWN" : phone, AppUtils.getAppVersionName(context), AppUtils.getAppVersionCode(context), AppUtils.getDeviceUID(context), NetUtils.getNetType(context), CacheHelper.getDisk().getAsString("LANG"));
        // Overwrites any areaCode value in the template with the cached one, e.g.
        // "&areaCode=old&x=1" becomes "&areaCode=" plus the cached value followed by "&x=1".
        hmvodCMParameter = hmvodCMParameter.replaceAll("&areaCode=[^&]*", "&areaCode=" + CacheHelper.getDisk().getAsString("areaCode"));
        String token = MineFragmentServiceManager.getMineFragmentService().getHmvodUserToken();
        // Token goes in the query string, followed by the filled template after "&".
        String hmvodUserInfoUrl = String.format("%suserInfo.action?token=%s&%s", HttpRequestManager.HMVOD_ACCOUNT_INFO_ROOT_URL, token, hmvodCMParameter);
        // The full URL carries the token and phone number, so only the endpoint is logged
        L.e("Hmvod", "userInfo接口--->>>" + HttpRequestManager.HMVOD_ACCOUNT_INFO_ROOT_URL + "userInfo.action");
        HttpRequest.proxy().method(0).url(hmvodUserInfoUrl).callback(new HttpCallback<String>() {
            @Override
            public void onSuccess(String s, ResponseExtra responseExtra) {
                super.onSuccess(s, responseExtra);
                // Stays null if parsing throws, so the view sees a parse error the same way as a
                // network failure.
                HmvodUserInfoModel model = null;
                try {
                    XStream xstream = new XStream();
                    // Extra XML elements are skipped instead of failing the parse.
                    xstream.ignoreUnknownElements();
                    // Denies every type first, then allows only null, primitives, String,
                    // collections, maps and classes under the model's package and its subpackages.
                    xstream.addPermission(NoTypePermission.NONE);
                    xstream.addPermission(NullPermission.NULL);
                    xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
                    xstream.allowTypes(new Class[]{String.class});
                    xstream.allowTypeHierarchy(Collection.class);
                    xstream.allowTypeHierarchy(Map.class);
                    xstream.allowTypesByWildcard(new String[]{HmvodUserInfoModel.class.getPackage().getName() + ".**"});
                    // Registers the XML aliases declared on HmvodUserInfoModel so its root element
                    // maps to that class.
                    xstream.processAnnotations(HmvodUserInfoModel.class);
                    // If the root maps to some other allowed type, the cast throws and the catch
                    // leaves model null.
                    model = (HmvodUserInfoModel) xstream.fromXML(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                pageView().onFetchHmvodTicketCountDataObserver(model);
            }

            @Override
            public void onFail(int code, String message, ResponseExtra responseExtra) {
                super.onFail(code, message, responseExtra);
                // Request failures still notify the view so the order list is loaded anyway.
                pageView().onFetchHmvodTicketCountDataObserver(null);
            }
        }).perform();
    }
}
