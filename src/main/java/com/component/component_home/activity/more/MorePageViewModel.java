/*
 * Fetches a MoreDataModel over HTTP and stores it in the shared MorePageModel. It then publishes
 * the model through LiveData and tells the page view to rebuild its list. A failed request
 * publishes null and does not notify the view.
 */
package com.component.component_home.activity.more;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_home.activity.more.model.MoreDataModel;
import com.component.module_base.page.PageViewModel;

public class MorePageViewModel extends PageViewModel<MorePageView, MorePageModel>{

    public MutableLiveData<MorePageModel> modelMutableLiveData;

    public MorePageViewModel(@NonNull Application application, @NonNull MorePageView pageView, @NonNull MorePageModel pageModel) {
        super(application, pageView, pageModel);
        modelMutableLiveData = new MutableLiveData<>();
    }

    @Override
    public MorePageView pageView() {
        return pageView;
    }

    @Override
    public MorePageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<MorePageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    public void fetchMoreData(String url) {
        HttpRequestManager.getInstance().httpGetRequest(url, MoreDataModel.class, new HttpRequestManager.OnHttpRequestListener<MoreDataModel>() {
            @Override
            public void onRequestSuccess(MoreDataModel result) {
                // Stored first so that onMoreDataObserver, which reads from the page model, sees
                // the new result.
                pageModel().setMoreDataModel(result);
                // LiveData setValue must run on the main thread, so the request listener is
                // expected to be called there.
                modelMutableLiveData.setValue(pageModel());
                pageView().onMoreDataObserver();
            }

            @Override
            public void onRequestFail(int responseCode, String responseMsg) {
                modelMutableLiveData.setValue(null);
            }
        });
    }
}
