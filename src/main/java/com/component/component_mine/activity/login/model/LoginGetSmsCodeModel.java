package com.component.component_mine.activity.login.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

/**
 * Answer of user/ctmlogin/getCode and user/ctmlogin/chechCode: the code and message of BaseModel
 * plus the server's data text.
 */
@Keep
public class LoginGetSmsCodeModel extends BaseModel {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
