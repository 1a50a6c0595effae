/*
 * Links the fragment to the network: fetchGameData sends a GET request for a tab model, stores the
 * result in the page model, then calls the page view back. The fragment reads the stored model
 * through pageModel(), so the model must be set before the callback runs.
 */
package com.component.component_home.fragment.games.blacknut;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_home.fragment.home.model.HomeTabModel;
import com.component.module_base.page.PageViewModel;

public class BlacknutGamePageViewModel extends PageViewModel<BlacknutGamePageView, BlacknutGamePageModel> {

    public final MutableLiveData<BlacknutGamePageModel> modelMutableLiveData = new MutableLiveData<>();

    public BlacknutGamePageViewModel(@NonNull Application application, @NonNull BlacknutGamePageView pageView, @NonNull BlacknutGamePageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public BlacknutGamePageView pageView() {
        return pageView;
    }

    @Override
    public BlacknutGamePageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<BlacknutGamePageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    /**
     * Success stores the parsed model and failure stores null, and both call the view, which
     * treats null as keep the current list and still ends the refresh.
     */
    public void fetchGameData(String url) {
        HttpRequestManager.getInstance().httpGetRequest(url, HomeTabModel.class, new HttpRequestManager.OnHttpRequestListener<HomeTabModel>() {
            @Override
            public void onRequestSuccess(HomeTabModel homeTabModel) {
                pageModel().setHomeTabModel(homeTabModel);
                pageView().onFetchGameDataObserver();
            }

            @Override
            public void onRequestFail(int code, String message) {
                pageModel().setHomeTabModel(null);
                pageView().onFetchGameDataObserver();
            }
        });
    }
}
