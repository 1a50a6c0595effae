/*
 * Holds the latest picture-captcha and SMS-code responses for the email page, which the activity
 * reads through the view model's page model.
 */
package com.component.component_mine.activity.email;

import com.component.component_mine.activity.login.model.LoginGetPicCodeModel;
import com.component.component_mine.activity.login.model.LoginGetSmsCodeModel;
import com.component.module_base.page.PageModel;

public class FillInEmailPageModel implements PageModel {
    public LoginGetPicCodeModel loginGetPicCodeModel;
    public LoginGetSmsCodeModel loginGetSmsCodeModel;

    /**
     * Both fields start as fresh empty instances, so a getter returns null only after a setter has
     * been given null.
     */
    public FillInEmailPageModel() {
        loginGetPicCodeModel = new LoginGetPicCodeModel();
        loginGetSmsCodeModel = new LoginGetSmsCodeModel();
    }

    public LoginGetPicCodeModel getLoginGetPicCodeModel() {
        return loginGetPicCodeModel;
    }

    public void setLoginGetPicCodeModel(LoginGetPicCodeModel loginGetPicCodeModel) {
        this.loginGetPicCodeModel = loginGetPicCodeModel;
    }

    public LoginGetSmsCodeModel getLoginGetSmsCodeModel() {
        return loginGetSmsCodeModel;
    }

    public void setLoginGetSmsCodeModel(LoginGetSmsCodeModel loginGetSmsCodeModel) {
        this.loginGetSmsCodeModel = loginGetSmsCodeModel;
    }
}
