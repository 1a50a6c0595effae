/*
 * Runs as one step in a task chain and asks the server whether a product may be bought. It stores
 * the result code in the shared callback under checkProductResult before moving on. Unless the
 * check is skipped, it builds a JSON body from the logged-in user's details, the cached language
 * and the product, posts it, and turns the server code into a dialog or toast. Every outcome,
 * including errors and an expired token, still calls chain.proceed, so the steps after this one
 * must read the stored code to decide whether to continue.
 */
package com.component.component_mine.activity.vip.fragment.task;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.volley.Request;
import android.volley.ext.HttpRequest;
import android.volley.ext.ResponseExtra;

import androidx.appcompat.app.AppCompatActivity;

import com.component.component_common.BaseModel;
import com.component.component_common.BuildConfig;
import com.component.component_common.http.BMSHttpCallBack;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_home_export.HomeServiceManager;
import com.component.component_mine.R;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.utils.ToastUtils;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.log.L;

import java.util.HashMap;
import java.util.Map;

import lanmerel.tv.cache.CacheHelper;
import lanmerel.tv.json.JSON;

/**
 * @Description 校验产品包任务
 */
public class CheckProductTask implements Task {
    /**
     * Key under which the result code is put on the chain callback. The value is 200 on success or
     * when the check is skipped, the server code otherwise, -1 for an expired token, and the
     * failure code from onProxyFail.
     */
    public static final String check_product_result_key = "checkProductResult";

    public final String productCode;
    public final String contentCode;
    public final String contentName;
    public final String duCode;
    public final int origin;
    /**
     * Used for resources and dialogs; the 3005 and 3006 branches cast it to AppCompatActivity, so
     * it must be an activity of that type or those branches throw ClassCastException.
     */
    public Context context;
    public boolean isIgnoreCheckProduct;

    public CheckProductTask(Context context, String productCode, String duCode, int origin, String contentCode, String contentName,
                            boolean isIgnoreCheckProduct) {
        this.context = context;
        this.productCode = productCode;
        this.duCode = duCode;
        this.origin = origin;
        this.isIgnoreCheckProduct = isIgnoreCheckProduct;
        this.contentCode = contentCode;
        this.contentName = contentName;
    }

    @Override
    public void execute(int iterator, Chain chain, Chain.Callback callback) {
        int checkProductResult;
        // Skipping the check reports 200, so later steps cannot tell a skipped check from a passed
        // one, and no request is sent.
        if (isIgnoreCheckProduct) {
            checkProductResult = 200;
            callback.put(check_product_result_key, checkProductResult);
            chain.proceed(callback);
            return;
        }

        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("accountId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));//用户账号
        // ctmNumber falls back to the user's phone number when duCode is null or empty.
        requestBody.put("ctmNumber", TextUtils.isEmpty(duCode) ? MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()) : duCode);//du码
        requestBody.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));//用户id
        requestBody.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));//用户token
        requestBody.put("lang", CacheHelper.getDisk().getAsString("LANG"));//当前语言
        requestBody.put("platformCode", HttpRequestManager.platformCode);//平台码
        requestBody.put("version", HttpRequestManager.UDS_VERSION);//当前版本
        requestBody.put("productCode", productCode);//计费码
        requestBody.put("origin", String.valueOf(origin));
        // Content fields are sent only for origin 19; String.valueOf turns a null contentCode or
        // contentName into the text "null" rather than omitting the key.
        if (origin == 19) {
            requestBody.put("contentCode", String.valueOf(contentCode));//内容code
            requestBody.put("contentName", String.valueOf(contentName));//内容name
        }

        if (BuildConfig.isTestEnvironment) {
            L.e("Pay",
                    "【CheckProductTask】校驗產品包url--->>>" +
                            String.format("%spay/ctm/checkProduct", HttpRequestManager.BMS_ROOT_URL)
                            + "\n参数--->>>" + JSON.toJson(requestBody));
        }

        // The request is asynchronous: execute returns at once, and the chain only moves on from
        // one of the callbacks below.
        HttpRequest.proxy().method(1).url(String.format("%spay/ctm/checkProduct", HttpRequestManager.BMS_ROOT_URL)).timeout(30000)
                .bodyContentType(Request.BodyContentType.JSON)
                .body(JSON.toJson(requestBody))
                .callback(new BMSHttpCallBack<String>(false) {
                    @Override
                    public void onProxySuccess(String response, ResponseExtra extra) {

                        if (BuildConfig.isTestEnvironment) {
                            L.e("Pay",
                                    "【CheckProductTask】校驗產品包返回response--->>>" + response);
                        }
                        // The code is stored before branching, so every success path, not only
                        // 200, leaves a result for later steps.
                        BaseModel baseModel = JSON.fromJson(response, BaseModel.class);
                        int code = baseModel.getCode();
                        callback.put(check_product_result_key, code);
                        if (code == 200) {
                            chain.proceed(callback);
                            return;
                        } else if (code == 3006) {
                            //单点支付,5分钟内重复下单拦截
                            HomeServiceManager.getHomeService().showTipsDialog((AppCompatActivity) context,
                                    context.getResources().getString(R.string.mine_oneplay_order_in_5_minutes_tips));
                        } else if (code == 3005) {
                            HomeServiceManager.getHomeService().showTipsDialog((AppCompatActivity) context,
                                    context.getResources().getString(R.string.mine_oneplay_order_over_5_minutes_tips));
                        } else {
                            // Toast text prefers message, then msg, then mes, taking the first
                            // non-empty one; if all are empty the toast gets mes as it is.
                            String msg = TextUtils.isEmpty(baseModel.getMessage()) ? (TextUtils.isEmpty(baseModel.getMsg()) ? baseModel.getMes() : baseModel.getMsg()) : baseModel.getMessage();
                            ToastUtils.showToast(context, msg, Gravity.CENTER);
                        }
                        // Non-200 codes still continue the chain after the dialog or toast is
                        // shown; the stored code is what signals the failure.
                        chain.proceed(callback);
                    }

                    @Override
                    public void onProxyTokenExpired() {
                        L.e("Pay",
                                "【CheckProductTask】校驗產品包token失效，跳转登录页");
                        MineFragmentServiceManager.navigateLoginPage();
                        // -1 marks the expired-token case after the login page has been opened.
                        callback.put(check_product_result_key, -1);//失败后的逻辑
                        chain.proceed(callback);
                    }

                    @Override
                    public void onProxyFail(int i, String s) {
                        L.e("Pay",
                                "【CheckProductTask】校驗產品包接口请求失败i--->>>" + i + ":::s--->>>" + s);
                        callback.put(check_product_result_key, i);//失败后的逻辑
                        chain.proceed(callback);
                    }
                }).perform();

    }
}
