/*
 * Looks up where the user last stopped in the current program so playback can resume there, and
 * proceeds on both success and failure. It builds the common query from user, app, device, network
 * and language details, swaps in the cached area code, and calls getBookmark with the HMVOD token
 * and the programId from completion. For TV items it also adds the episode. The position, or 0
 * when the request fails, is put under playHistoryTime.
 */
package com.component.component_home.fragment.hmvod.task;

import android.text.TextUtils;
import android.volley.ext.HttpCallback;
import android.volley.Request;
import android.volley.ext.HttpRequest;
import android.volley.ext.ResponseExtra;

import androidx.appcompat.app.AppCompatActivity;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_detail_export.HmvodPlayModel;
import com.component.component_home.fragment.hmvod.model.HmvodHistoryModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.utils.AppUtils;
import com.component.module_base.utils.NetUtils;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.log.L;

import lanmerel.tv.cache.CacheHelper;
import lanmerel.tv.json.JSON;

public class HmvodFetchHistoryTask implements Task {

    /**
     * 播放历史时间
     */
    public static final String play_history_time_key = "playHistoryTime";
    public final AppCompatActivity activity;

    public HmvodFetchHistoryTask(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(int currIndex, Chain chain, Chain.Callback completion) {


        final String tel = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name());

        // A missing or empty phone number is sent as "UNKNOWN" so that format slot is never blank.
        final String cmParam = String.format(HttpRequestManager.HMVOD_CM_PARAM, TextUtils.isEmpty(tel) ? "UNKNOWN" : tel
                , AppUtils.getAppVersionName(activity)
                , AppUtils.getAppVersionCode(activity)
                , AppUtils.getDeviceUID(activity)
                , NetUtils.getNetType(activity)
                , CacheHelper.getDisk().getAsString("LANG"));

        // Replaces whatever areaCode value the template produced with the cached one. For example,
        // "&areaCode=abc&lang=x" with a cached "def" becomes "&areaCode=def&lang=x". If the
        // parameter is absent, the string is left unchanged.
        final String modifiedCmParam = cmParam.replaceAll("&areaCode=[^&]*", "&areaCode=" + CacheHelper.getDisk().getAsString("areaCode"));

        final String hmvodUserToken = MineFragmentServiceManager.getMineFragmentService().getHmvodUserToken();

        // hmvodPlayModel must already be in completion; its program classification decides whether
        // an episode is added.
        HmvodPlayModel hmvodPlayModel = (HmvodPlayModel) completion.get("hmvodPlayModel");
        String bookmarkUrl = String.format("%sgetBookmark?token=%s&programId=%s&%s",
                HttpRequestManager.HMVOD_ROOT_URL, hmvodUserToken, completion.get("programId"), modifiedCmParam);
        // Only items classified as "tv" get the episode number appended.
        if (TextUtils.equals(hmvodPlayModel.getProgramClassify(), "tv")) {
            bookmarkUrl += "&episode=" + hmvodPlayModel.getEpisodes();
        }

        //日志中隐藏用户token
        L.e("Hmvod", "【HmvodFetchHistoryTask】获取历史记录url--->>>" + bookmarkUrl.replaceAll("token=[^&]*", "token=***"));

        // Waits up to 30 seconds (30 * 1000 ms) for the bookmark reply.
        HttpRequest.proxy().method(Request.Method.GET).timeout(30 * 1000).url(bookmarkUrl).callback(new HttpCallback<String>() {
            @Override
            public void onSuccess(String result, ResponseExtra extra) {
                super.onSuccess(result, extra);

                L.e("Hmvod", "【HmvodFetchHistoryTask】获取历史记录成功:::" + result);
                HmvodHistoryModel model = JSON.fromJson(result, HmvodHistoryModel.class);
                // The position is passed on as a long under play_history_time_key.
                long playHistoryTime = model.getPosition();

                completion.put(play_history_time_key, playHistoryTime);

                chain.proceed(completion);

            }

            @Override
            public void onFail(int errorNo, String strMsg, ResponseExtra extra) {
                super.onFail(errorNo, strMsg, extra);

                //如果获取历史记录失败，则默认从头开始看
                completion.put(play_history_time_key, 0);

                // Failure does not block playback: the chain continues with position 0.
                chain.proceed(completion);

            }
        }).perform();

    }

}
