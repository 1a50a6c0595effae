/*
 * Checks whether the user may play a movie-voucher asset before the task chain goes on. It reads
 * "vodType" from the chain callback. Free and VIP types pass straight through. Any other type is
 * posted with the user's details to the BMS profile check, with isTk set to "1". The response code
 * decides what happens next: 200 hands the same callback to the next task, and 3001 opens a
 * purchase dialog. Codes 205 and 206 show a tip. Any other code, an expired token or a failed
 * request ends the chain through callback.onFinish().
 */
package com.component.component_home.fragment.hmvod.task;

import android.graphics.Color;
import android.view.Gravity;
import android.text.TextUtils;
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
 * 电影券资产鉴权；免费和vip资产直接放行
 */
public class HmvodTkBusinessTask implements Task {
    /**
     * Read inside the asynchronous response callbacks for resources, tip dialogs and navigation.
     * It also hosts the purchase dialog through its support fragment manager.
     */
    public final AppCompatActivity activity;

    public HmvodTkBusinessTask(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * The callback passed in must carry "vodType". A null or unlisted type makes every
     * TextUtils.equals false, so it goes to the network check.
     */
    @Override
    public void execute(int index, Chain chain, final Chain.Callback callback) {
        final String vodType = (String) callback.get("vodType");
        // Matches are exact and case-sensitive, so "VIP" passes but "vip" would be sent for the
        // network check.
        if (TextUtils.equals("FREE TO WATCH", vodType) || TextUtils.equals("VIP", vodType) || TextUtils.equals("VIP UNLIMITED WATCH", vodType)) {
            L.e("Hmvod", "【HmvodTkBusinessTask】免费和vip资产，无需调用bms电影券鉴权接口");
            chain.proceed(callback);
        } else {
            L.e("Hmvod", "【HmvodTkBusinessTask】调用bms电影券鉴权接口");
            // Both accountId and ctmNumber take the USER_TEL value. The whole map becomes the JSON
            // request body.
            Map<String, String> params = new HashMap<>();
            params.put("accountId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
            params.put("ctmNumber", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
            params.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
            params.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
            params.put("lang", CacheHelper.getDisk().getAsString("LANG"));
            // Sent as the string "14", the same number that is later passed to
            // navigateVipCenterPage.
            params.put("origin", 14 + "");
            params.put("version", HttpRequestManager.UDS_VERSION);
            // This flag is the only field this task adds to the body that HmvodVipBusinessTask
            // sends.
            params.put("isTk", "1");
            // Only a copy is masked, so the real token stays in params for the request body.
            if (BuildConfig.isTestEnvironment) {
                // token 不写入日志
                Map<String, String> logParams = new HashMap<>(params);
                logParams.put("userToken", "***");
                L.e("Hmvod", "【HmvodTkBusinessTask】电影券鉴权参数--->>>" + JSON.toJson(logParams));
            }
            // BMS_ROOT_URL is joined as it is, so the path joins correctly only if the root ends
            // with a slash.
            String urlStr = String.format("%suser/ctmlogin/checkCTMProfileReq", HttpRequestManager.BMS_ROOT_URL);
            // POST with a 30 000 ms timeout. execute returns at once, and the chain waits until
            // one of the three overrides below proceeds or finishes.
            HttpRequest.proxy().method(Request.Method.POST).timeout(30 * 1000).url(urlStr).bodyContentType(Request.BodyContentType.JSON).body(JSON.toJson(params)).callback(new BMSHttpCallBack<String>(false) {
                @Override
                public void onProxySuccess(String s, ResponseExtra responseExtra) {
                    if (BuildConfig.isTestEnvironment) {
                        L.e("Hmvod", "【HmvodTkBusinessTask】电影券鉴权返回response--->>>" + s);
                    }
                    BusinessAuthResultModel resultModel = JSON.fromJson(s, BusinessAuthResultModel.class);
                    int retCode = resultModel.getCode();
                    // Only 200 moves the chain forward. The unchanged callback is passed on, so
                    // later tasks see the same values.
                    if (retCode == 200) {
                        chain.proceed(callback);
                    } else if (retCode == 3001) {
                        L.e("Hmvod", "【HmvodTkBusinessTask】bms电影券鉴权不通过，单点资产，提示购买单点券");
                        showBuyVipDialog(activity.getResources().getString(R.string.home_hmvod_buy_tickets_tip_str), chain, callback);
                    } else if (retCode == 205 || retCode == 206) {
                        L.e("Hmvod", "【HmvodTkBusinessTask】电影券鉴权返回code--->>>" + retCode);
                        TipDialogHelper.getInstance().showTipDialog(activity, activity.getResources().getString(R.string.home_vip_applying_str));
                        callback.onFinish();
                    } else {
                        // Any other code ends the chain without showing the user anything.
                        callback.onFinish();
                    }
                }

                @Override
                public void onProxyTokenExpired() {
                    L.e("Hmvod", "【HmvodTkBusinessTask】电影券鉴权token失效，跳转登录页");
                    MineFragmentServiceManager.navigateLoginPage();
                    callback.onFinish();
                }

                @Override
                public void onProxyFail(int error, String s) {
                    L.e("Hmvod", "【HmvodTkBusinessTask】电影券鉴权接口请求失败i--->>>" + error + ":::s--->>>" + s);
                    callback.onFinish();
                }
            }).perform();
        }
    }

    /**
     * Builds a centred 220 by 144 dp dialog with a transparent background and 0.6 dim. msg is
     * placed in common_dialog_msg_txt once the view is shown.
     */
    public final void showBuyVipDialog(final String msg, final Task.Chain chain, final Task.Chain.Callback callback) {
        CommonDialogFragment.build(R.layout.layout_dialog_fill_in_email)
                .setWidth(ScreenFit.dp2px_(this.activity, 220.0f))
                .setHeight(ScreenFit.dp2px_(this.activity, 144.0f))
                .setGravity(Gravity.CENTER, 0, 0)
                .setBgColor(Color.parseColor("#00000000"))
                .setDimAmount(0.6f)
                .setAnimationStyle(R.style.style_dialog_alpha_anim)
                .setNeedTopUp(true)
                .build(this.activity)
                .setDialogOnShowListener((rootView, dialog) -> {
                    final TextView msgTipTxt = rootView.findViewById(R.id.common_dialog_msg_txt);
                    msgTipTxt.setText(msg);
                }).setOnKeyListener(() -> {
                    // The key listener ends the chain without opening any page.
                    callback.onFinish();
                }).setDialogChildViewClickListener((childView, dialog) -> {
                    // Confirm first opens the VIP center, and cancel only dismisses. Either button
                    // then calls onFinish, so playback does not continue from this dialog.
                    if (childView.getId() == R.id.common_dialog_confirm_btn) {
                        MineFragmentServiceManager.navigateVipCenterPage(activity, 14, MineFragmentServiceManager.getMineFragmentService().getLoginNavigationCallback(activity));
                    }
                    dialog.dismissDialog();
                    callback.onFinish();
                }, R.id.common_dialog_cancel_btn, R.id.common_dialog_confirm_btn).showDialog(this.activity.getSupportFragmentManager(), "buyVipDialog");
    }
}
