/*
 * View model for the TVB more screen. It wraps a given TvbModel into the page model, publishes it
 * through LiveData and asks the view to rebuild.
 */
package com.component.component_home.activity.tvbmore;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_home.activity.tvbmore.model.TvbMoreDataModel;
import com.component.component_home.fragment.tvb.model.TvbModel;
import com.component.module_base.page.PageViewModel;

public class TvbMorePageViewModel extends PageViewModel<TvbMorePageView, TvbMorePageModel> {

    public MutableLiveData<TvbMorePageModel> modelMutableLiveData = new MutableLiveData<>();

    public TvbMorePageViewModel(@NonNull Application application,
                                @NonNull TvbMorePageView pageView,
                                @NonNull TvbMorePageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public TvbMorePageView pageView() {
        return pageView;
    }

    @Override
    public TvbMorePageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<TvbMorePageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    /**
     * Replaces the data model rather than editing it, then calls setValue, which must run on the
     * main thread. It then calls onMoreDataObserver directly, so the view is built before this
     * method returns.
     */
    public void fetchMoreData(TvbModel tvbModel){
        TvbMoreDataModel tvbMoreDataModel = new TvbMoreDataModel();
        tvbMoreDataModel.setModel(tvbModel);
        pageModel().setTvbMoreDataModel(tvbMoreDataModel);
        modelMutableLiveData.setValue(pageModel());
        pageView().onMoreDataObserver();
    }
}
