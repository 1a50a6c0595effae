/*
 * Holds the product response for the VIP fragment. The view model writes it after each fetch and
 * the fragment reads it. It starts as an empty model and becomes null after a failed request.
 */
package com.component.component_mine.activity.vip.fragment;

import com.component.component_mine.activity.vip.fragment.model.VipProductModel;
import com.component.module_base.page.PageModel;

public class VipCenterFragmentPageModel implements PageModel {

    //业务产品集合
    public VipProductModel vipProductModel = new VipProductModel();

    //get
    public VipProductModel getVipProductModel() {
        return vipProductModel;
    }

    //set
    public void setVipProductModel(VipProductModel vipProductModel) {
        this.vipProductModel = vipProductModel;
    }
}
