/*
 * View model for the home page that returns the view and model given to its constructor. It also
 * exposes a separate LiveData holder for model updates.
 */
package com.component.component_home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.module_base.page.PageViewModel;

public class HomeViewModel extends PageViewModel<HomePageView, HomePageModel> {

    /**
     * Starts with no value and is not filled from pageModel here; observers get data only after
     * something sets or posts a value.
     */
    public MutableLiveData<HomePageModel> modelMutableLiveData = new MutableLiveData<>();

    public HomeViewModel(@NonNull Application application, @NonNull HomePageView pageView, @NonNull HomePageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public HomePageView pageView() {
        return pageView;
    }

    @Override
    public HomePageModel pageModel() {
        return pageModel;
    }


    @Override
    public MutableLiveData<HomePageModel> mutablePageModel() {
        return modelMutableLiveData;
    }
}
