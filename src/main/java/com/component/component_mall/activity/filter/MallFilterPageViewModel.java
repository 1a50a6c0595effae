/*
 * View model for the filter page that returns the view and model given to its constructor, plus
 * its own LiveData holder. Nothing in this class sets a value on that holder.
 */
package com.component.component_mall.activity.filter;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.module_base.page.PageViewModel;

public class MallFilterPageViewModel extends PageViewModel<MallFilterPageView, MallFilterPageModel> {

    /**
     * Returned by mutablePageModel for observers of the page model.
     */
    public MutableLiveData<MallFilterPageModel> modelMutableLiveData = new MutableLiveData<>();

    public MallFilterPageViewModel(@NonNull Application application, @NonNull MallFilterPageView pageView, @NonNull MallFilterPageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public MallFilterPageView pageView() {
        return pageView;
    }

    @Override
    public MallFilterPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<MallFilterPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

}
