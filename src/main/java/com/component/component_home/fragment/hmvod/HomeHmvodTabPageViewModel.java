/*
 * Issues the three HTTP GET requests of the hmvod tab through the shared HttpRequestManager and
 * hands each result to the fragment. Each fetch method parses the response into its model class,
 * stores it in the page model, and then calls the matching page view callback. A failure stores
 * null in that field and calls the same callback, so the view is called back either way and must
 * check for null and empty lists. Each request overwrites one shared field, so when two requests
 * of the same kind overlap, the field holds whichever response arrived last. The fetch methods
 * deliver their results through direct page view calls; the LiveData returned by mutablePageModel
 * receives no value from them.
 */
package com.component.component_home.fragment.hmvod;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_home.fragment.hmvod.model.HmvodCategoryRollingListModel;
import com.component.component_home.fragment.hmvod.model.HmvodProgramListModel;
import com.component.component_home.fragment.hmvod.model.HmvodSpecialCategoryListModel;
import com.component.module_base.page.PageViewModel;

public class HomeHmvodTabPageViewModel extends PageViewModel<HomeHmvodTabPageView, HomeHmvodTabPageModel> {

    public final MutableLiveData<HomeHmvodTabPageModel> modelMutableLiveData = new MutableLiveData<>();

    public HomeHmvodTabPageViewModel(@NonNull Application application, @NonNull HomeHmvodTabPageView pageView, @NonNull HomeHmvodTabPageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public HomeHmvodTabPageView pageView() {
        return pageView;
    }

    @Override
    public HomeHmvodTabPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<HomeHmvodTabPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    /**
     * Result goes to rollingListModel, followed by onFetchSpecialListDataObserver, where a null or
     * empty list hides the strip.
     */
    public void fetchSpecialListData(String SpecialListUrl) {
        HttpRequestManager.getInstance().httpGetRequest(SpecialListUrl, HmvodCategoryRollingListModel.class, new HttpRequestManager.OnHttpRequestListener<HmvodCategoryRollingListModel>() {
            @Override
            public void onRequestSuccess(HmvodCategoryRollingListModel hmvodCategoryRollingListModel) {
                pageModel().setRollingListModel(hmvodCategoryRollingListModel);
                pageView().onFetchSpecialListDataObserver();
            }

            @Override
            public void onRequestFail(int errorCode, String message) {
                // Null rather than an empty model, so the view's null check covers both failure
                // and an empty result.
                pageModel().setRollingListModel(null);
                pageView().onFetchSpecialListDataObserver();
            }
        });
    }

    /**
     * Fetches the category list for a selected "category" strip item; the view filters it by lock
     * status before display.
     */
    public void fetchSelectSpecialContent(String categoryListURL) {
        HttpRequestManager.getInstance().httpGetRequest(categoryListURL, HmvodSpecialCategoryListModel.class, new HttpRequestManager.OnHttpRequestListener<HmvodSpecialCategoryListModel>() {
            @Override
            public void onRequestSuccess(HmvodSpecialCategoryListModel hmvodSpecialCategoryListModel) {
                pageModel().setCategoryListModel(hmvodSpecialCategoryListModel);
                pageView().onFetchSelectSpecialContentObserver();
            }

            @Override
            public void onRequestFail(int errorCode, String message) {
                pageModel().setCategoryListModel(null);
                pageView().onFetchSelectSpecialContentObserver();
            }
        });
    }

    /**
     * Fetches the program grid for a selected strip item that is not a "category" item; the result
     * replaces programListModel.
     */
    public void fetchMixContent(String mixContentURL) {
        HttpRequestManager.getInstance().httpGetRequest(mixContentURL, HmvodProgramListModel.class, new HttpRequestManager.OnHttpRequestListener<HmvodProgramListModel>() {
            @Override
            public void onRequestSuccess(HmvodProgramListModel hmvodProgramListModel) {
                pageModel().setProgramListModel(hmvodProgramListModel);
                pageView().onFetchMixContentDataObserver();
            }

            @Override
            public void onRequestFail(int errorCode, String message) {
                pageModel().setProgramListModel(null);
                pageView().onFetchMixContentDataObserver();
            }
        });
    }
}
