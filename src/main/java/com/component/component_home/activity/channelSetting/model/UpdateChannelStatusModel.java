package com.component.component_home.activity.channelSetting.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

import java.io.Serializable;

/**
 * Answer of banner/update (the saved channel on/off and order); only the code is read.
 */
@Keep
public class UpdateChannelStatusModel extends BaseModel implements Serializable {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
