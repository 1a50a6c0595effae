/*
 * Holds the latest picture-captcha and SMS-code replies for the view model and activity. Both
 * fields start as empty instances, so the getters return non-null until a setter stores null, as a
 * failed SMS fetch does.
 */
package com.component.component_mine.activity.vip.telBillPay;

import com.component.component_mine.activity.login.model.LoginGetPicCodeModel;
import com.component.component_mine.activity.login.model.LoginGetSmsCodeModel;
import com.component.module_base.page.PageModel;

public class TelBillPayPageModel implements PageModel {

    public LoginGetPicCodeModel loginGetPicCodeModel = new LoginGetPicCodeModel();
    public LoginGetSmsCodeModel smsCodeModel = new LoginGetSmsCodeModel();// 获取短信验证码

    public LoginGetPicCodeModel getLoginGetPicCodeModel() {
        return loginGetPicCodeModel;
    }

    public void setLoginGetPicCodeModel(LoginGetPicCodeModel loginGetPicCodeModel) {
        this.loginGetPicCodeModel = loginGetPicCodeModel;
    }

    public LoginGetSmsCodeModel getSmsCodeModel() {
        return smsCodeModel;
    }

    public void setSmsCodeModel(LoginGetSmsCodeModel smsCodeModel) {
        this.smsCodeModel = smsCodeModel;
    }
}
