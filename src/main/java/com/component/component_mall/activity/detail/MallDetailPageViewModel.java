/*
 * View model for the detail page that returns the view and model given to its constructor, plus
 * its own LiveData holder. Nothing in this class sets a value on that holder.
 */
package com.component.component_mall.activity.detail;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.module_base.page.PageViewModel;

public class MallDetailPageViewModel extends PageViewModel<MallDetailPageView, MallDetailPageModel> {

    /**
     * Returned by mutablePageModel for observers of the page model.
     */
    public MutableLiveData<MallDetailPageModel> modelMutableLiveData = new MutableLiveData<>();

    public MallDetailPageViewModel(@NonNull Application application, @NonNull MallDetailPageView pageView, @NonNull MallDetailPageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public MallDetailPageView pageView() {
        return pageView;
    }

    @Override
    public MallDetailPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<MallDetailPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

}
