/*
 * Callbacks the home view model invokes once a request's result has been stored in the page model,
 * one for each home request.
 */
package com.component.component_home.fragment;

import com.component.module_base.page.PageView;

public interface HomeFragmentPageView extends PageView {

    void observeHomeChannelStatus();

    void refreshHomeChannel();

    void refreshHomeNotifyView();

    void performPopupStartWindow();

    void onCheckAppUpdate();

    void onFetchActivitiesInfoDataObserver();

    void onFetchActivitiesLoginDaysDataObserver();

}
