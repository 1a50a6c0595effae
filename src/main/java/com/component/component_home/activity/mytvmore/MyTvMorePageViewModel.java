/*
 * Connects the MyTv "more" screen to its page model. fetchMoreData takes the items already carried
 * by the passed MytvModel, with no other source of data, stores them in the page model and
 * notifies the view with the section's layout.
 */
package com.component.component_home.activity.mytvmore;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_home.fragment.myty.model.MytvModel;
import com.component.module_base.page.PageViewModel;

import java.util.List;

public class MyTvMorePageViewModel extends PageViewModel<MyTvMorePageView, MyTvMorePageModel> {

    public MyTvMorePageViewModel(@NonNull Application application, @NonNull MyTvMorePageView pageView, @NonNull MyTvMorePageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public MyTvMorePageView pageView() {
        return pageView;
    }

    @Override
    public MyTvMorePageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<MyTvMorePageModel> mutablePageModel() {
        return null;
    }

    /**
     * Items must be stored before the view is notified, because the activity's callback reads them
     * back from pageModel().
     */
    public void fetchMoreData(MytvModel mytvModel) {
        List<MytvModel.ItemsBean> modelItems = mytvModel.getItems();
        pageModel().setModelItems(modelItems);
        pageView().onFetchMoreDataObserver(mytvModel.getLayout());
    }
}
