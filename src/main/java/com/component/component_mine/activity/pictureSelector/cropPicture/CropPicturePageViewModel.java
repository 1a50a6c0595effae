/*
 * Connects the crop screen to the base page framework: it keeps the page view and page model
 * passed to its constructor and returns them from pageView and pageModel. mutablePageModel returns
 * a LiveData that starts with no value and is never set in this class.
 */
package com.component.component_mine.activity.pictureSelector.cropPicture;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.module_base.page.PageViewModel;

/**
 *  裁剪图片
 */
public class CropPicturePageViewModel extends PageViewModel<CropPicturePageView, CropPicturePageModel> {

    public MutableLiveData<CropPicturePageModel> modelMutableLiveData = new MutableLiveData<>();

    public CropPicturePageViewModel(@NonNull Application application, @NonNull CropPicturePageView pageView, @NonNull CropPicturePageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public CropPicturePageView pageView() {
        return pageView;
    }

    @Override
    public CropPicturePageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<CropPicturePageModel> mutablePageModel() {
        return modelMutableLiveData;
    }
}
