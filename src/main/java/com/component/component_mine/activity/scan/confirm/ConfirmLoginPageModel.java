/*
 * Holds the result of the last confirm-login request: an empty BaseModel at first, then the server
 * response on success or null on failure.
 */
package com.component.component_mine.activity.scan.confirm;

import com.component.component_common.BaseModel;
import com.component.module_base.page.PageModel;

public class ConfirmLoginPageModel implements PageModel {

    public BaseModel baseModel;

    public ConfirmLoginPageModel() {
        baseModel = new BaseModel();
    }

    public BaseModel getBaseModel() {
        return baseModel;
    }

    public void setBaseModel(BaseModel baseModel) {
        this.baseModel = baseModel;
    }
}
