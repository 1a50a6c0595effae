/*
 * Holds the login page's captcha, SMS and user-info responses for LoginActivity to read after each
 * callback. Each starts as an empty instance, so its getter returns non-null until a setter stores
 * null.
 */
package com.component.component_mine.activity.login;

import com.component.component_mine.activity.login.model.LoginGetPicCodeModel;
import com.component.component_mine.activity.login.model.LoginGetSmsCodeModel;
import com.component.component_mine.activity.login.model.UserInfoModel;
import com.component.module_base.page.PageModel;

public class LoginPageModel implements PageModel {

    //验证码信息
    public LoginGetPicCodeModel getPicCodeModel = new LoginGetPicCodeModel();

    //获取验证码
    public LoginGetSmsCodeModel getSmsCodeModel = new LoginGetSmsCodeModel();

    //登录信息
    public UserInfoModel userInfoModel = new UserInfoModel();

    /**
     * Read by onGetPicCodeObserver after the captcha request.
     */
    public LoginGetPicCodeModel getGetPicCodeModel() {
        return getPicCodeModel;
    }

    public void setGetPicCodeModel(LoginGetPicCodeModel getPicCodeModel) {
        this.getPicCodeModel = getPicCodeModel;
    }

    /**
     * Read by onCheckSmsCodeObserver; its code decides success or failure.
     */
    public UserInfoModel getUserInfoModel() {
        return userInfoModel;
    }

    public void setUserInfoModel(UserInfoModel userInfoModel) {
        this.userInfoModel = userInfoModel;
    }

    public LoginGetSmsCodeModel getSmsCodeModel() {
        return getSmsCodeModel;
    }

    public void setSmsCodeModel(LoginGetSmsCodeModel getSmsCodeModel) {
        this.getSmsCodeModel = getSmsCodeModel;
    }
}
