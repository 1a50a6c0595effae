/*
 * Entry point for login, whose outcome reaches callers through LoginListener's success or failure.
 * Login, toRequest, clearData and signOut forward to JniLib1642059715.cV. getUserData forwards to
 * cL and casts the result to JSONObject.
 */
package com.icbc.pay.function.login;

import com.bangcle.andJni.JniLib1642059715;

import org.json.JSONObject;

public class LoginHelper {

    /**
     * Lets code outside LoginHelper call the private toRequest on a given helper. A null helper
     * throws NullPointerException before anything is forwarded.
     */
    public static void access$000(LoginHelper helper, JSONObject jsonObject, LoginListener listener) {
        helper.toRequest(jsonObject, listener);
    }

    public void Login(String token, LoginListener listener){
        JniLib1642059715.cV(this, token, listener, 3252);
    }

    public JSONObject getUserData(String type){
        return (JSONObject) JniLib1642059715.cL(this, type, 3253);
    }

    private void toRequest(final JSONObject jsonObject, final LoginListener listener){
        JniLib1642059715.cV(this, jsonObject, listener, 3256);
    }

    /**
     * 清除登录模块数据
     */
    public static void clearData(){
        JniLib1642059715.cV(3254);
    }

    public static void signOut(){
        JniLib1642059715.cV(3255);
    }

    public interface LoginListener {
        void success();
        void failure(String errorCode, String errorMsg);
    }

}
