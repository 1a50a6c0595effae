/*
 * Holds the latest pay result response. It starts as an empty PayResultModel, the view model
 * replaces it on each reply, and the activity reads it.
 */
package com.component.component_mine.activity.vip.mPayWeb;

import com.component.component_mine.activity.vip.mPayWeb.model.PayResultModel;
import com.component.module_base.page.PageModel;

public class MPayWebPageModel implements PageModel {

    public PayResultModel payResultModel = new PayResultModel();

    public PayResultModel getPayResultModel() {
        return payResultModel;
    }

    public void setPayResultModel(PayResultModel payResultModel) {
        this.payResultModel = payResultModel;
    }
}
