/*
 * View model joining the splash view and model. `pageView` and `pageModel` return the instances
 * passed to the base constructor. `mutablePageModel` exposes a LiveData that nothing here sets, so
 * it holds no value. `fetchSplashData` does nothing.
 */
package com.component.component_splash;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.module_base.page.PageViewModel;

public class SplashViewModel extends PageViewModel<SplashPageView,SplashPageModel> {

  public MutableLiveData<SplashPageModel> modelMutableLiveData = new MutableLiveData<>();

  public SplashViewModel(@NonNull Application application,@NonNull SplashPageView pageView,@NonNull SplashPageModel pageModel) {
    super(application,pageView,pageModel);
  }

  @Override
  public SplashPageView pageView() {
    return pageView;
  }

  @Override
  public SplashPageModel pageModel() {
    return pageModel;
  }

  @Override
  public MutableLiveData<SplashPageModel> mutablePageModel() {
    return modelMutableLiveData;
  }

  public void fetchSplashData() {

  }
}
