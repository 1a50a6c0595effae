/*
 * Location callback bound to the ScanCodeWebActivity it was built with. Each of its two callback
 * methods passes itself and the received Location to JniLib1642059715.cV, each with its own fixed
 * number.
 */
package com.icbc.pay.function.qrcode.ui;

import android.location.Location;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.utils.LocationUtil;

/**
 * function:扫码定位回调
 */
class ScanCodeLocationListener implements LocationUtil.OnLocationResultListener{
    final ScanCodeWebActivity activity;
    public ScanCodeLocationListener(ScanCodeWebActivity scanCodeWebActivity){
        activity = scanCodeWebActivity;
    }
    @Override
    public void OnLocationChange(Location location) {
        JniLib1642059715.cV(this, location, 3530);
    }

    @Override
    public void onLocationResult(Location location) {
        JniLib1642059715.cV(this, location, 3531);
    }
}
