/*
 * First step of the order chain: posts an order-creation request built from the chosen payment
 * entry and the signed-in user's details, then stores the returned transaction id in the shared
 * Chain.Callback for later tasks such as GoToInternetBillTask. Success and ordinary failure both
 * advance the chain, so later tasks must cope with a missing id. Only an expired token stops the
 * chain, after the login page is opened.
 */
package com.component.component_mine.activity.vip.task;

import android.content.Context;
import android.volley.Request;
import android.volley.ext.HttpRequest;
import android.volley.ext.ResponseExtra;

import com.component.component_common.BuildConfig;
import com.component.component_common.http.BMSHttpCallBack;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_mine.activity.vip.model.CreateOrderModel;
import com.component.component_mine.activity.vip.payType.model.PayTypeModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.utils.DevicesInfoUtils;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.log.L;

import java.util.HashMap;
import java.util.Map;

import lanmerel.tv.cache.CacheHelper;
import lanmerel.tv.json.JSON;

public class CreateOrderTask implements Task {
    public static final String TAG = "CreateOrderTask";
    /**
     * Key under which the payment tasks store their OrderResultModel in the callback; the other
     * task classes share it.
     */
    public final static String Key_Order_Result = "OrderResult";
    /**
     * Key for the transaction id; GoToInternetBillTask reads it back with callback.get.
     */
    public final static String Key_Transaction_Id = "transactionId";

    public final Context context;
    public final PayTypeModel.DataBean.PayListBean payListBean;


    public CreateOrderTask(Context context, PayTypeModel.DataBean.PayListBean payListBean) {
        this.context = context;
        this.payListBean = payListBean;
    }

    @Override
    public void execute(final int index, final Chain chain, final Chain.Callback callback) {

        // All values are strings because the map becomes the JSON body. User id, account and token
        // come from the mine service by USER_INFO_TYPE name, and the language comes from the disk
        // cache key LANG. When the origin is 19, contentCode and contentName are added too, and
        // String.valueOf sends a null as the text "null".
        Map<String, String> params = new HashMap<>();
        //平台code 写死BMS 给定 ,目前定为118
        params.put("platformCode", "118");
        //语言
        params.put("lang", CacheHelper.getDisk().getAsString("LANG"));
        //用户id
        params.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        //账号
        params.put("accountId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        //用户登录后获取的token
        params.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        //设备mac
        params.put("mac", DevicesInfoUtils.fetchDeviceID(context));
        //产品code
        params.put("productCode", payListBean.getProductCode());
        //设备终端类型 Android, web，tv狗
        params.put("terminalType", "Android");
        //接口版本
        params.put("version", "1");
        //来源
        params.put("origin", String.valueOf(payListBean.getProductOrigin()));
        //如果是U点
        if (payListBean.getProductOrigin() == 19) {
            //U点code
            params.put("contentCode", String.valueOf(payListBean.getContentCode()));
            //U点名称
            params.put("contentName", String.valueOf(payListBean.getContentName()));
        }

        // The full parameters, user token included, are logged only in test builds.
        if (BuildConfig.isTestEnvironment) {
            L.e("Order", "【VipBusinessTask】鉴权参数--->>>" + JSON.toJson(params));
        }

        // Posts the map as a JSON body with a timeout of 30 * 1000 = 30000 ms. The URL joins
        // BMS_ROOT_URL directly to order/create with no separator added.
        HttpRequest.proxy()
                .method(1)
                .timeout(30 * 1000)
                .url(String.format("%sorder/create", HttpRequestManager.BMS_ROOT_URL))
                .bodyContentType(Request.BodyContentType.JSON)
                .body(JSON.toJson(params))
                .callback(new BMSHttpCallBack<String>(false) {
                    @Override
                    public void onProxySuccess(String data, ResponseExtra responseExtra) {
                        final CreateOrderModel createOrderModel = JSON.fromJson(data, CreateOrderModel.class);
                        // A parse failure or a missing data object is not treated as an error: the
                        // chain proceeds without a transaction id.
                        if (createOrderModel != null && createOrderModel.getData() != null) {
                            L.e(TAG, "create order data:::" + createOrderModel.getData().toString());
                            final String transactionId = createOrderModel.getData().getTransactionId();
                            callback.put(Key_Transaction_Id, transactionId);
                            // Only this branch stores the id, and the stored value is null if the
                            // data object has none.
                            chain.proceed(callback);
                        } else
                            chain.proceed(callback);
                    }

                    @Override
                    public void onProxyFail(int errorNo, String errorMsg) {
                        L.e(TAG, "create order request fail:::code--->>>" + errorNo);
                        // Request failures also proceed, with no id and no order result, and leave
                        // the outcome to the later tasks.
                        chain.proceed(callback);
                    }

                    @Override
                    public void onProxyTokenExpired() {
                        L.e(TAG, "【CreateOrderTask】创建订单token失效，跳转登录页");
                        MineFragmentServiceManager.navigateLoginPage();
                        // Ends with onFinish instead of proceed, so no later payment task runs
                        // after the login redirect.
                        callback.onFinish();
                    }
                })
                .perform();
    }
}
