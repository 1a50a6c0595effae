/*
 * View model for the order page, holding no order logic of its own.
 */
package com.component.component_mine.activity.vip.order;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.module_base.page.PageViewModel;

public class OrderPageViewModel extends PageViewModel<OrderPageView, OrderPageModel> {

    /**
     * Created empty here and returned by mutablePageModel; nothing in this class ever sets a value
     * on it.
     */
    public MutableLiveData<OrderPageModel> modelMutableLiveData = new MutableLiveData<>();

    public OrderPageViewModel(@NonNull Application application, @NonNull OrderPageView view, @NonNull OrderPageModel model) {
        super(application, view, model);
    }

    /**
     * Both getters return the inherited pageView and pageModel fields.
     */
    @Override
    public OrderPageView pageView() {
        return pageView;
    }

    @Override
    public OrderPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<OrderPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }



}
