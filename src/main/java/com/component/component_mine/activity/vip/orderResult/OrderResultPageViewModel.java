/*
 * Runs the five-second countdown for the result page and reports each remaining second to the page
 * view on the main thread.
 */
package com.component.component_mine.activity.vip.orderResult;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.module_base.page.PageViewModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class OrderResultPageViewModel extends PageViewModel<OrderResultPageView, OrderResultPageModel> {

    public MutableLiveData<OrderResultPageModel> modelMutableLiveData = new MutableLiveData<>();

    public OrderResultPageViewModel(@NonNull Application application, @NonNull OrderResultPageView view, @NonNull OrderResultPageModel model) {
        super(application, view, model);
    }

    @Override
    public OrderResultPageView pageView() {
        return pageView;
    }

    @Override
    public OrderResultPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<OrderResultPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    /**
     * Held so stopTimeCountdown can cancel the running countdown.
     */
    public Disposable disposable;

    /**
     * The interval emits 0, 1, 2 and so on, first after 100 ms and then every 1000 ms. take(6)
     * keeps 0 to 5, so time runs 5, 4, 3, 2, 1, 0, and the last tick lands about 5.1 s after the
     * start.
     */
    public void startTimeCountdown() {
        //倒计时开始
        disposable = Flowable.interval(100, 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).take(6).subscribe(aLong -> {
            //5为倒计时长,单位：s
            long time = 5 - aLong;

            pageView().onTimeCountdownObserver(time);
        });
    }

    public void stopTimeCountdown() {
        // Disposing and then clearing the field makes repeated calls, or a call before any start,
        // do nothing.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

}
