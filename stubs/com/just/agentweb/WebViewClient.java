/*
 * Stand-in for AgentWeb's WebViewClient (com.just.agentweb), which no registry serves: the
 * android.webkit.WebViewClient that callers subclass and hand to AgentWeb's builder. When the
 * builder asked for interceptUnkownUrl(), links whose scheme a WebView cannot load are swallowed
 * instead of failing the page.
 */
package com.just.agentweb;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {

    boolean interceptUnknownUrl;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return interceptUnknownUrl && isUnknownScheme(request.getUrl());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return interceptUnknownUrl && url != null && isUnknownScheme(Uri.parse(url));
    }

    private static boolean isUnknownScheme(Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        if (scheme == null) {
            return false;
        }
        switch (scheme.toLowerCase()) {
            case "http":
            case "https":
            case "file":
            case "about":
            case "data":
            case "javascript":
            case "content":
                return false;
            default:
                return true;
        }
    }
}
