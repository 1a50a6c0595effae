/*
 * Language-lookup callback for a login request that keeps the outer LoginHelper, the request
 * JSONObject and the caller's LoginListener. isSuccess forwards itself, the flag and the language
 * id to JniLib1642059715.cV.
 */
package com.icbc.pay.function.login;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.language.utils.LanguageUtils;

import org.json.JSONObject;

class LoginHelper$1 implements LanguageUtils.Listener {
    final /* synthetic */ LoginHelper this$0;
    final /* synthetic */ LoginHelper.LoginListener val$listener;
    final /* synthetic */ JSONObject val$jsonObject;

    LoginHelper$1(LoginHelper this$0, JSONObject jSONObject, LoginHelper.LoginListener loginListener) {
        this.this$0 = this$0;
        this.val$jsonObject = jSONObject;
        this.val$listener = loginListener;
    }

    public void isSuccess(boolean flag, String languageId) {
        JniLib1642059715.cV(this, flag, languageId, 3249);
    }
}
