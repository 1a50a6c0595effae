package com.icbc.pay.function.auto.activity.bind;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bangcle.andJni.JniLib1642059715;

/**
 * 网页加载
 */
class AgreeActivity$1 extends WebViewClient {
    // Field and class names are resolved by the native library
    final AgreeActivity this$0;

    /**
     * Holds the activity this web client serves.
     */
    public AgreeActivity$1(AgreeActivity activity) {
        this$0 = activity;
    }

    /**
     * The native library decides. Returning true stops the WebView from loading the URL itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        return JniLib1642059715.cZ(this, webView, s, 2650);
    }
}
