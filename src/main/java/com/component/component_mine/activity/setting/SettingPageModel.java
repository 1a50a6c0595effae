/*
 * Holds the settings page's update-check result, which the activity reads through the view model's
 * pageModel() and treats code 200 as an available update.
 */
package com.component.component_mine.activity.setting;

import com.component.component_mine.model.UpdateAppModel;
import com.component.module_base.page.PageModel;

public class SettingPageModel implements PageModel {

    /*版本更新实体*/
    public UpdateAppModel updateAppModel = new UpdateAppModel();

    public SettingPageModel() {

    }

    public UpdateAppModel getUpdateAppModel() {
        return updateAppModel;
    }

    public void setUpdateAppModel(UpdateAppModel updateAppModel) {
        this.updateAppModel = updateAppModel;
    }
}
