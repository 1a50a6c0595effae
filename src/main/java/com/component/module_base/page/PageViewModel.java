/*
 * Abstract view model that keeps the page view and model passed to its constructor in public
 * fields. Subclasses expose them through pageView, pageModel and a MutableLiveData of the model.
 * The Application argument is not stored.
 */
package com.component.module_base.page;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * PageViewModel User Interactive logic and business logic
 * */
public abstract class PageViewModel<V extends PageView, M extends PageModel> extends ViewModel {
    public V pageView;
    public M pageModel;
    public PageViewModel(@NonNull Application application, @NonNull V view, @NonNull M model) {
        pageView = view;
        pageModel = model;
    }

    public abstract V pageView();

    public abstract M pageModel();

    public abstract MutableLiveData<M> mutablePageModel();
}
