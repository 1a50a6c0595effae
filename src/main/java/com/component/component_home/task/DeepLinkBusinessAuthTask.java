/*
 * Runs an entitlement check for a deep link as one step of a task chain. execute gathers the
 * user's details and the origin, then POSTs them as JSON to one of two endpoints chosen by origin.
 * The response decides the outcome: code 200 continues the chain, code 3001 ends it and opens the
 * dialog built by showBuyVipDialog, and any other code, token expiry or request failure ends the
 * chain. The activity passed to the constructor supplies resources, the fragment manager for
 * dialogs, and the context for navigation.
 */
package com.component.component_home.task;

import android.graphics.Color;
import android.view.Gravity;
import android.volley.Request;
import android.volley.ext.HttpRequest;
import android.volley.ext.ResponseExtra;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.component.component_common.BuildConfig;
import com.component.component_common.http.BMSHttpCallBack;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_home.R;
import com.component.component_home.fragment.hmvod.model.BusinessAuthResultModel;
import com.component.component_home.utils.TipDialogHelper;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.view.CommonDialogFragment;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.log.L;

import java.util.HashMap;
import java.util.Map;

import lanmerel.tv.cache.CacheHelper;
import lanmerel.tv.json.JSON;

/**
 * desc   :商家鉴权参数验证
 */
public class DeepLinkBusinessAuthTask implements Task {
    /**
     * Used to read string resources, to size dialogs and to host dialogs through its support
     * fragment manager.
     */
    public final AppCompatActivity activity;
    /**
     * Selects the endpoint, the request fields, the dialog tip text and the value passed to the
     * VIP-centre page.
     */
    public final int origin;

    public DeepLinkBusinessAuthTask(AppCompatActivity activity, int origin) {
        this.activity = activity;
        this.origin = origin;
    }

    @Override
    public void execute(int taskId, Chain chain, Chain.Callback callback) {
        // accountId and ctmNumber both carry the phone-number field from the user-info service, so
        // for most origins the same value is sent twice.
        Map<String, String> params = new HashMap<>();
        params.put("accountId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        params.put("lang", CacheHelper.getDisk().getAsString("LANG"));
        params.put("origin", String.valueOf(origin));
        params.put("version", HttpRequestManager.UDS_VERSION);

        // With origin 20 only accountId, lang, origin and version are sent; with any other origin
        // the phone number, user id and user token are added.
        if (origin != 20) {
            params.put("ctmNumber", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
            params.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
            params.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        }

        // The copy keeps the token out of the log while the real params map, still holding it,
        // becomes the request body.
        if (BuildConfig.isTestEnvironment) {
            //日志中不输出用户token
            Map<String, String> logParams = new HashMap<>(params);
            logParams.remove("userToken");
            L.e("TVB", "【DeepLinkBusinessAuthTask】鉴权参数--->>>" + JSON.toJson(logParams));
        }

        // String.format puts BMS_ROOT_URL in place of %s, so origin 20 posts to the root plus
        // "user/ctmlogin/onePlayCheckEquities" and every other origin to the root plus
        // "user/ctmlogin/checkCTMProfileReq", with a 30-second timeout.
        HttpRequest.proxy()
                .method(Request.Method.POST)
                .timeout(30000)
                .url(String.format(origin == 20 ? "%suser/ctmlogin/onePlayCheckEquities" : "%suser/ctmlogin/checkCTMProfileReq", HttpRequestManager.BMS_ROOT_URL))
                .bodyContentType(Request.BodyContentType.JSON)
                .body(JSON.toJson(params))
                .callback(new BMSHttpCallBack<String>(false) {
                    @Override
                    public void onProxySuccess(String responseSuccess, ResponseExtra responseExtra) {
                        if (BuildConfig.isTestEnvironment)
                            L.e("TVB", "【DeepLinkBusinessAuthTask】鉴权返回response--->>>" + responseSuccess);

                        // The response body is parsed straight into the model and getCode is
                        // called on the result, with no check for an unparsable body.
                        BusinessAuthResultModel authResultModel = JSON.fromJson(responseSuccess, BusinessAuthResultModel.class);
                        int code = authResultModel.getCode();
                        if (code == 200) {
                            chain.proceed(callback);
                        } else if (code == 3001) {
                            // The tip string is picked per origin from 15, 16, 18, 20 or 21; for
                            // example origin 16 reads home_mango_buy_vip_tip_str.
                            String buyVipTipStr = origin == 15
                                    ? activity.getResources().getString(R.string.home_tvb_buy_vip_tip_str)
                                    : origin == 16 ?
                                    activity.getResources().getString(R.string.home_mango_buy_vip_tip_str)
                                    : origin == 18 ?
                                    activity.getResources().getString(R.string.home_blacknut_buy_vip_tip_str)
                                    : origin == 20 ?
                                    activity.getResources().getString(R.string.home_oneplay_buy_vip_tip_str)
                                    : origin == 21 ?
                                    activity.getResources().getString(R.string.home_mytv_buy_vip_tip_str) : "";
                            // The chain is finished before the dialog opens, and the dialog's
                            // buttons do not touch the callback.
                            callback.onFinish();
                            showBuyVipDialog(callback, buyVipTipStr);
                        } else {
                            L.e("TVB", "【DeepLinkBusinessAuthTask】鉴权返回code--->>>" + code);

                            // Codes 205 and 206 also show a tip dialog with home_vip_applying_str
                            // before the chain ends; all other unexpected codes only log.
                            if (code == 205 || code == 206) {
                                TipDialogHelper.getInstance().showTipDialog(activity, activity.getResources().getString(R.string.home_vip_applying_str));
                            }
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onProxyTokenExpired() {
                        L.e("TVB", "【DeepLinkBusinessAuthTask】鉴权token失效，跳转登录页");

                        // The login page is opened and the chain ends, so a fresh login does not
                        // resume this chain.
                        MineFragmentServiceManager.navigateLoginPage();
                        callback.onFinish();
                    }

                    @Override
                    public void onProxyFail(int errorNo, String strMsg) {
                        L.e("TVB", "【DeepLinkBusinessAuthTask】鉴权接口请求失败i--->>>" + errorNo + ":::s--->>>" + strMsg);

                        callback.onFinish();
                    }

                }).perform();

    }

    //提示开通会员的弹窗
    public final void showBuyVipDialog(Chain.Callback callback, String tip) {
        // Shows a 220 by 144 dp centred dialog with a transparent background and 0.6 dim, filling
        // its message view with tip on show. Both buttons dismiss it, and only the confirm button
        // first opens the VIP-centre page with this task's origin. The key listener is empty.
        CommonDialogFragment.build(R.layout.layout_dialog_fill_in_email)
                .setWidth(ScreenFit.dp2px_(activity, 220))
                .setHeight(ScreenFit.dp2px_(activity, 144))
                .setGravity(Gravity.CENTER, 0, 0)
                .setBgColor(Color.parseColor("#00000000"))
                .setDimAmount(0.6f)
                .setAnimationStyle(R.style.style_dialog_alpha_anim)
                .setNeedTopUp(true)
                .build(activity)
                .setDialogOnShowListener((dialogView, dialog) -> {
                    ((TextView) dialogView.findViewById(R.id.common_dialog_msg_txt)).setText(tip);
                })
                .setDialogChildViewClickListener((dialogView, dialogFragment) -> {
                    if (dialogView.getId() == R.id.common_dialog_confirm_btn) {
                        MineFragmentServiceManager.navigateVipCenterPage(activity, origin, MineFragmentServiceManager.getMineFragmentService().getLoginNavigationCallback(activity));
                    }
                    dialogFragment.dismissDialog();
                }, R.id.common_dialog_cancel_btn, R.id.common_dialog_confirm_btn)
                .setOnKeyListener(() -> { })
                .showDialog(activity.getSupportFragmentManager(), "buyVipDialog");

    }
}
