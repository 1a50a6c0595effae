/*
 * Shows help content in a WebView screen: loadUrl renders the mUrl string itself as inline HTML
 * rather than fetching an address, enlarges text, hides the bottom bar, and passes link navigation
 * with its WebView and URL to JniLib1642059715.cZ.
 */
package com.icbc.pay.function.repassword.view;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.library.R;
import com.icbc.pay.common.ui.WebViewActivity;

public class HelpWebActivity extends WebViewActivity {

    @Override
    public void loadUrl() {
        //让WebView加载内容
        mWebView.loadData(mUrl, "text/html", "utf-8");
        // setTitle is overridden below with an empty body, so this call changes nothing on this
        // screen.
        setTitle(mTitle);
        findViewById(R.id.bl_bottom).setVisibility(View.GONE);
    }

    @Override
    public void upSettings(WebSettings settings) {
        //设置字体大小
        settings.setTextZoom(160);
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public boolean shouldOverrideUrl(WebView webView, String url) {
        // 由本地库处理
        return JniLib1642059715.cZ(this, webView, url, 3678);
    }
}
