/*
 * Holds the latest pay result query response for the EPos page. It starts with an empty
 * PayResultModel so the field is not null before the first query, and the view model replaces it
 * on every response or failure.
 */
package com.component.component_mine.activity.vip.ePosWeb;

import com.component.component_mine.activity.vip.mPayWeb.model.PayResultModel;
import com.component.module_base.page.PageModel;

public class ICBCEPosWebPageModel implements PageModel {
    public PayResultModel payResultModel;

    public ICBCEPosWebPageModel(){
        payResultModel = new PayResultModel();
    }

    public PayResultModel getPayResultModel() {
        return payResultModel;
    }

    public void setPayResultModel(PayResultModel payResultModel) {
        this.payResultModel = payResultModel;
    }

}
