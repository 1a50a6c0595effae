/*
 * Fetches a channel's JSON description through HttpRequestManager and stores the parsed
 * HomeTabModel in the shared HomeH5TabPageModel. It then publishes the page model on LiveData and
 * also calls the page view directly.
 */
package com.component.component_home.fragment.h5;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_home.fragment.home.model.HomeTabModel;
import com.component.module_base.page.PageViewModel;

public class HomeH5TabPageViewModel extends PageViewModel<HomeH5TabPageView, HomeH5TabPageModel> {

    /**
     * Receives the page model after each successful fetch and null after a failed one.
     */
    public MutableLiveData<HomeH5TabPageModel> modelMutableLiveData = new MutableLiveData<>();

    public HomeH5TabPageViewModel(@NonNull Application application, @NonNull HomeH5TabPageView homeH5TabPageView, @NonNull HomeH5TabPageModel pageModel) {
        super(application, homeH5TabPageView, pageModel);
    }

    @Override
    public HomeH5TabPageView pageView() {
        return pageView;
    }

    @Override
    public HomeH5TabPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<HomeH5TabPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    /**
     * On success the model is stored before notifying, because onWebUrlObserver reads it back
     * through pageModel(). On failure only the LiveData is set to null, and the page view is not
     * called.
     */
    public void fetchWebUrl(String requestUrl) {
        HttpRequestManager.getInstance().httpGetRequest(requestUrl, HomeTabModel.class, new HttpRequestManager.OnHttpRequestListener<HomeTabModel>() {
            @Override
            public void onRequestSuccess(HomeTabModel data) {
                pageModel().setHomeTabModel(data);

                // 通知接收数据完毕。
                modelMutableLiveData.setValue(pageModel());
                pageView().onWebUrlObserver();
            }

            @Override
            public void onRequestFail(int errCode, String errMsg) {
                modelMutableLiveData.setValue(null);
            }
        });
    }

}
