/*
 * Screenshot callback tied to a ShowPaymentCodeActivity: when ScreenShotListenManager reports a
 * shot, onShot passes itself and the screenshot's image path to JniLib1642059715.cV with a fixed
 * number.
 */
package com.icbc.pay.function.qrcode.ui;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.manager.ScreenShotListenManager;

/**
 * function:收款码截屏回调
 */
class ShowCodeScreenShotListener implements ScreenShotListenManager.OnScreenShotListener{
    final ShowPaymentCodeActivity activity;
    public ShowCodeScreenShotListener(ShowPaymentCodeActivity showPaymentCodeActivity){
        activity = showPaymentCodeActivity;
    }
    @Override
    public void onShot(String imagePath) {
        JniLib1642059715.cV(this, imagePath, 3545);
    }
}
