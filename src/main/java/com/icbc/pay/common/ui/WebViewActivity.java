/*
 * Activity showing a web page. onCreate reads the URL and title from the intent, then calls
 * initView, initWebSettings and loadUrl in that order, each public so a subclass can replace it.
 * The web view client forwards link handling to shouldOverrideUrl and page completion to
 * pageLoadSuccess. The back button and back key step back through page history before closing the
 * screen.
 */
package com.icbc.pay.common.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * The SDK's web page: a title bar, the web view and a bottom bar. The URL and title come in the
 * extras "web_url" and "web_title"; subclasses change the settings, the loading and the link
 * handling.
 */
public class WebViewActivity extends BaseActivity {
    public static final String EXTRA_URL = "web_url";
    public static final String EXTRA_TITLE = "web_title";
    protected WebView mWebView;
    protected String mUrl;
    protected String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.icbc_activity_web_view);
        mUrl = getIntent().getStringExtra(EXTRA_URL);
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        // initView must run first: it finds mWebView, which both initWebSettings and loadUrl use.
        initView();
        initWebSettings();
        loadUrl();
    }

    public void initView() {
        mWebView = findViewById(R.id.webview);
        View back = findViewById(R.id.ib_back);
        back.setOnClickListener(v -> onBackPressed());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view load the link itself; returning true means the
                // subclass handled it.
                return shouldOverrideUrl(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Called for every finished page, including pages reached by back navigation, not
                // only the first load.
                pageLoadSuccess();
            }
        });
    }

    public void initWebSettings() {
        WebSettings settings = mWebView.getSettings();
        // Turned on for every page; upSettings runs afterwards, so a subclass can change these two
        // settings.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        upSettings(settings);
    }

    /** A subclass's own settings. */
    public void upSettings(WebSettings settings) {
    }

    public void loadUrl() {
        // A null title shows as empty text; a null URL loads nothing, which leaves the page blank.
        setTitle(mTitle);
        if (mUrl != null) {
            mWebView.loadUrl(mUrl);
        }
    }

    public void setTitle(String title) {
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(title == null ? "" : title);
    }

    public boolean shouldOverrideUrl(WebView view, String url) {
        return false;
    }

    public void pageLoadSuccess() {
    }

    /** Whether the user may use the page; checked by pages that need a signed-in user. */
    public void checkUserAuthority() {
    }

    public String decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            // Example: "a%20b" gives "a b". A malformed escape such as "%zz" makes decode throw
            // IllegalArgumentException, and the text is then returned unchanged.
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    @Override
    public void onBackPressed() {
        // Each press goes one page back; only when there is no history left does the activity
        // close.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
