/*
 * Callback that is handed the current login state as one boolean.
 */
package com.component.component_mine_export;

/**
 * Description: 监听用户登录状态变更接口
 */
public interface IUserStatusChangeObserver {

    void onUserLoginStatusObserver(boolean isLogin);
}
