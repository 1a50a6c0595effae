/*
 * Loads the two JSON payloads behind a game detail page and hands each result to the page view.
 * Each fetch method sends an HTTP GET through the shared HttpRequestManager. It then stores the
 * parsed object, or null on failure, in the page model and fires the matching view callback, so
 * the view reads the model only after it has been updated. Detail data and play definition data
 * travel separate paths and may complete in either order.
 */
package com.component.component_detail.oneplay;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_detail.blacknut.model.GameDetailDataModel;
import com.component.component_detail.vod.model.AssetDefinitionModel;
import com.component.module_base.page.PageViewModel;

public class OneplayGameDetailPageViewModel extends PageViewModel<OneplayGameDetailPageView, OneplayGameDetailPageModel> {

    public OneplayGameDetailPageViewModel(@NonNull Application application, @NonNull OneplayGameDetailPageView pageView, @NonNull OneplayGameDetailPageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public MutableLiveData<OneplayGameDetailPageModel> mutablePageModel() {
        return null;
    }

    @Override
    public OneplayGameDetailPageView pageView() {
        return pageView;
    }

    @Override
    public OneplayGameDetailPageModel pageModel() {
        return pageModel;
    }


    /**
     * The failure path stores null instead of keeping the previous value, so after the callback
     * the view must treat a null detail model as a failed load; the error code and message are not
     * passed on.
     */
    public void fetchGameDetailData(String jsonUrl) {
        HttpRequestManager.getInstance().httpGetRequest(jsonUrl, GameDetailDataModel.class, new HttpRequestManager.OnHttpRequestListener<GameDetailDataModel>() {
            @Override
            public void onRequestSuccess(GameDetailDataModel gameDetailDataModel) {
                pageModel().setDetailDataModel(gameDetailDataModel);
                pageView().onFetchGameDetailDataObserver();
            }

            @Override
            public void onRequestFail(int code, String exceptionMsg) {
                pageModel().setDetailDataModel(null);
                pageView().onFetchGameDetailDataObserver();
            }
        });
    }

    /**
     * Works like fetchGameDetailData, but the parsed result goes to the asset definition slot and
     * triggers the play definition callback.
     */
    public void fetchPlayData(String playDataJsonUrl) {
        HttpRequestManager.getInstance().httpGetRequest(playDataJsonUrl, AssetDefinitionModel.class, new HttpRequestManager.OnHttpRequestListener<AssetDefinitionModel>() {
            @Override
            public void onRequestSuccess(AssetDefinitionModel assetDefinitionModel) {
                pageModel().setAssetDefinitionModel(assetDefinitionModel);
                pageView().onFetchPlayDefinitionDataObserver();
            }

            @Override
            public void onRequestFail(int code, String exceptionMsg) {
                pageModel().setAssetDefinitionModel(null);
                pageView().onFetchPlayDefinitionDataObserver();
            }
        });
    }
}
