package com.component.component_mine.activity.vip.fragment.model;

import androidx.annotation.Keep;

import com.component.component_common.BaseModel;

/**
 * Answer of BMS user/ctmlogin/checkCTMProfileReq (entitlement check) for the VIP purchase: only
 * the code is read (200 entitled, 3001 not entitled, 205/206 entitlement being applied for).
 */
@Keep
public class BusinessAuthResultModel extends BaseModel {

}
