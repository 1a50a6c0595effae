/*
 * Holds the page's product-type response between the view model, which stores it on success or
 * null on failure, and the activity, which reads it to build the tabs.
 */
package com.component.component_mine.activity.vip;

import com.component.component_mine.activity.vip.model.VipProductTypeModel;
import com.component.module_base.page.PageModel;

public class VipCenterPageModel implements PageModel {
    public VipProductTypeModel vipProductTypeModel = new VipProductTypeModel();

    public VipProductTypeModel getVipProductTypeModel() {
        return vipProductTypeModel;
    }

    public void setVipProductTypeModel(VipProductTypeModel vipProductTypeModel) {
        this.vipProductTypeModel = vipProductTypeModel;
    }
}
