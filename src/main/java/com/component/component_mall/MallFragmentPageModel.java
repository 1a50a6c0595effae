/*
 * Holds the mall page's fetched results for the view model and fragment. The mall data is null
 * until set. The login-days result starts as an empty model and is replaced through
 * setActivitiesLoginDaysModel.
 */
package com.component.component_mall;

import com.component.component_home_export.model.ActivitiesLoginDaysModel;
import com.component.component_mall.model.MallData;
import com.component.module_base.page.PageModel;

public class MallFragmentPageModel implements PageModel {

    public MallData mallData;
    public ActivitiesLoginDaysModel activitiesLoginDaysModel = new ActivitiesLoginDaysModel();

    public MallData getMallData() {
        return mallData;
    }

    public void setMallData(MallData mallData) {
        this.mallData = mallData;
    }

    public ActivitiesLoginDaysModel getActivitiesLoginDaysModel() {
        return activitiesLoginDaysModel;
    }

    public void setActivitiesLoginDaysModel(ActivitiesLoginDaysModel activitiesLoginDaysModel) {
        this.activitiesLoginDaysModel = activitiesLoginDaysModel;
    }
}
