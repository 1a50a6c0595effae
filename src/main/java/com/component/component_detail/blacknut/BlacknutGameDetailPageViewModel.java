/*
 * Drives the game detail page by issuing HTTP requests through HttpRequestManager, storing parsed
 * results in the page model and then calling the matching PageView observer. Detail and playback
 * responses go into the model before their callback fires, while collection status is handed
 * straight to the view as arguments. Collection queries, adds and deletes all use collection type
 * 4 and the current user id from the mine service. A failed status query is reported as not
 * collected; failures of the other requests reach neither the model nor the view.
 */
package com.component.component_detail.blacknut;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_detail.blacknut.model.GameDetailDataModel;
import com.component.component_detail.model.NetCollectModel;
import com.component.component_detail.vod.model.AssetDefinitionModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.PageViewModel;

import java.util.HashMap;
import java.util.Map;

import lanmerel.tv.cache.CacheHelper;

public class BlacknutGameDetailPageViewModel extends PageViewModel<BlacknutGameDetailPageView, BlacknutGameDetailPageModel> {

    public BlacknutGameDetailPageViewModel(@NonNull Application application, @NonNull BlacknutGameDetailPageView pageView, @NonNull BlacknutGameDetailPageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public BlacknutGameDetailPageView pageView() {
        return pageView;
    }

    @Override
    public BlacknutGameDetailPageModel pageModel() {
        return pageModel;
    }

    /**
     * Returns no LiveData, so the page learns of new data only through the PageView callbacks
     * invoked below.
     */
    @Override
    public MutableLiveData<BlacknutGameDetailPageModel> mutablePageModel() {
        return null;
    }

    /**
     * Fetches the detail JSON at the given URL as a GameDetailDataModel. On failure the page model
     * keeps its previous value and the view is not called.
     */
    public void fetchGameDetailData(String jsonUrl) {
        HttpRequestManager.getInstance().httpGetRequest(jsonUrl, GameDetailDataModel.class, new HttpRequestManager.OnHttpRequestListener<GameDetailDataModel>() {
            @Override
            public void onRequestSuccess(GameDetailDataModel model) {
                // Stored before the callback so that the view, reading pageModel(), finds the new
                // data when it is notified.
                pageModel().setDetailDataModel(model);
                pageView().onFetchGameDetailDataObserver();
            }

            @Override
            public void onRequestFail(int errCode, String errMsg) {

            }
        });
    }

    /**
     * Follows the same pattern as fetchGameDetailData for the definition and playback data,
     * notifying through onFetchPlayDefinitionDataObserver.
     */
    public void fetchPlayData(String playDataJsonUrl) {
        HttpRequestManager.getInstance().httpGetRequest(playDataJsonUrl, AssetDefinitionModel.class, new HttpRequestManager.OnHttpRequestListener<AssetDefinitionModel>() {
            @Override
            public void onRequestSuccess(AssetDefinitionModel assetDefinitionModel) {
                pageModel().setAssetDefinitionModel(assetDefinitionModel);
                pageView().onFetchPlayDefinitionDataObserver();
            }

            @Override
            public void onRequestFail(int errCode, String errMsg) {

            }
        });
    }

    /**
     * Asks whether the current user has collected the asset. Site ids, the cached LANG string and
     * the user id are read on every call, so a later login or language change takes effect on the
     * next call. For assetId A1 the query ends in collectTypes=4&collectId=A1.
     */
    public void fetchAssetCollectStatus(String assetId) {
        String url = String.format("%scollection/account?version=1&siteId=%s&actualSiteId=%s&localz=%s&userId=%s&collectTypes=4&collectId=%s",
                HttpRequestManager.UDS_ROOT_URL, HttpRequestManager.platformCode, HttpRequestManager.epgSiteId, CacheHelper.getDisk().getAsString("LANG"),
                MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()), assetId);
        HttpRequestManager.getInstance().httpGetRequest(url, NetCollectModel.class, new HttpRequestManager.OnHttpRequestListener<NetCollectModel>() {
            @Override
            public void onRequestSuccess(NetCollectModel netCollectModel) {
                // isResultNum is passed as the collected flag and getCollectUsers as the user
                // count, both read from the response's data object.
                pageView().onFetchAssetCollectStatusObserver(netCollectModel.getData().isResultNum(), netCollectModel.getData().getCollectUsers());
            }

            @Override
            public void onRequestFail(int errCode, String errMsg) {
                // A failed query is reported as not collected with zero users, so the view still
                // receives a definite state.
                pageView().onFetchAssetCollectStatusObserver(false, 0);
            }
        });
    }

    /**
     * collectStatus is the state before the toggle: true sends a delete request and false sends an
     * add request. Both branches report the server's answer through
     * onFetchAssetCollectStatusObserver. On failure neither calls the view, so the page keeps its
     * old state.
     */
    public void addOrDeleteCollect(boolean collectStatus, String currLevelDataJsonUrl, String type, GameDetailDataModel.DataBean.DetailBean assetDetail) {
        if (collectStatus) {
            Map<String, String> params = new HashMap<>();
            params.put("siteId", HttpRequestManager.platformCode);
            params.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
            //收藏类型
            params.put("collectType", "4");
            //资产ID
            params.put("collectId", assetDetail.getAssetId());
            // The delete request identifies the record only by site, user, collection type and
            // asset id.
            HttpRequestManager.getInstance().httpPostRequest(String.format("%scollection/del?version=1", HttpRequestManager.UDS_ROOT_URL), params, NetCollectModel.class, new HttpRequestManager.OnHttpRequestListener<NetCollectModel>() {
                @Override
                public void onRequestSuccess(NetCollectModel netCollectModel) {
                    pageView().onFetchAssetCollectStatusObserver(netCollectModel.getData().isResultNum(), netCollectModel.getData().getCollectUsers());
                }

                @Override
                public void onRequestFail(int errCode, String errMsg) {

                }
            });
        } else {
            // The add request also sends the asset's descriptive fields, the caller's layout type
            // and layout JSON URL, and the site, language and user values the status query uses.
            Map<String, String> params = new HashMap<>();
            params.put("collectType", "4");
            //资产ID
            params.put("collectId", assetDetail.getAssetId());
            //资产名称
            params.put("collectName", assetDetail.getAssetName());
            //图片url
            params.put("collectImg", assetDetail.getAssetImg());
            //背景图url
            params.put("coverImg", assetDetail.getBgImg());
            //页面layout
            params.put("layout", type);
            //布局json文件url地址
            params.put("layoutUrl", currLevelDataJsonUrl);
            //资产类型
            params.put("assetType", assetDetail.getAssetType());
            //资产来源类型
            params.put("assetFrom", String.valueOf(assetDetail.getAssetFrom()));
            //收藏时间戳(客户端当前时间)
            params.put("collectTime", String.valueOf(System.currentTimeMillis()));
            params.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
            params.put("actualSiteId", HttpRequestManager.epgSiteId);
            params.put("localz", CacheHelper.getDisk().getAsString("LANG"));
            params.put("siteId", HttpRequestManager.platformCode);
            // The response is handled the same way as a delete response, so the next toggle can
            // start from the returned flag.
            HttpRequestManager.getInstance().httpPostRequest(HttpRequestManager.UDS_ROOT_URL + "collection/collect?version=1", params, NetCollectModel.class, new HttpRequestManager.OnHttpRequestListener<NetCollectModel>() {
                @Override
                public void onRequestSuccess(NetCollectModel netCollectModel) {
                    pageView().onFetchAssetCollectStatusObserver(netCollectModel.getData().isResultNum(), netCollectModel.getData().getCollectUsers());
                }

                @Override
                public void onRequestFail(int errCode, String errMsg) {

                }
            });
        }
    }

}
