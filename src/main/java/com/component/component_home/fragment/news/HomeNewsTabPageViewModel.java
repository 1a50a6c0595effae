/*
 * Keeps the page view and page model passed to the constructor and returns them through the base
 * class accessors, while mutablePageModel hands out a separate LiveData.
 */
package com.component.component_home.fragment.news;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.module_base.page.PageViewModel;

public class HomeNewsTabPageViewModel extends PageViewModel<HomeNewsTabPageView, HomeNewsTabPageModel> {

    /**
     * Starts empty: the constructor does not put pageModel into it, so observers get nothing until
     * some caller sets a value.
     */
    public MutableLiveData<HomeNewsTabPageModel> modelMutableLiveData = new MutableLiveData<>();

    public HomeNewsTabPageViewModel(@NonNull Application application, @NonNull HomeNewsTabPageView pageView, @NonNull HomeNewsTabPageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public HomeNewsTabPageView pageView() {
        return this.pageView;
    }

    @Override
    public HomeNewsTabPageModel pageModel() {
        return this.pageModel;
    }

    @Override
    public MutableLiveData<HomeNewsTabPageModel> mutablePageModel() {
        return this.modelMutableLiveData;
    }
}
