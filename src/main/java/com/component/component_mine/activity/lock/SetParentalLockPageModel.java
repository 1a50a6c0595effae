/*
 * Holds the latest picture-check and SMS-code responses for the parental-lock page. Both start as
 * empty instances, so the getters return non-null until a setter stores null. The activity reads
 * the picture-check model in onGetPicCodeObserver and returns early when it is null.
 */
package com.component.component_mine.activity.lock;

import com.component.component_mine.activity.login.model.LoginGetPicCodeModel;
import com.component.component_mine.activity.login.model.LoginGetSmsCodeModel;
import com.component.module_base.page.PageModel;

public class SetParentalLockPageModel implements PageModel {

    public LoginGetPicCodeModel loginGetPicCodeModel;
    public LoginGetSmsCodeModel loginGetSmsCodeModel;

    public SetParentalLockPageModel() {
        loginGetPicCodeModel = new LoginGetPicCodeModel();
        loginGetSmsCodeModel = new LoginGetSmsCodeModel();
    }

    public LoginGetPicCodeModel getLoginGetPicCodeModel() {
        return loginGetPicCodeModel;
    }

    public void setLoginGetPicCodeModel(LoginGetPicCodeModel model) {
        this.loginGetPicCodeModel = model;
    }

    public LoginGetSmsCodeModel getLoginGetSmsCodeModel() {
        return loginGetSmsCodeModel;
    }

    public void setLoginGetSmsCodeModel(LoginGetSmsCodeModel model) {
        this.loginGetSmsCodeModel = model;
    }
}
