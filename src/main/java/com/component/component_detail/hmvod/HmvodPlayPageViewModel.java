/*
 * Builds watch-history records for the playback page from the play model and the player's current
 * state, and sends them out. addHmvodHistory copies fields of an HmvodPlayModel, plus the player's
 * duration, real path and position, into a HistoryModel. It stores that record in the local
 * database when no user is logged in, or posts it as form params to history/add when one is.
 * setBookmark separately reports the current position to the HMVOD setBookmark endpoint through
 * URL query parameters. Both methods return at once on a null play model, report outcomes only
 * through log lines, and never wait for or return a result.
 */
package com.component.component_detail.hmvod;

import android.app.Application;
import android.text.TextUtils;
import android.volley.ext.HttpCallback;
import android.volley.ext.HttpRequest;
import android.volley.ext.ResponseExtra;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.BaseModel;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_detail_export.HmvodPlayModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.component_mine_export.db.IDatabaseHandleListener;
import com.component.component_mine_export.db.history.HistoryModel;
import com.component.component_mine_export.db.history.HistoryRepository;
import com.component.module_base.page.PageViewModel;
import com.component.module_base.utils.AppUtils;
import com.component.module_base.utils.NetUtils;
import com.media.video.IVideoPlayer;
import com.lanmerel.tv.log.L;

import java.util.HashMap;
import java.util.Map;

import lanmerel.tv.cache.CacheHelper;

/**
 * The constructor hands the page view and model to the base class, and the three overrides below
 * expose them and the live data field back to it.
 */
public class HmvodPlayPageViewModel extends PageViewModel<HmvodPlayPageView, HmvodPlayPageModel> {
    public static final String TAG = "HmvodPlayPageViewModel";
    /**
     * Handed out by mutablePageModel; no method in this class posts values to it.
     */
    public MutableLiveData<HmvodPlayPageModel> modelMutableLiveData = new MutableLiveData<>();
    /**
     * Built once per view model from the application, and used only by the logged-out branch of
     * addHmvodHistory for local inserts.
     */
    public final HistoryRepository historyRepository;

    public HmvodPlayPageViewModel(@NonNull Application application, @NonNull HmvodPlayPageView pageView, @NonNull HmvodPlayPageModel pageModel) {
        super(application, pageView, pageModel);
        historyRepository = new HistoryRepository(application);
    }

    @Override
    public HmvodPlayPageView pageView() {
        return pageView;
    }

    @Override
    public HmvodPlayPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<HmvodPlayPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    /**
     * 添加历史记录
     */
    public void addHmvodHistory(HmvodPlayModel hmvodPlayModel, IVideoPlayer iVideoPlayer) {
        // A null play model skips both stores, but iVideoPlayer has no such check and is read
        // below, so it must be non-null.
        if (null == hmvodPlayModel) return;
        HistoryModel historyModel = new HistoryModel();
        // Both site ids are parsed from static strings on HttpRequestManager, so a non-numeric
        // value throws NumberFormatException before anything is saved.
        historyModel.setActualSiteId(Integer.parseInt(HttpRequestManager.epgSiteId));
        historyModel.setAssetFrom(hmvodPlayModel.getAssetFrom());
        historyModel.setAssetType(hmvodPlayModel.getAssetType());
        historyModel.setCoverImage(hmvodPlayModel.getAssetImg());
        historyModel.setCoverImg(hmvodPlayModel.getAssetImg());
        historyModel.setEpisode(hmvodPlayModel.getEpisodes());
        // Note the crossover: historyId takes the model's itemId while itemId takes its assetId,
        // and coverImage, coverImg and historyImg all take the same asset image.
        historyModel.setHistoryId(hmvodPlayModel.getItemId());
        historyModel.setHistoryImg(hmvodPlayModel.getAssetImg());
        historyModel.setHistoryName(hmvodPlayModel.getAssetName());
        // The saved time is wall-clock epoch milliseconds written as a decimal string.
        historyModel.setHistoryTime(String.valueOf(System.currentTimeMillis()));
        historyModel.setHistoryType(0);
        historyModel.setItemId(hmvodPlayModel.getAssetId());
        historyModel.setItemName(hmvodPlayModel.getItemName());
        // The player's long duration is narrowed to int for itemLength.
        historyModel.setItemLength((int) iVideoPlayer.getDuration());
        historyModel.setLayout(hmvodPlayModel.getLayout());
        historyModel.setLayoutUrl(hmvodPlayModel.getDetailUrl());
        historyModel.setLocalz(CacheHelper.getDisk().getAsString("LANG"));
        historyModel.setPlayurl(iVideoPlayer.getRealPath());
        historyModel.setSiteId(Integer.parseInt(HttpRequestManager.platformCode));
        historyModel.setUserId(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        long curPosition = iVideoPlayer.getCurPosition();
        // A position is kept only if more than 1000 remain before the end; otherwise 0 is saved so
        // the next play starts over. With duration 60000, position 58000 is kept because 59000 <
        // 60000, but 59500 gives 60500, which is not less, so 0 is saved.
        historyModel.setWatchTime(curPosition + 1000 < iVideoPlayer.getDuration() ? (int) (curPosition) : 0);
        // Logged-out users get a local database row and logged-in users get a server upload
        // instead, never both.
        if (!MineFragmentServiceManager.getMineFragmentService().isLogged()) {
            historyRepository.insertHistory(historyModel, new IDatabaseHandleListener<HistoryModel>() {
                @Override
                public void onSuccess() {
                    super.onSuccess();
                    L.e(TAG, "历史记录插入本地成功");
                }

                @Override
                public void onFail() {
                    super.onFail();
                    L.e(TAG, "历史记录插入本地失败");
                }
            });
        } else {
            // These keys are the form fields of the history/add request, and numeric fields are
            // sent as decimal strings.
            Map<String, String> params = new HashMap<>();
            params.put("historyImg", historyModel.getHistoryImg());
            params.put("historyName", historyModel.getHistoryName());
            params.put("episode", historyModel.getEpisode() + "");
            params.put("itemNum", historyModel.getItemNum() + "");
            params.put("itemName", historyModel.getItemName());
            params.put("historyType", String.valueOf(historyModel.getHistoryType()));
            params.put("historyId", historyModel.getHistoryId());
            params.put("assetFrom", String.valueOf(historyModel.getAssetFrom()));
            params.put("itemLength", String.valueOf(historyModel.getItemLength()));
            params.put("assetType", historyModel.getAssetType());
            params.put("playurl", historyModel.getPlayurl());
            params.put("layout", historyModel.getLayout());
            params.put("itemId", historyModel.getItemId());
            params.put("layoutUrl", historyModel.getLayoutUrl());
            params.put("watchTime", historyModel.getWatchTime() + "");
            params.put("historyTime", historyModel.getHistoryTime());
            params.put("coverImg", historyModel.getCoverImg());
            params.put("userId", historyModel.getUserId());
            params.put("actualSiteId", String.valueOf(historyModel.getActualSiteId()));
            params.put("siteId", String.valueOf(historyModel.getSiteId()));
            params.put("localz", historyModel.getLocalz());
            // Posted to the UDS root with version=1 and parsed as BaseModel; both outcomes are
            // only logged, so a failed upload is dropped without a retry.
            HttpRequestManager.getInstance().httpPostRequest(HttpRequestManager.UDS_ROOT_URL + "history/add?version=1", params, BaseModel.class, new HttpRequestManager.OnHttpRequestListener<BaseModel>() {
                @Override
                public void onRequestSuccess(BaseModel baseModel) {
                    L.e(TAG, "上传历史记录成功");
                }

                @Override
                public void onRequestFail(int i, String s) {
                    L.e(TAG, "上传历史记录失败:::i--->>>" + i + ":::s--->>>" + s);
                }
            });
        }
    }

    /**
     * Sends one bookmark for the current position as a single HTTP request whose query carries the
     * token, program id, position and client parameters.
     */
    public void setBookmark(AppCompatActivity context, HmvodPlayModel hmvodModelBean, IVideoPlayer iVideoPlayer) {
        if (null == hmvodModelBean) return;
        // An empty or null phone number is sent as UNKNOWN.
        String userTel = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name());
        // HMVOD_CM_PARAM is filled in order with phone, app version name, version code, device
        // UID, network type and cached language. The replaceAll then swaps the value after any
        // &areaCode= for the cached areaCode, so &areaCode=00&x=1 becomes &areaCode=AB&x=1 when AB
        // is cached.
        String real_cm_param = String.format(HttpRequestManager.HMVOD_CM_PARAM,
                TextUtils.isEmpty(userTel) ? "UNKNOWN" : userTel,
                AppUtils.getAppVersionName(context),
                AppUtils.getAppVersionCode(context),
                AppUtils.getDeviceUID(context),
                NetUtils.getNetType(context),
                CacheHelper.getDisk().getAsString("LANG")
        ).replaceAll("&areaCode=[^&]*", "&areaCode=" + CacheHelper.getDisk().getAsString("areaCode"));
        String token = MineFragmentServiceManager.getMineFragmentService().getHmvodUserToken();
        // The position is the player position divided by 1000 and truncated, so 65432 becomes 65,
        // and the filled client params are appended last without a key of their own.
        String reqUrl = String.format("%ssetBookmark?token=%s&programId=%s&position=%s&%s", HttpRequestManager.HMVOD_ROOT_URL, token,
                hmvodModelBean.getAssetId(),
                iVideoPlayer.getCurPosition() / 1000,
                real_cm_param
        );
        // Only programs classified exactly as tv carry an episode number; TextUtils.equals lets a
        // null classify simply fail to match.
        if (TextUtils.equals(hmvodModelBean.getProgramClassify(), "tv")) {
            reqUrl = reqUrl + "&episode=" + hmvodModelBean.getEpisodes();
        }
        // the user token is masked before logging
        L.e("Hmvod", "上传历史记录url--->>>" + reqUrl.replaceAll("token=[^&]*", "token=***"));
        // Sends one request per call with a 30000 timeout; perform() starts it, and the callbacks
        // only log the outcome.
        HttpRequest.proxy().method(0).timeout(30000).url(reqUrl).callback(new HttpCallback<String>() {
            @Override
            public void onSuccess(String value, ResponseExtra extra) {
                super.onSuccess(value, extra);
                L.e("hmvod", "历史记录上传成功：" + value);
            }

            @Override
            public void onFail(int errCode, String errMsg, ResponseExtra extra) {
                super.onFail(errCode, errMsg, extra);
                L.e("hmvod", "历史记录上传失败：" + errCode);
            }
        }).perform();
    }
}
