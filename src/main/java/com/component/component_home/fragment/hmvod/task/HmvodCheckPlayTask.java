/*
 * Asks the HMVOD authorization URL whether playback is allowed and stores the parsed reply in the
 * shared completion data under checkPlayResult, where HmvodPlayAuthTask reads it. The request runs
 * only when an earlier step stored preCheck as true; otherwise the task passes straight on.
 */
package com.component.component_home.fragment.hmvod.task;

import android.volley.ext.HttpCallback;
import android.volley.Request;
import android.volley.ext.HttpRequest;
import android.volley.ext.ResponseExtra;

import com.component.component_home.fragment.hmvod.model.HmvodCheckPlayModel;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.log.L;

import lanmerel.tv.json.JSON;

public class HmvodCheckPlayTask implements Task {
    /**
     * 数据池的Key
     */
    public final static String Check_Play_Result_Key = "checkPlayResult";
    /**
     * Hmvod鉴权接口
     */
    public final String hmvodOrderUrl;

    public HmvodCheckPlayTask(String hmvodOrderUrl) {
        this.hmvodOrderUrl = hmvodOrderUrl;
    }

    @Override
    public void execute(int currIndex, Chain chain, Chain.Callback completion) {
        // preCheck must already be in completion as a Boolean; a missing value would fail the
        // unboxing cast.
        final boolean isPreCheckSuccess = (boolean) completion.get("preCheck");
        if (!isPreCheckSuccess){
            chain.proceed(completion);
            return;
        }

        //处理预鉴权任务后的分发
        L.e("Hmvod", "【HmvodCheckPlayTask】checkPlay proceed");

        HttpRequest.proxy().url(hmvodOrderUrl).method(Request.Method.GET).callback(new HttpCallback<String>() {
            @Override
            public void onSuccess(String result, ResponseExtra extra) {
                super.onSuccess(result, extra);

                HmvodCheckPlayModel checkPlayModel = JSON.fromJson(result, HmvodCheckPlayModel.class);
                L.e("Hmvod", "【HmvodCheckPlayTask】checkPlay request result--->>>" + JSON.toJson(checkPlayModel));
                // HmvodPlayAuthTask reads this result under the same key, so this task must run
                // before it whenever preCheck is true.
                completion.put(Check_Play_Result_Key, checkPlayModel);

                chain.proceed(completion);
            }

            @Override
            public void onFail(int errorNo, String strMsg, ResponseExtra extra) {
                super.onFail(errorNo, strMsg, extra);

                // A failed request ends the chain rather than proceeding without a result.
                completion.onFinish();
            }
        }).perform();
    }


}
