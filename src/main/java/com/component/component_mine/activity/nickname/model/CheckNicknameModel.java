package com.component.component_mine.activity.nickname.model;

import androidx.annotation.Keep;
import com.component.component_common.BaseModel;

/**
 * Answer of user/ctmlogin/selectUserName: data is the number of accounts already using the nickname.
 */
@Keep
public class CheckNicknameModel extends BaseModel {
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
