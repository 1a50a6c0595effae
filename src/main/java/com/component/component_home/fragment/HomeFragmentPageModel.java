/*
 * Holds the home screen's state as one mutable container of seven response models, one for each
 * home request. The view model replaces a sub-model through its setter when a request returns. It
 * then hands this same instance to the view or to LiveData observers, so readers see the value
 * most recently stored for each part. Fields are public and also have getters and setters, and
 * both routes reach the same field.
 */
package com.component.component_home.fragment;

import com.component.component_home.fragment.model.ActivitiesInfoModel;
import com.component.component_home.model.HomeChannelModel;
import com.component.component_home.model.HomeChannelStatusModel;
import com.component.component_home.model.HomeNotifyModel;
import com.component.component_home.model.StartWindowModel;
import com.component.component_home.model.UpdateAppModel;
import com.component.component_home_export.model.ActivitiesLoginDaysModel;
import com.component.module_base.page.PageModel;

public class HomeFragmentPageModel implements PageModel{

    /**
     * Each field starts filled by the constructor and is replaced whole by its setter; nothing
     * here copies or merges the incoming object.
     */
    public HomeChannelStatusModel homeChannelStatusModel;

    public HomeChannelModel homeChannelModel;

    public HomeNotifyModel homeNotifyModel;

    public StartWindowModel startWindowModel;

    public UpdateAppModel updateAppModel;

    public ActivitiesInfoModel activitiesInfoModel;

    // 用户登录天数模型
    public ActivitiesLoginDaysModel activitiesLoginDaysModel;

    /**
     * Creates every sub-model up front so each getter returns a non-null, empty object before its
     * request finishes. A setter can later store null, as the login-days failure path in the view
     * model does, so callers cannot rely on non-null after that.
     */
    public HomeFragmentPageModel() {
        homeChannelStatusModel = new HomeChannelStatusModel();
        homeChannelModel = new HomeChannelModel();
        homeNotifyModel = new HomeNotifyModel();
        startWindowModel = new StartWindowModel();
        updateAppModel = new UpdateAppModel();
        activitiesInfoModel = new ActivitiesInfoModel();
        activitiesLoginDaysModel = new ActivitiesLoginDaysModel();
    }

    public HomeChannelStatusModel getHomeChannelStatusModel() {
        return homeChannelStatusModel;
    }

    /**
     * Setters store the given reference as is, null included, with no check.
     */
    public void setHomeChannelStatusModel(HomeChannelStatusModel homeChannelStatusModel) {
        this.homeChannelStatusModel = homeChannelStatusModel;
    }

    public HomeChannelModel getHomeChannelModel() {
        return homeChannelModel;
    }

    public void setHomeChannelModel(HomeChannelModel homeChannelModel) {
        this.homeChannelModel = homeChannelModel;
    }

    public HomeNotifyModel getHomeNotifyModel() {
        return homeNotifyModel;
    }

    public void setHomeNotifyModel(HomeNotifyModel homeNotifyModel) {
        this.homeNotifyModel = homeNotifyModel;
    }

    public StartWindowModel getStartWindowModel() {
        return startWindowModel;
    }

    public void setStartWindowModel(StartWindowModel startWindowModel) {
        this.startWindowModel = startWindowModel;
    }

    public UpdateAppModel getUpdateAppModel() {
        return updateAppModel;
    }

    public void setUpdateAppModel(UpdateAppModel updateAppModel) {
        this.updateAppModel = updateAppModel;
    }

    public ActivitiesInfoModel getActivitiesInfoModel() {
        return activitiesInfoModel;
    }

    public void setActivitiesInfoModel(ActivitiesInfoModel activitiesInfoModel) {
        this.activitiesInfoModel = activitiesInfoModel;
    }

    public ActivitiesLoginDaysModel getActivitiesLoginDaysModel() {
        return activitiesLoginDaysModel;
    }

    public void setActivitiesLoginDaysModel(ActivitiesLoginDaysModel activitiesLoginDaysModel) {
        this.activitiesLoginDaysModel = activitiesLoginDaysModel;
    }
}
