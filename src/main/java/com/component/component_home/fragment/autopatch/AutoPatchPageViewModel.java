/*
 * Sends the autopatch page's four HTTP GET requests through HttpRequestManager and routes each
 * response either into the shared AutoPatchPageModel or straight to the view. Tab-page results are
 * stored in the model and then signalled to the view on both success and failure. Top-category
 * results go only to the view callback. Filter-condition and filter-content results are stored in
 * the model and published through modelMutableLiveData. On failure those two publish null and do
 * not call the view.
 */
package com.component.component_home.fragment.autopatch;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_home.HomeConstant;
import com.component.component_home.activity.filter.model.FilterConditionDataModel;
import com.component.component_home.activity.filter.model.FilterContentDataModel;
import com.component.component_home.activity.filter.model.TopCategoryDataModel;
import com.component.component_home.fragment.home.model.HomeTabModel;
import com.component.module_base.page.PageViewModel;

public class AutoPatchPageViewModel extends PageViewModel<AutoPatchPageView, AutoPatchPageModel> {
    /**
     * Updated only by the filter-condition and filter-content fetches; the tab-page and
     * top-category fetches never touch it.
     */
    public final MutableLiveData<AutoPatchPageModel> modelMutableLiveData = new MutableLiveData<>();

    public AutoPatchPageViewModel(@NonNull Application application, @NonNull AutoPatchPageView pageView, @NonNull AutoPatchPageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public AutoPatchPageView pageView() {
        return pageView;
    }

    @Override
    public AutoPatchPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<AutoPatchPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    /**
     * 获取游戏页面数据
     */
    public void fetchGameData(String jsonUrl) {
        // Success and failure both call onFetchGameDataObserver, so the view runs its handler once
        // per request and tells the outcomes apart by a null model.
        HttpRequestManager.getInstance().httpGetRequest(jsonUrl, HomeTabModel.class, new HttpRequestManager.OnHttpRequestListener<HomeTabModel>() {
            @Override
            public void onRequestSuccess(HomeTabModel model) {
                AutoPatchPageViewModel.this.pageModel().setHomeTabModel(model);
                AutoPatchPageViewModel.this.pageView().onFetchGameDataObserver();
            }

            @Override
            public void onRequestFail(int errorCode, String reason) {
                AutoPatchPageViewModel.this.pageModel().setHomeTabModel(null);
                AutoPatchPageViewModel.this.pageView().onFetchGameDataObserver();
            }
        });
    }

    /**
     * 获取顶部分类数据
     */
    public void fetchTopCategoryData() {
        // The response is not kept in the page model, so the view must use the argument passed to
        // it.
        HttpRequestManager.getInstance().httpGetRequest(HomeConstant.HOME_FILTER_TOP_CATEGORY_URL, TopCategoryDataModel.class, new HttpRequestManager.OnHttpRequestListener<TopCategoryDataModel>() {
            @Override
            public void onRequestSuccess(TopCategoryDataModel model) {
                AutoPatchPageViewModel.this.pageView().onFetchFilterTopCategoryDataObserver(model);
            }

            @Override
            public void onRequestFail(int errorCode, String reason) {
                AutoPatchPageViewModel.this.pageView().onFetchFilterTopCategoryDataObserver(null);
            }
        });
    }

    /**
     * 筛选页面 ——获取筛选条件
     */
    public void fetchFilterConditionData(String jsonUrl) {
        // jsonUrl is substituted into the condition URL template with String.format.
        String api = String.format(HomeConstant.HOME_FILTER_CONDITION_URL, jsonUrl);
        HttpRequestManager.getInstance().httpGetRequest(api, FilterConditionDataModel.class, new HttpRequestManager.OnHttpRequestListener<FilterConditionDataModel>() {
            @Override
            public void onRequestSuccess(FilterConditionDataModel model) {
                AutoPatchPageViewModel.this.pageModel().setFilterConditionDataModel(model);
                // setValue is LiveData's main-thread setter, so this callback has to run on the
                // main thread.
                modelMutableLiveData.setValue(AutoPatchPageViewModel.this.pageModel());
                AutoPatchPageViewModel.this.pageView().onFetchFilterConditionDataObserver();
            }

            @Override
            public void onRequestFail(int errorCode, String reason) {
                // Unlike a failed tab-page fetch, this failure only clears the LiveData and never
                // calls the view.
                modelMutableLiveData.setValue(null);
            }
        });
    }

    /**
     * 筛选页面——获取筛选内容
     */
    public void fetchFilterContentData(String jsonUrl, int currPage, String genreStr) {
        // genreStr is appended after formatting, so currPage 3 with genreStr "&g=1" gives the
        // formatted page-3 URL followed by &g=1.
        String api = String.format(HomeConstant.HOME_FILTER_CONTENT_URL, jsonUrl, currPage) + genreStr;
        HttpRequestManager.getInstance().httpGetRequest(api, FilterContentDataModel.class, new HttpRequestManager.OnHttpRequestListener<FilterContentDataModel>() {
            @Override
            public void onRequestSuccess(FilterContentDataModel model) {
                AutoPatchPageViewModel.this.pageModel().setFilterContentDataModel(model);
                modelMutableLiveData.setValue(AutoPatchPageViewModel.this.pageModel());
                AutoPatchPageViewModel.this.pageView().onFetchFilterContentDataObserver();
            }

            @Override
            public void onRequestFail(int errorCode, String reason) {
                modelMutableLiveData.setValue(null);
            }
        });
    }
}
