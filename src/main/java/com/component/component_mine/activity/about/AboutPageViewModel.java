/*
 * Carries the About view and model passed in by AboutActivity and returns them through the base
 * PageViewModel accessors.
 */
package com.component.component_mine.activity.about;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.module_base.page.PageViewModel;

public class AboutPageViewModel extends PageViewModel<AboutPageView, AboutPageModel> {

    /**
     * Returned by mutablePageModel; this class never sets a value on it, so it starts empty.
     */
    public MutableLiveData<AboutPageModel> modelMutableLiveData = new MutableLiveData<>();

    public AboutPageViewModel(@NonNull Application application, @NonNull AboutPageView pageView, @NonNull AboutPageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public AboutPageView pageView() {
        return pageView;
    }

    @Override
    public AboutPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<AboutPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }
}
