/*
 * Runnable that evaluates a stored JavaScript command in ShowPaymentCodeActivity's package-private
 * mWebView, reading the field directly, with a null callback so the result is discarded.
 */
package com.icbc.pay.function.qrcode.ui;

/**
 * function:收款码H5页面调用js runnable
 */
class ShowCodeEvaluateJsRunnable implements Runnable{
    final ShowPaymentCodeActivity activity;
    final String jsCommond;
    public ShowCodeEvaluateJsRunnable(ShowPaymentCodeActivity showPaymentCodeActivity, String jsCommond){
        activity = showPaymentCodeActivity;
        this.jsCommond = jsCommond;
    }
    @Override
    public void run() {
        activity.mWebView.evaluateJavascript(jsCommond,null);
    }
}
