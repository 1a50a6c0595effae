/*
 * Requests the final stream address from the playbackUrl in the chain callback and opens the
 * player page with it. The callback must already hold playbackUrl, the HmvodPlayModel under
 * Hmvod_Play_Model_Key, and a playHistoryTime value. Every outcome (success, error result or HTTP
 * failure) calls onFinish, so this task ends the chain.
 */
package com.component.component_home.fragment.hmvod.task;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.volley.ext.HttpCallback;
import android.volley.Request;
import android.volley.ext.HttpRequest;
import android.volley.ext.ResponseExtra;

import com.component.component_detail_export.DetailActivityServiceManager;
import com.component.component_detail_export.HmvodPlayModel;
import com.component.component_home.fragment.hmvod.model.HmvodPlaybackModel;
import com.component.module_base.utils.ToastUtils;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.log.L;

import lanmerel.tv.json.JSON;

public class HmvodPlayTask implements Task {

    public final Context context;

    public HmvodPlayTask(Context context) {
        this.context = context;
    }

    @Override
    public void execute(int i, Chain chain, Chain.Callback callback) {
        String playbackUrl = (String) callback.get("playbackUrl");
        L.e("Hmvod", "【HmvodPlayTask】playbackUrl--->>>" + playbackUrl);
        // This is the model instance HmvodPreCheckTask stored. It is changed below before being
        // handed to the play page.
        HmvodPlayModel hmvodPlayModel = (HmvodPlayModel) callback.get(HmvodPreCheckTask.Hmvod_Play_Model_Key);
        //请求播放接口，进行播放
        HttpRequest.proxy()
                .method(Request.Method.GET)
                .url(playbackUrl)
                .callback(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String response, ResponseExtra headers) {
                        super.onSuccess(response, headers);
                        HmvodPlaybackModel playbackModel = JSON.fromJson(response, HmvodPlaybackModel.class);
                        L.e("Hmvod", "【HmvodPlayTask】playback request result--->>>" + playbackModel.toString());
                        // Both result SUCCESS and errorCode "0" are required. Anything else shows
                        // the server's message as a centered toast.
                        if (TextUtils.equals(playbackModel.getResult(), "SUCCESS") && TextUtils.equals(playbackModel.getErrorCode(),"0")) {
                            String playUrl = playbackModel.getUrl();
                            hmvodPlayModel.setPlayUrl(playUrl);
                            // This cast unboxes the value, so the callback must hold a Long here;
                            // a null value throws NullPointerException inside the success handler.
                            long historyWatchTime = (long) callback.get("playHistoryTime");
                            hmvodPlayModel.setHistoryWatchTime(historyWatchTime);
                            //跳转播放页面
                            DetailActivityServiceManager.navigateHmvodPlayPage(hmvodPlayModel);
                            callback.onFinish();
                        }else {
                            ToastUtils.showToast(context,playbackModel.getMessage(), Gravity.CENTER);
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onFail(int errorNo, String strMsg, ResponseExtra headers) {
                        super.onFail(errorNo, strMsg, headers);
                        callback.onFinish();
                    }
                }).perform();
    }
}
