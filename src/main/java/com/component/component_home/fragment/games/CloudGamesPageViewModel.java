/*
 * Connects the games fragment to its page model and starts the tab-data download. The fetch stores
 * its result in the page model and then calls the view's callback, and the view reads the data
 * back from the model rather than from the callback.
 */
package com.component.component_home.fragment.games;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_home.fragment.home.model.HomeTabModel;
import com.component.module_base.page.PageViewModel;

/**
 * desc : 首页 - 游戏页面
 *
 */
public class CloudGamesPageViewModel extends PageViewModel<CloudGamesPageView, CloudGamesPageModel> {

    public final MutableLiveData<CloudGamesPageModel> mutablePageModel = new MutableLiveData<>();

    public CloudGamesPageViewModel(@NonNull Application application,
                                   @NonNull CloudGamesPageView pageView,
                                   @NonNull CloudGamesPageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public CloudGamesPageView pageView() {
        return pageView;
    }

    @Override
    public CloudGamesPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<CloudGamesPageModel> mutablePageModel() {
        return mutablePageModel;
    }

    /**
     * [拉取云游戏的各项数据]
     */
    public void fetchCloudGameData(String jsonUrl) {
        // The body at jsonUrl is parsed into a tab model. The model is written before the view is
        // notified because the view reads it straight back.
        HttpRequestManager.getInstance().httpGetRequest(jsonUrl, HomeTabModel.class, new HttpRequestManager.OnHttpRequestListener<HomeTabModel>() {
            @Override
            public void onRequestSuccess(HomeTabModel homeTabModel) {
                pageModel().setTabModel(homeTabModel);
                pageView().onFetchCloudGameDataObserver();
            }

            @Override
            public void onRequestFail(int errorCode, String errorMessage) {
                // Clearing the model on failure stops the view from redrawing tabs from an earlier
                // response, since its guard rejects a null model.
                pageModel().setTabModel(null);
                pageView().onFetchCloudGameDataObserver();
            }
        });
    }


}
