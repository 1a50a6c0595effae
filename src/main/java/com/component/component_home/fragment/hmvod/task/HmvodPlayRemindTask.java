/*
 * Decides from the needBmsAuth value in the chain callback whether playback can go on, needs a
 * viewing ticket spent, or needs a purchase first. For "0" with no playbackUrl, it fetches the
 * user's ticket info as XML and shows a reminder dialog. On confirmation it calls payPlay to spend
 * a ticket, stores any returned redirect URL as playbackUrl, then continues the chain. For "1" and
 * "2" it shows a purchase prompt that ends the chain; any other value ends the chain at once. The
 * token and cmParam built for the user-info request are captured by the nested callbacks and
 * reused for payPlay.
 */
package com.component.component_home.fragment.hmvod.task;

import android.graphics.Color;
import android.view.Gravity;
import android.text.TextUtils;
import android.volley.ext.HttpCallback;
import android.volley.Request;
import android.volley.ext.HttpRequest;
import android.volley.ext.ResponseExtra;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.component.component_common.BaseModel;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_detail_export.HmvodPlayModel;
import com.component.component_home.R;
import com.component.component_home.fragment.hmvod.model.HmvodCheckPlayModel;
import com.component.component_home.fragment.hmvod.model.HmvodPayPlayModel;
import com.component.component_home.fragment.hmvod.model.HmvodUserInfoModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.utils.AppUtils;
import com.component.module_base.utils.NetUtils;
import com.component.module_base.view.CommonDialogFragment;
import com.thoughtworks.xstream.XStream;

import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.log.L;

import java.util.HashMap;

import lanmerel.tv.cache.CacheHelper;
import lanmerel.tv.json.JSON;

public class HmvodPlayRemindTask implements Task {

    public final AppCompatActivity activity;
    public final HmvodPlayModel hmvodPlayModel;
    /**
     * Configured once in the constructor and reused for every user-info parse by this task.
     */
    public final XStream xStream;

    public HmvodPlayRemindTask(AppCompatActivity activity, HmvodPlayModel hmvodPlayModel) {
        this.activity = activity;
        this.hmvodPlayModel = hmvodPlayModel;
        xStream = new XStream();
        // Response elements that the model does not map are skipped instead of failing the parse.
        xStream.ignoreUnknownElements();
        // Turns on XStream's default security, after which only explicitly allowed types can be
        // deserialized.
        XStream.setupDefaultSecurity(xStream);
        // The ** wildcard allows every type in the package of HmvodUserInfoModel and all of its
        // subpackages.
        xStream.allowTypesByWildcard(new String[]{HmvodUserInfoModel.class.getPackage().getName() + ".**"});
    }

    @Override
    public void execute(int i, Chain chain, Chain.Callback callback) {
        // The cast assumes a String or null. A null value matches none of the branches below and
        // falls to the last else, which ends the chain.
        String isNeedBmsAuth = (String) callback.get("needBmsAuth");
        L.e("Hmvod", "【HmvodPlayRemindTask】isNeedBmsAuth--->>>" + isNeedBmsAuth);
        // "0" means no purchase is required. Whether a ticket must be spent depends on whether a
        // playbackUrl is already known.
        if (TextUtils.equals(isNeedBmsAuth, "0")) {
            String playbackUrl = (String) callback.get("playbackUrl");
            L.e("Hmvod", "【HmvodPlayRemindTask】playbackUrl--->>>" + playbackUrl);
            // An empty or absent playbackUrl means there is no playback address yet, so a ticket
            // has to be spent to get one.
            if (TextUtils.isEmpty(playbackUrl)) {
                L.e("Hmvod", "【HmvodPlayRemindTask】播放单点内容，获取用户剩余券的数量并显示");
                // A blank phone number is sent as UNKNOWN, so that format slot is never empty.
                String tel = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name());
                String rawCmParam = String.format(HttpRequestManager.HMVOD_CM_PARAM, TextUtils.isEmpty(tel) ? "UNKNOWN" : tel, AppUtils.getAppVersionName(activity), AppUtils.getAppVersionCode(activity), AppUtils.getDeviceUID(activity), NetUtils.getNetType(activity), CacheHelper.getDisk().getAsString("LANG"));
                // Replaces whatever areaCode value the template produced, up to the next &, with
                // the cached one. For example, "&areaCode=x&lang=en" becomes "&areaCode=" followed
                // by the cached value and then "&lang=en". A string without an &areaCode parameter
                // is left unchanged.
                String cmParam = rawCmParam.replaceAll("&areaCode=[^&]*", "&areaCode=" + CacheHelper.getDisk().getAsString("areaCode"));
                String token = MineFragmentServiceManager.getMineFragmentService().getHmvodUserToken();
                String url = String.format("%suserInfo.action?token=%s&%s", HttpRequestManager.HMVOD_ACCOUNT_INFO_ROOT_URL, token, cmParam);
                // token and phone number are left out of the log
                L.e("Hmvod", "【HmvodPlayRemindTask】userInfo接口--->>>" + HttpRequestManager.HMVOD_ACCOUNT_INFO_ROOT_URL + "userInfo.action");
                HttpRequest.proxy()
                        .method(Request.Method.GET)
                        .url(url)
                        .callback(new HttpCallback<String>() {
                            @Override
                            public void onSuccess(String response, ResponseExtra headers) {
                                super.onSuccess(response, headers);
                                L.e("Hmvod", "hmvod userinfo response:::response--->>>" + response);
                                try {
                                    // Registers the model's XStream annotations before each parse;
                                    // this runs again on every response.
                                    xStream.processAnnotations(HmvodUserInfoModel.class);
                                    // The user-info body is parsed as XML, while the payPlay body
                                    // below is parsed as JSON.
                                    HmvodUserInfoModel userInfoModel = (HmvodUserInfoModel) xStream.fromXML(response);
                                    // A null parse result ends the chain without showing any
                                    // dialog.
                                    if (userInfoModel == null) {
                                        L.e("Hmvod", "【HmvodPlayRemindTask】userInfo is null");
                                        callback.onFinish();
                                        return;
                                    }
                                    L.e("Hmvod", "【HmvodPlayRemindTask】userInfo request result--->>>" + userInfoModel.toString());
                                    // Ticket reminder dialog: 287x222 dp, centered, with a
                                    // transparent window background and the screen behind it
                                    // dimmed to 60%.
                                    CommonDialogFragment.build(R.layout.layout_dialog_hmvod_use_ticket_remind)
                                            .setWidth(ScreenFit.dp2px_(activity, 287))
                                            .setHeight(ScreenFit.dp2px_(activity, 222))
                                            .setGravity(Gravity.CENTER, 0, 0)
                                            .setBgColor(Color.parseColor("#00000000"))
                                            .setDimAmount(0.6f)
                                            .setAnimationStyle(R.style.style_dialog_alpha_anim)
                                            .setNeedTopUp(true)
                                            .build(activity)
                                            .setDialogOnShowListener((view, dialog) -> {
                                                TextView accountTxtView = view.findViewById(R.id.hmvod_use_ticket_account_txt);
                                                // When the dialog is shown, the ticket count and the
                                                // expiry date are filled into their format-string
                                                // resources.
                                                accountTxtView.setText(String.format(activity.getResources().getString(R.string.home_hmvod_ticket_account_str), userInfoModel.getTickets()));
                                                TextView validTxtView = view.findViewById(R.id.hmvod_use_ticket_valid_txt);
                                                validTxtView.setText(String.format(activity.getResources().getString(R.string.home_hmvod_ticket_valid_str), userInfoModel.getExpireDate()));
                                            }).setOnKeyListener(() -> {
                                        // Ends the chain without spending a ticket when the
                                        // dialog's key listener fires.
                                        callback.onFinish();
                                    }).setDialogChildViewClickListener((view, dialog) -> {
                                        int viewId = view.getId();
                                        // Close dismisses the dialog and ends the chain. Only the
                                        // use button goes on toward playback.
                                        if (viewId == R.id.hmvod_use_ticket_close_btn) {
                                            dialog.dismissDialog();
                                            callback.onFinish();
                                        } else if (viewId == R.id.hmvod_use_ticket_view_policy_btn) {
                                            //查看使用须知点击事件

                                        } else if (viewId == R.id.hmvod_use_ticket_btn) {
                                            //使用的点击事件
                                            dialog.dismissDialog();
                                            L.e("Hmvod", "【HmvodPlayRemindTask】单点内容，调用payPlay接口，扣除相应单点券");
                                            // checkPlayResult must already be in the callback. Its
                                            // payment, bitrate, programGuid and resourceId go into
                                            // the payPlay query, together with the programId
                                            // stored by HmvodPreCheckTask.
                                            HmvodCheckPlayModel checkPlayModel = (HmvodCheckPlayModel) callback.get("checkPlayResult");
                                            String classify = hmvodPlayModel.getProgramClassify();
                                            String payPlayUrl = String.format("%spayPlay?token=%s&%s&programId=%s&payment=%s&bitrate=%s&programGuid=%s&resourceId=%s", HttpRequestManager.HMVOD_ROOT_URL, token, cmParam, callback.get(HmvodPreCheckTask.Program_Id_Key), checkPlayModel.getPayment(), checkPlayModel.getBitrate(), checkPlayModel.getProgramGuid(), checkPlayModel.getResourceId());
                                            // Content classified as "tv" also sends the episode;
                                            // all other content sends no episode parameter.
                                            if (TextUtils.equals(classify, "tv")) {//集合点播
                                                payPlayUrl += "&episode=" + hmvodPlayModel.getEpisodes();
                                            }
                                            // token and phone number are left out of the log
                                            L.e("Hmvod", "【HmvodPlayRemindTask】payPlay接口--->>>" + HttpRequestManager.HMVOD_ROOT_URL + "payPlay");
                                            HttpRequest.proxy()
                                                    .method(Request.Method.GET)
                                                    .url(payPlayUrl)
                                                    .callback(new HttpCallback<String>() {
                                                        @Override
                                                        public void onSuccess(String response, ResponseExtra headers) {
                                                            super.onSuccess(response, headers);
                                                            //上报券权益信息
                                                            postTkEquity();

                                                            HmvodPayPlayModel payPlayModel = JSON.fromJson(response, HmvodPayPlayModel.class);
                                                            L.e("Hmvod", "【HmvodPlayRemindTask】payPlay request result--->>>" + payPlayModel.toString());
                                                            // Boolean.parseBoolean is true only for the text
                                                            // "true" (ignoring case). A missing or different
                                                            // playable value, or any result other than SUCCESS,
                                                            // leaves playbackUrl unset.
                                                            if (Boolean.parseBoolean(payPlayModel.getPlayable()) && TextUtils.equals(payPlayModel.getResult(), "SUCCESS")) {
                                                                callback.put("playbackUrl", payPlayModel.getRedirectURL());
                                                            }
                                                            // The chain continues either way; whether
                                                            // playbackUrl was stored decides what the later
                                                            // steps receive.
                                                            chain.proceed(callback);
                                                        }

                                                        @Override
                                                        public void onFail(int errorNo, String strMsg, ResponseExtra headers) {
                                                            super.onFail(errorNo, strMsg, headers);
                                                            // An HTTP failure of payPlay ends the chain with no
                                                            // playback.
                                                            callback.onFinish();
                                                        }
                                                    }).perform();
                                        }
                                    }, R.id.hmvod_use_ticket_close_btn,
                                            R.id.hmvod_use_ticket_view_policy_btn,
                                            R.id.hmvod_use_ticket_btn)
                                            .showDialog(activity.getSupportFragmentManager(), "hmvodUseTicket");
                                } catch (Exception e) {
                                    // Any exception while parsing or building the dialog ends the
                                    // chain, so it is not left pending.
                                    e.printStackTrace();
                                    callback.onFinish();
                                }
                            }

                            @Override
                            public void onFail(int errorNo, String strMsg, ResponseExtra headers) {
                                super.onFail(errorNo, strMsg, headers);
                                L.e("Hmvod", "【HmvodPlayRemindTask】userInfo request fail");
                                // A failed user-info request ends the chain without showing the
                                // reminder.
                                callback.onFinish();
                            }
                        }).perform();
            } else {
                // A playback URL is already known, so no ticket is spent and the chain continues
                // unchanged.
                chain.proceed(callback);
            }

        } else if (TextUtils.equals(isNeedBmsAuth, "1")) {
            //订购vip
            L.e("Hmvod", "【HmvodPlayRemindTask】顯示購買vip提示");
            // VIP and ticket purchases share one prompt dialog; only the message text differs.
            showBuyVipDialog(activity.getResources().getString(R.string.home_hmvod_buy_vip_tip_str), chain, callback);
        } else if (TextUtils.equals(isNeedBmsAuth, "2")) {
            //订购观影券
            L.e("Hmvod", "【HmvodPlayRemindTask】顯示購買觀影券提示");
            showBuyVipDialog(activity.getResources().getString(R.string.home_hmvod_buy_tickets_tip_str), chain, callback);
        } else {
            // Any other value, including null, stops the chain.
            callback.onFinish();
        }
    }

    /**
     * Reports a ticket use for the current asset by POSTing to the BMS tkEquity endpoint with
     * language, user id, user token, asset id and name, platform code and version 1. The result is
     * only logged and a failure is ignored, so the call never affects the chain.
     */
    public final void postTkEquity() {
        HashMap<String, String> params = new HashMap<>();
        params.put("lang", CacheHelper.getDisk().getAsString("LANG"));
        params.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        params.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        params.put("contentId", hmvodPlayModel.getAssetId());
        params.put("contentName", hmvodPlayModel.getAssetName());
        params.put("platformCode", HttpRequestManager.platformCode);
        params.put("version", "1");
        HttpRequestManager.getInstance().httpPostRequest(HttpRequestManager.BMS_ROOT_URL + "pay/order/tkEquity", params,
                BaseModel.class, new HttpRequestManager.OnHttpRequestListener<BaseModel>() {
                    @Override
                    public void onRequestSuccess(BaseModel dataObject) {
                        L.e("Hmvod", "用券上报接口返回：" + dataObject.getCode());
                    }

                    @Override
                    public void onRequestFail(int errorNo, String strMsg) {

                    }
                });
    }

    /**
     * Shows a 220x144 dp prompt with the given text. Either button dismisses it and ends the
     * chain, and so does its key listener. Confirm first opens the VIP center page, so the chain
     * never reaches playback from this dialog.
     */
    public final void showBuyVipDialog(String tips, Chain chain, Chain.Callback callback) {
        CommonDialogFragment.build(R.layout.layout_dialog_fill_in_email)
                .setWidth(ScreenFit.dp2px_(activity, 220))
                .setHeight(ScreenFit.dp2px_(activity, 144))
                .setGravity(Gravity.CENTER, 0, 0)
                .setBgColor(Color.parseColor("#00000000"))
                .setDimAmount(0.6f)
                .setAnimationStyle(R.style.style_dialog_alpha_anim)
                .setNeedTopUp(true)
                .build(activity)
                .setDialogOnShowListener((view, dialog) -> {
                    TextView msgTxtView = view.findViewById(R.id.common_dialog_msg_txt);
                    msgTxtView.setText(tips);
                }).setOnKeyListener(() -> callback.onFinish())
                .setDialogChildViewClickListener((view, dialog) -> {
                    int id = view.getId();
                    if (id == R.id.common_dialog_confirm_btn) {
                        //去购买vip
                        MineFragmentServiceManager.navigateVipCenterPage(activity, 14, MineFragmentServiceManager.getMineFragmentService().getLoginNavigationCallback(activity));
                    }
                    // Runs for both buttons, after the optional navigation on confirm.
                    dialog.dismissDialog();
                    callback.onFinish();
                }, R.id.common_dialog_cancel_btn, R.id.common_dialog_confirm_btn)
                .showDialog(activity.getSupportFragmentManager(), "buyVipDialog");
    }
}
