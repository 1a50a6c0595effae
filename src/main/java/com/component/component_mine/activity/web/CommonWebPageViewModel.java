/*
 * Page view model for the web activity. It returns the view and model passed to the base
 * constructor, and a separate MutableLiveData for the model.
 */
package com.component.component_mine.activity.web;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.module_base.page.PageViewModel;

public class CommonWebPageViewModel extends PageViewModel<CommonWebPageView, CommonWebPageModel> {

    /**
     * Returned by mutablePageModel. It starts without a value and is never filled from the
     * constructor's model.
     */
    public MutableLiveData<CommonWebPageModel> modelMutableLiveData = new MutableLiveData<>();

    public CommonWebPageViewModel(@NonNull Application application, @NonNull CommonWebPageView pageView, @NonNull CommonWebPageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public CommonWebPageView pageView() {
        return pageView;
    }

    @Override
    public CommonWebPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<CommonWebPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }



}
