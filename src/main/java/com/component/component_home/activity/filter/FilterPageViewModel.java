/*
 * Loads the three data sets of the home filter screen over HTTP GET through the shared request
 * manager and routes each result back to the page. The top-category request hands its parsed
 * model, or null on failure, straight to the page view. The condition and content requests work
 * differently: on success they store the parsed model on the shared page model, publish that model
 * through the LiveData and then notify the view. On failure they publish null, and the view
 * callback is not called.
 */
package com.component.component_home.activity.filter;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_home.HomeConstant;
import com.component.component_home.activity.filter.model.FilterConditionDataModel;
import com.component.component_home.activity.filter.model.FilterContentDataModel;
import com.component.component_home.activity.filter.model.TopCategoryDataModel;
import com.component.module_base.page.PageViewModel;

public class FilterPageViewModel extends PageViewModel<FilterPageView, FilterPageModel> {

    /**
     * Returned by mutablePageModel(). Observers receive the same page model instance after each
     * successful condition or content fetch, and null after a failed one.
     */
    public MutableLiveData<FilterPageModel> modelMutableLiveData = new MutableLiveData<>();

    public FilterPageViewModel(@NonNull Application application, @NonNull FilterPageView pageView, @NonNull FilterPageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public FilterPageView pageView() {
        return pageView;
    }

    @Override
    public FilterPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<FilterPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }


    /**
     * 首页筛选页请求第一项（分类名称项）
     */
    public void fetchTopCategoryData() {
        // Unlike the other two fetches, this result never touches the page model or the LiveData;
        // the view receives it directly.
        HttpRequestManager.getInstance().httpGetRequest(HomeConstant.HOME_FILTER_TOP_CATEGORY_URL, TopCategoryDataModel.class, new HttpRequestManager.OnHttpRequestListener<TopCategoryDataModel>() {
            @Override
            public void onRequestSuccess(TopCategoryDataModel topCategoryDataModel) {
                pageView().onFetchFilterTopCategoryDataObserver(topCategoryDataModel);
            }

            @Override
            public void onRequestFail(int errorCode, String errorMsg) {
                // Failure is reported to the view as a null model, so its observer must handle
                // null.
                pageView().onFetchFilterTopCategoryDataObserver(null);
            }
        });
    }

    /**
     * 请求筛选条件
     *
     * @param categoryId categoryId
     */
    public void fetchFilterConditionData(String categoryId) {
        String url = String.format(HomeConstant.HOME_FILTER_CONDITION_URL, categoryId);
        HttpRequestManager.getInstance().httpGetRequest(url, FilterConditionDataModel.class,
                new HttpRequestManager.OnHttpRequestListener<FilterConditionDataModel>() {
                    @Override
                    public void onRequestSuccess(FilterConditionDataModel filterConditionDataModel) {
                        // The model is updated before setValue, so observers and the view callback
                        // that follows both read the new condition data.
                        pageModel().setFilterConditionDataModel(filterConditionDataModel);
                        modelMutableLiveData.setValue(pageModel());
                        pageView().onFetchFilterConditionDataObserver();
                    }

                    @Override
                    public void onRequestFail(int errorCode, String errorMsg) {
                        modelMutableLiveData.setValue(null);
                    }
                });
    }

    /**
     * 请求内容列表
     */
    public void fetchFilterContentData(String categoryId, int pageNum, String otherParams) {
        // otherParams is appended unchanged after the formatted URL, so it must already carry its
        // own separators; an empty string adds nothing to the URL.
        String url = String.format(HomeConstant.HOME_FILTER_CONTENT_URL, categoryId, pageNum) + otherParams;
        HttpRequestManager.getInstance().httpGetRequest(url, FilterContentDataModel.class,
                new HttpRequestManager.OnHttpRequestListener<FilterContentDataModel>() {
                    @Override
                    public void onRequestSuccess(FilterContentDataModel filterContentDataModel) {
                        pageModel().setFilterContentDataModel(filterContentDataModel);
                        modelMutableLiveData.setValue(pageModel());
                        pageView().onFetchFilterContentDataObserver();
                    }

                    @Override
                    public void onRequestFail(int errorCode, String errorMsg) {
                        // Observers get null in place of the page model. The content model stored
                        // by an earlier success stays on the page model untouched.
                        modelMutableLiveData.setValue(null);
                    }
                });
    }
}
