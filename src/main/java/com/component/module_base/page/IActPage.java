/*
 * Contract for an activity page: it exposes its view binding, activity and PageTask, and receives
 * one callback per activity lifecycle stage.
 */
package com.component.module_base.page;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.component.module_base.task.PageTask;

public interface IActPage {
    ViewBinding getViewBinding();
    AppCompatActivity getActivity();

    void OnLifeCycleCreate();

    void OnLifeCycleStart();

    void OnLifeCycleResume();

    void OnLifeCyclePause();

    void OnLifeCycleStop();

    void OnLifeCycleDestroy();

    PageTask getPageTask();

}
