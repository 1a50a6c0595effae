/*
 * Works the same way as ScanCodeEvaluateJsRunnable but reaches the WebView through access$500;
 * both accessors return the same mWebView field, so the two runnables target the same view.
 */
package com.icbc.pay.function.qrcode.ui;

/**
 * function:扫码H5页面调用js runnable
 */
class ScanCodeEvaluateJsTask implements Runnable{
    final ScanCodeWebActivity activity;
    final String jsCommond;
    public ScanCodeEvaluateJsTask(ScanCodeWebActivity scanCodeWebActivity, String jsCommond){
        activity = scanCodeWebActivity;
        this.jsCommond = jsCommond;
    }
    @Override
    public void run() {
        ScanCodeWebActivity.access$500(activity).evaluateJavascript(jsCommond,null);
    }
}
