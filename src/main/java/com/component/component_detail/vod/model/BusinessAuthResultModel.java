package com.component.component_detail.vod.model;

import androidx.annotation.Keep;
import com.component.component_common.BaseModel;

/**
 * Answer of BMS user/ctmlogin/checkCTMProfileReq (business authorisation): only the code is read
 * (200 authorised, 3001 not entitled, 205/206 applying).
 */
@Keep
public class BusinessAuthResultModel extends BaseModel {

}
