/*
 * View model for the picture-selection activity. It passes the application, view and model to
 * PageViewModel and returns them through the accessor overrides. modelMutableLiveData is what
 * mutablePageModel hands out, and nothing in this file sets a value on it.
 */
package com.component.component_mine.activity.pictureSelector.selectPicture;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.module_base.page.PageViewModel;

public class SelectPicturePageViewModel extends PageViewModel<SelectPicturePageView, SelectPicturePageModel> {

    /**
     * Created empty with the view model, so observers see no value until something outside this
     * class posts one.
     */
    public MutableLiveData<SelectPicturePageModel> modelMutableLiveData = new MutableLiveData<>();

    public SelectPicturePageViewModel(@NonNull Application application,
                                      @NonNull SelectPicturePageView pageView,
                                      @NonNull SelectPicturePageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public SelectPicturePageView pageView() {
        return pageView;
    }

    @Override
    public SelectPicturePageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<SelectPicturePageModel> mutablePageModel() {
        return modelMutableLiveData;
    }
}
