/*
 * Runnable that evaluates a stored JavaScript command in a ScanCodeWebActivity's WebView, which it
 * reaches through the static access$300 accessor, and passes a null callback so the script's
 * result is ignored.
 */
package com.icbc.pay.function.qrcode.ui;

/**
 * function:扫码H5页面调用js runnable
 */
class ScanCodeEvaluateJsRunnable implements Runnable{
    final ScanCodeWebActivity activity;
    final String jsCommond;
    public ScanCodeEvaluateJsRunnable(ScanCodeWebActivity scanCodeWebActivity, String jsCommond){
        activity = scanCodeWebActivity;
        this.jsCommond = jsCommond;
    }
    @Override
    public void run() {
        ScanCodeWebActivity.access$300(activity).evaluateJavascript(jsCommond,null);
    }
}
