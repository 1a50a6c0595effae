/*
 * Runs the live page's requests through HttpRequestManager, stores their results in LivePageModel
 * and notifies the LivePageView. Channel data comes from fetchPlayChannelData. The paid-preview
 * chain runs fetchUserTypeData, then fetchVipProduct, then onFetchLiveProductDataObserver.
 * isTrySeeFinish either stops playback with a charge prompt or records a new try-see through
 * addTrySeeRecord. User id, token and phone are read from the mine service on every call.
 */
package com.component.component_detail.live;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.BaseModel;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_detail.live.model.LivePlayChannelModel;
import com.component.component_detail.live.model.LiveProductModel;
import com.component.component_detail.live.model.UserTypeModel;
import com.component.component_detail.live.player.LivePlayer;
import com.component.component_detail.model.TrySeeCollectModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.PageViewModel;
import com.component.module_base.utils.DevicesInfoUtils;
import com.media.video.IVideoPlayer;

import java.util.HashMap;
import java.util.Map;

import lanmerel.tv.cache.CacheHelper;

public class LivePageViewModel extends PageViewModel<LivePageView, LivePageModel> {

    public LivePageViewModel(@NonNull Application application, @NonNull LivePageView pageView, @NonNull LivePageModel pageModel) {
        super(application, pageView, pageModel);
    }


    @Override
    public LivePageView pageView() {
        return pageView;
    }

    @Override
    public LivePageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<LivePageModel> mutablePageModel() {
        // No LiveData is offered, so results reach the view only through the direct pageView calls
        // in the callbacks below.
        return null;
    }

    /**
     * 获取直播播放的相关信息
     */
    public void fetchPlayChannelData(String jsonUrl) {
        // Failures are ignored and the view is not notified, so the player stays idle.
        HttpRequestManager.getInstance().httpGetRequest(jsonUrl, LivePlayChannelModel.class, new HttpRequestManager.OnHttpRequestListener<LivePlayChannelModel>() {

            @Override
            public void onRequestFail(int errorCode, String errorMessage) {

            }

            @Override
            public void onRequestSuccess(LivePlayChannelModel channelModel) {
                pageModel().setPlayChannelModel(channelModel);
                pageView().onFetchPlayChannelDataObserver();
            }
        });
    }


    /**
     * Posts siteId, userId and the channel id to selRecord. A null data field does nothing. The
     * casts require videoPlayer to be a LivePlayer.
     */
    public void isTrySeeFinish(IVideoPlayer videoPlayer) {
        String contentId = getContentId();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("siteId", HttpRequestManager.platformCode);
        paramsMap.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        paramsMap.put("contentId", contentId);
        String url = HttpRequestManager.UDS_ROOT_URL + "liveTryWatch/selRecord?version=1";
        HttpRequestManager.getInstance().httpPostRequest(url, paramsMap, TrySeeCollectModel.class, new HttpRequestManager.OnHttpRequestListener<TrySeeCollectModel>() {

            @Override
            public void onRequestFail(int errorCode, String errorMessage) {

            }

            @Override
            public void onRequestSuccess(TrySeeCollectModel model) {
                if (model.getData() == null) {
                    return;
                }
                // If try-see was already watched, playback stops and a charge prompt is shown with
                // the login state. Otherwise try-see is allowed and a new record is added.
                if (model.getData().isWatch()) {
                    videoPlayer.stop();
                    videoPlayer.notifyCharge("", ((LivePlayer) videoPlayer).hadLogged());
                    ((LivePlayer) videoPlayer).setTrySeeState(true);
                } else {
                    ((LivePlayer) videoPlayer).setTrySeeState(false);
                    addTrySeeRecord();
                }
            }
        });
    }

    /**
     * 试看记录
     */
    public void addTrySeeRecord() {
        // Sends the same three parameters as isTrySeeFinish, and both its result and any failure
        // are ignored.
        String contentId = getContentId();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("siteId", HttpRequestManager.platformCode);
        paramsMap.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        paramsMap.put("contentId", contentId);
        String url = HttpRequestManager.UDS_ROOT_URL + "liveTryWatch/addRecord?version=1";
        HttpRequestManager.getInstance().httpPostRequest(url, paramsMap, BaseModel.class, new HttpRequestManager.OnHttpRequestListener<BaseModel>() {

            @Override
            public void onRequestSuccess(BaseModel detailModel) {

            }

            @Override
            public void onRequestFail(int errorCode, String errorMessage) {
            }
        });
    }

    public final String getContentId() {
        // Reads getData() without a null check, so it must only be called after channel data has
        // loaded. It returns an empty string when the detail is missing.
        LivePlayChannelModel.DataBean.DetailBean detail = pageModel().getPlayChannelModel().getData().getDetail();
        if (detail == null) {
            return "";
        }
        return detail.getChannelId();
    }

    /**
     * 获取vip 类型
     */
    public void fetchUserTypeData(Context context) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        paramsMap.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        paramsMap.put("ctmNumber", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        // accountId is filled from the same USER_TEL value as ctmNumber.
        paramsMap.put("accountId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        paramsMap.put("mac", DevicesInfoUtils.fetchDeviceID(context));
        paramsMap.put("platformCode", "118");
        paramsMap.put("version", "1");
        // The language is read from the disk cache under "LANG" on every call.
        paramsMap.put("lang", CacheHelper.getDisk().getAsString("LANG"));
        String url = String.format("%suser/ctmlogin/checkCustomerReq", HttpRequestManager.BMS_ROOT_URL);
        HttpRequestManager.getInstance().httpPostRequest(url, paramsMap, UserTypeModel.class, new HttpRequestManager.OnHttpRequestListener<UserTypeModel>() {
            @Override
            public void onRequestSuccess(UserTypeModel userTypeModel) {
                // The returned netType and the origin 19 are forwarded to the product search.
                fetchVipProduct(context, userTypeModel.getData().getNetType(), 19);
            }

            @Override
            public void onRequestFail(int errorCode, String errorMessage) {
            }
        });
    }

    /**
     * 获取vip 产品
     */
    public void fetchVipProduct(Context context, int netType, int origin) {
        // The view is notified on both success and failure. Failure stores null so the observer's
        // null check returns early.
        String url = String.format("%sbusi/serchProducts", HttpRequestManager.BMS_ROOT_URL);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        paramsMap.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        paramsMap.put("terminalType", "MOBILE");
        paramsMap.put("mac", DevicesInfoUtils.fetchDeviceID(context));
        paramsMap.put("platformCode", "118");
        paramsMap.put("netType", String.valueOf(netType));
        paramsMap.put("origin", String.valueOf(origin));
        paramsMap.put("version", "1");
        paramsMap.put("lang", CacheHelper.getDisk().getAsString("LANG"));
        HttpRequestManager.getInstance().httpPostRequest(url, paramsMap, LiveProductModel.class, new HttpRequestManager.OnHttpRequestListener<LiveProductModel>() {
            @Override
            public void onRequestSuccess(LiveProductModel vipProductModel) {
                pageModel().setLiveProductModel(vipProductModel);
                pageView().onFetchLiveProductDataObserver();
            }

            @Override
            public void onRequestFail(int errorCode, String errorMessage) {
                pageModel().setLiveProductModel(null);
                pageView().onFetchLiveProductDataObserver();
            }
        });
    }
}
