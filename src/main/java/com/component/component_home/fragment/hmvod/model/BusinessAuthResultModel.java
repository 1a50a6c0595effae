package com.component.component_home.fragment.hmvod.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

import java.io.Serializable;

/**
 * Answer of the partner entitlement checks (checkCTMProfileReq / onePlayCheckEquities): 200 entitled,
 * 3001 not entitled, 205/206 entitlement being applied.
 */
@Keep
public class BusinessAuthResultModel extends BaseModel implements Serializable {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
