/*
 * Supplies the base page framework with the scan page's view and model, plus a live-data holder
 * for the model.
 */
package com.component.component_mine.activity.scan;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.module_base.page.PageViewModel;

public class ScanQRCodePageViewModel extends PageViewModel<ScanQRCodePageView, ScanQRCodePageModel> {

    /**
     * Created in the constructor with no value set; mutablePageModel returns this same holder each
     * time.
     */
    public MutableLiveData<ScanQRCodePageModel> modelMutableLiveData;

    public ScanQRCodePageViewModel(@NonNull Application application, @NonNull ScanQRCodePageView pageView, @NonNull ScanQRCodePageModel pageModel) {
        super(application, pageView, pageModel);
        modelMutableLiveData = new MutableLiveData<>();
    }

    @Override
    public ScanQRCodePageView pageView() {
        return pageView;
    }

    @Override
    public ScanQRCodePageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<ScanQRCodePageModel> mutablePageModel() {
        return modelMutableLiveData;
    }
}
