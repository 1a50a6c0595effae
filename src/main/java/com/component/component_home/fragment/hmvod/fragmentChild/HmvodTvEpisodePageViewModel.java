/*
 * View model for the episode page that holds the page view and page model and exposes them to
 * PageViewModel. Its LiveData wrapper is created empty, and nothing shown posts to it.
 */
package com.component.component_home.fragment.hmvod.fragmentChild;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.module_base.page.PageViewModel;

public class HmvodTvEpisodePageViewModel extends PageViewModel<HmvodTvEpisodePageView, HmvodTvEpisodePageModel> {

    //领域层业务数据ViewModel响应MutableLiveData包装类
    public MutableLiveData<HmvodTvEpisodePageModel> modelMutableLiveData = new MutableLiveData<>();

    /**
     * Stores the fragment as page view and the empty page model through the superclass.
     */
    public HmvodTvEpisodePageViewModel(@NonNull Application application, @NonNull HmvodTvEpisodePageView pageView, @NonNull HmvodTvEpisodePageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public HmvodTvEpisodePageView pageView() {
        return pageView;
    }

    @Override
    public HmvodTvEpisodePageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<HmvodTvEpisodePageModel> mutablePageModel() {
        return modelMutableLiveData;
    }
}
