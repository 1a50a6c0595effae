/*
 * Turns on JavaScript, DOM storage, wide viewport and overview mode in the settings of every
 * instance, from either constructor.
 */
package com.component.module_base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The WebView of the H5 tabs and pages: JavaScript, DOM storage and wide viewport on.
 */
public class ExtendedWebView extends WebView {

    public ExtendedWebView(Context context) {
        this(context, null);
    }

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together these follow a page's viewport meta tag, and without one they zoom out so the
        // page width fits the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
