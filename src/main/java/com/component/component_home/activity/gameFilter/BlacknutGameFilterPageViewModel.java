/*
 * Loads the data for the game filter page over HTTP and hands each result to the page model. Each
 * fetch method issues a GET through HttpRequestManager, stores the parsed result on the model (or
 * null on failure), and then calls the matching observer on the page view. The view should
 * therefore read the model only inside that observer callback. mutablePageModel supplies no
 * LiveData, so updates reach the view only through these direct observer calls.
 */
package com.component.component_home.activity.gameFilter;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_home.activity.filter.model.FilterContentDataModel;
import com.component.component_home.activity.gameFilter.model.GameCollectionModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.PageViewModel;

import lanmerel.tv.cache.CacheHelper;

public class BlacknutGameFilterPageViewModel extends PageViewModel<BlacknutGameFilterPageView, BlacknutGameFilterPageModel> {

    public BlacknutGameFilterPageViewModel(@NonNull Application application, @NonNull BlacknutGameFilterPageView pageView, @NonNull BlacknutGameFilterPageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public BlacknutGameFilterPageView pageView() {
        return pageView;
    }

    @Override
    public BlacknutGameFilterPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<BlacknutGameFilterPageModel> mutablePageModel() {
        return null;
    }

    //获取到后台游戏过滤条件的内容数据
    public void fetchContentData(String dataUrl) {
        // The URL is used exactly as given, and the response is parsed into FilterContentDataModel
        // before the success callback runs.
        HttpRequestManager.getInstance().httpGetRequest(dataUrl, FilterContentDataModel.class, new HttpRequestManager.OnHttpRequestListener<FilterContentDataModel>() {
            @Override
            public void onRequestSuccess(FilterContentDataModel result) {
                pageModel().setContentDataModel(result);
                pageView().onFetchContentDataObserver();
            }

            @Override
            public void onRequestFail(int errCode, String errMsg) {
                // The model is cleared rather than left unchanged, so a result from an earlier
                // call does not stay in place. The view is still notified and must handle a null
                // content model.
                pageModel().setContentDataModel(null);
                pageView().onFetchContentDataObserver();
            }
        });
    }

    //获取到后台收藏游戏数据
    public void fetchCollectContentData(int pageIndex) {
        // The query string is built by plain concatenation: language from the disk cache key
        // "LANG", user id from the mine service, a fixed page size of 20 and a fixed collectTypes
        // of 4. For example, pageIndex 3 adds "&pindex=3&psize=20", so the caller moves through
        // results twenty at a time.
        String collectContentUrl = HttpRequestManager.UDS_ROOT_URL + "collection/list?version=1" + "&siteId=" + HttpRequestManager.platformCode + "&actualSiteId=" + HttpRequestManager.epgSiteId + "&localz=" + CacheHelper.getDisk().getAsString("LANG") + "&userId=" + MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()) + "&pindex=" + pageIndex + "&psize=" + 20 +
                "&collectTypes=" + 4;
        HttpRequestManager.getInstance().httpGetRequest(collectContentUrl, GameCollectionModel.class, new HttpRequestManager.OnHttpRequestListener<GameCollectionModel>() {
            @Override
            public void onRequestSuccess(GameCollectionModel result) {
                pageModel().setGameCollectionModel(result);
                pageView().onFetchCollectContentDataObserver();
            }

            @Override
            public void onRequestFail(int errCode, String errMsg) {
                // As with the content fetch, failure stores null and still notifies the view, so
                // the observer must check the collection model for null.
                pageModel().setGameCollectionModel(null);
                pageView().onFetchCollectContentDataObserver();
            }
        });
    }

}
