/*
 * Holds the payment-list reply for the page. It starts as an empty PayTypeModel, and the view
 * model replaces it with the reply on success or with null on failure.
 */
package com.component.component_mine.activity.vip.payType;

import com.component.component_mine.activity.vip.payType.model.PayTypeModel;
import com.component.module_base.page.PageModel;

public class PayTypePageModel implements PageModel {
    /**
     * 支付信息列表数据
     */
    public PayTypeModel payTypeModel = new PayTypeModel();

    public PayTypeModel getPayTypeModel() {
        return payTypeModel;
    }

    public void setPayTypeModel(PayTypeModel payTypeModel) {
        this.payTypeModel = payTypeModel;
    }
}
