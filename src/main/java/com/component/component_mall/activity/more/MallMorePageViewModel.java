/*
 * View model for the list page. It fetches one page of a component's search results over HTTP,
 * stores the result in the page model and publishes that model through its LiveData, which the
 * activity observes to redraw.
 */
package com.component.component_mall.activity.more;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_mall.model.MallData;
import com.component.component_mall.model.MallMoreData;
import com.component.component_mall.model.ext.Search;
import com.component.module_base.page.PageViewModel;

public class MallMorePageViewModel extends PageViewModel<MallMorePageView, MallMorePageModel> {

    public MutableLiveData<MallMorePageModel> modelMutableLiveData = new MutableLiveData<>();

    public MallMorePageViewModel(@NonNull Application application, @NonNull MallMorePageView pageView, @NonNull MallMorePageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public MallMorePageView pageView() {
        return pageView;
    }

    @Override
    public MallMorePageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<MallMorePageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    /**
     * Builds the request URL from the component's link, with the search path rewritten to the API
     * path. It appends the page and a fixed limit of 20, which matches the activity's 20-per-page
     * check; page 2, for example, adds "&page=2&limit=20".
     */
    public void fetchMoreData(MallData.Component component, int page) {
        // The web search link is mapped to its API endpoint
        String link = component.getLinkUrl().replace("/search/all", "/api/search");
        HttpRequestManager.getInstance().httpGetRequest("https://www.shop-host.example" + link + "&page=" + page + "&limit=20", Search.class, new HttpRequestManager.OnHttpRequestListener<Search>() {
            @Override
            public void onRequestSuccess(Search search) {
                // Each response gets a fresh MallMoreData, so storing it replaces the previous
                // page's data.
                MallMoreData mallMoreData = new MallMoreData().setSearch(search);
                pageModel.setMallMoreData(mallMoreData);
                modelMutableLiveData.setValue(pageModel);
            }

            @Override
            public void onRequestFail(int code, String message) {
                // No page: invalidate stops the indicators and turns load-more off until a refresh
                // starts again at page 0.
                pageModel.setMallMoreData(null);
                modelMutableLiveData.setValue(pageModel);
            }
        });
    }
}
