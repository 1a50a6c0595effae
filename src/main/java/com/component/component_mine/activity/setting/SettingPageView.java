/*
 * Callbacks through which results reach the settings screen. SettingActivity implements all six,
 * and the update-check callback passes no data, so the activity reads the result from
 * SettingPageModel itself.
 */
package com.component.component_mine.activity.setting;

import com.component.module_base.page.PageView;

import org.json.JSONObject;

public interface SettingPageView extends PageView {

    /**
     * 用户登陆状态
     */
    void onUserLoginStatusObserver(boolean isLoginStatus);

    /**
     * 其他设置数据
     */
    void onOtherSettingDataObserver(String versionNameData, String cacheSizeData);

    /**
     * 校验版本是否是最新版本
     */
    void onCheckAppVersionDataObserver();

    /**
     * 登出
     */
    void onLogoutObserver(boolean isLogoutSuccess);

    /**
     * 头像上传成功
     */
    void onUploadUserIconSuccess(JSONObject responseData);

    /**
     * 头像上传失败
     */
    void onUploadUserIconFail(int eCode, String eMessage);

}
