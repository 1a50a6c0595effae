/*
 * Turns the check-play reply stored by HmvodCheckPlayTask into playback decisions for later tasks,
 * based on the content's vodType. An errorCode of 500 shows the server message and ends the chain.
 * SUCCESS with errorCode 0 marks needBmsAuth as 0 and may store the playback URL. A failure either
 * starts a fresh HMVOD login or sets needBmsAuth to 1 for subscription content or 2 for
 * pay-per-item content. Apart from the 500 case it proceeds, including when preCheck is false.
 */
package com.component.component_home.fragment.hmvod.task;

import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;

import com.component.component_home.fragment.hmvod.model.HmvodCheckPlayModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.component_mine_export.OnHmvodLoginListener;
import com.component.module_base.utils.ToastUtils;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.log.L;

public class HmvodPlayAuthTask implements Task {

    /**
     * Keys this task writes into completion: the playback URL, and a needBmsAuth flag of "0", "1"
     * or "2".
     */
    public static final String Playback_Url_Key = "playbackUrl";
    public static final String IS_Need_Bms_Auth_Key = "needBmsAuth";

    public final AppCompatActivity context;

    public HmvodPlayAuthTask(AppCompatActivity context) {
        this.context = context;
    }

    @Override
    public void execute(int currIndex, Chain chain, Chain.Callback completion) {

        // Same precondition as the check-play task: preCheck must be stored as a Boolean. When it
        // is false, neither task touches checkPlayResult.
        final boolean isPreCheckSuccess = (boolean) completion.get("preCheck");
        if (!isPreCheckSuccess) {
            chain.proceed(completion);
            return;
        }

        final String vodType = (String) completion.get("vodType");

        // This literal matches HmvodCheckPlayTask.Check_Play_Result_Key, where that task stores
        // its parsed reply.
        HmvodCheckPlayModel checkPlayModel = (HmvodCheckPlayModel) completion.get("checkPlayResult");
        String result = checkPlayModel.getResult();
        String errorCode = checkPlayModel.getErrorCode();
        String redirectUrl = checkPlayModel.getRedirectURL();

        // Tested before the success check, so a 500 reply ends the chain after showing the
        // server's message in a centered toast.
        if (TextUtils.equals(errorCode, "500")) {
            ToastUtils.showToast(context, checkPlayModel.getMessage(), Gravity.CENTER);
            completion.onFinish();
            return;
        }

        if (TextUtils.equals(result, "SUCCESS") && TextUtils.equals(errorCode, "0")) {
            //hmvod鉴权通过
            L.e("Hmvod", "【HmvodPlayAuthTask】hmvod check play鉴权通过，判断内容类型");
            //默认都是鉴权成功（但是无redirectURL）
            completion.put(IS_Need_Bms_Auth_Key, "0");
            // Pay-per-item types get a playback URL only when redirectUrl is non-empty; otherwise
            // the key stays unset.
            if (TextUtils.equals("MOVIE VOUCHER", vodType) || TextUtils.equals("CREDIT", vodType) || TextUtils.equals("PAY PER RENT", vodType)) {
                //单点付费类型
                if (!TextUtils.isEmpty(redirectUrl)) {
                    //单点内容，该内容已支付过一张券且还在观看有效期内
                    L.e("Hmvod", "【HmvodPlayAuthTask】播放單點內容，該內容已支付過一張券且還在觀看有效期內");
                    completion.put(Playback_Url_Key, redirectUrl);
                } else {
                    //单点内容，该内容未支付券
                    L.e("Hmvod", "【HmvodPlayAuthTask】播放單點內容，該內容未支付券");
                }

            } else if (TextUtils.equals("FREE TO WATCH", vodType) || TextUtils.equals("VIP", vodType) || TextUtils.equals("VIP UNLIMITED WATCH", vodType)) {
                //vip包月内容或者是免费内容
                L.e("Hmvod", "【HmvodPlayAuthTask】vip包月内容或者是免费内容，调用playback接口");
                // Free and subscription types store redirectUrl as returned, even when it is
                // empty. Any other vodType stores no URL but still proceeds.
                completion.put(Playback_Url_Key, redirectUrl);

            }

            chain.proceed(completion);

        } else {
            //hmvod鉴权不通过
            L.e("Hmvod", "【HmvodPlayAuthTask】hmvod check play鉴权不通过，errorCode:::" + errorCode);
            //未登录或者登录超时
            if (TextUtils.equals(errorCode, "0x800A2005") || TextUtils.equals(errorCode, "0x800A1000")) {
                L.e("Hmvod", "【HmvodPlayAuthTask】hmvod未登录或登录超时，重新登录hmvod");
                // The login is started with empty callbacks. The chain proceeds at once, without
                // waiting for the login or setting needBmsAuth.
                MineFragmentServiceManager.getMineFragmentService().hmvodLogin(context, false, new OnHmvodLoginListener() {
                    @Override
                    public void onHmvodLoginSuccess() {
                    }

                    @Override
                    public void onHmvodLoginFail(String errorMsg, String errorCode) {
                    }
                });
                chain.proceed(completion);
                return;
            }

            L.e("Hmvod", "【HmvodPlayAuthTask】hmvod check play鉴权不通过，判断内容类型vodType::" + vodType);
            // Subscription content requests the BMS check with "1" and pay-per-item content with
            // "2". Any other type, such as FREE TO WATCH, leaves needBmsAuth unset.
            if (TextUtils.equals(vodType, "VIP") || TextUtils.equals(vodType, "VIP UNLIMITED WATCH")) {
                //vip包月内容
                L.e("Hmvod", "【HmvodPlayAuthTask】vip包月内容，调用bms双鉴权接口：包月产品包");
                completion.put(IS_Need_Bms_Auth_Key, "1");
            } else if (TextUtils.equals("MOVIE VOUCHER", vodType) || TextUtils.equals("CREDIT", vodType) || TextUtils.equals("PAY PER RENT", vodType)) {
                //单点内容
                L.e("Hmvod", "【HmvodPlayAuthTask】单点内容，调用bms双鉴权接口：单点产品包");
                completion.put(IS_Need_Bms_Auth_Key, "2");
            }
            chain.proceed(completion);

        }

    }

}
