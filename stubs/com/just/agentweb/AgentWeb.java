/*
 * Stand-in for AgentWeb (com.just.agentweb), which no registry serves. Written from this app's
 * builder chain: a thin layer over android.webkit.WebView. with(activity|fragment) ->
 * setAgentWebParent(container, params) -> useDefaultIndicator() -> setSecurityType(..) ->
 * setWebViewClient / setWebChromeClient (the caller's subclasses are set on the WebView as they
 * are, so their overrides are called) -> interceptUnkownUrl() -> setWebView(own view, optional)
 * -> createAgentWeb() -> ready().go(url) or get(); then getUrlLoader(), getWebCreator(),
 * getAgentWebSettings().
 */
package com.just.agentweb;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * Wraps one WebView that UrlLoader, WebCreator and AgentWebSettings each reach directly;
 * createAgentWeb does all the setup (JavaScript and DOM storage on, the clients set, the view
 * attached to the parent, optionally inside a frame with the indicator) and returns a PreAgentWeb
 * holding the AgentWeb.
 */
public class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final WebView webView;
    private final UrlLoader urlLoader;
    private final WebCreator webCreator;
    private final AgentWebSettings agentWebSettings;

    private AgentWeb(WebView webView) {
        this.webView = webView;
        this.urlLoader = new UrlLoader(webView);
        this.webCreator = new WebCreator(webView);
        this.agentWebSettings = new AgentWebSettings(webView);
    }

    public static CommonBuilder with(Activity activity) {
        return new CommonBuilder(activity);
    }

    public static CommonBuilder with(Fragment fragment) {
        return new CommonBuilder(fragment.requireActivity());
    }

    public UrlLoader getUrlLoader() {
        return urlLoader;
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public AgentWebSettings getAgentWebSettings() {
        return agentWebSettings;
    }

    public static final class CommonBuilder {
        private final Context context;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean defaultIndicator;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private boolean interceptUnknownUrl;
        private WebView webView;

        CommonBuilder(Context context) {
            this.context = context;
        }

        public CommonBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** A thin progress bar along the top edge, filled by the page's load progress. */
        public CommonBuilder useDefaultIndicator() {
            defaultIndicator = true;
            return this;
        }

        /**
         * The type is stored but never read, so both values behave the same here, unlike the
         * library, which applies the stricter check to JavaScript interfaces.
         */
        public CommonBuilder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        /** Links with a scheme the WebView cannot load (not http, https, file, ...) are swallowed. */
        public CommonBuilder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        /** Uses the caller's WebView instead of a new one. */
        public CommonBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            WebView view = webView != null ? webView : new WebView(context);
            WebSettings settings = view.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);

            WebViewClient client = webViewClient != null ? webViewClient : new WebViewClient();
            client.interceptUnknownUrl = interceptUnknownUrl;
            view.setWebViewClient(client);
            WebChromeClient chromeClient = webChromeClient != null ? webChromeClient : new WebChromeClient();
            view.setWebChromeClient(chromeClient);

            if (parent != null && view.getParent() == null) {
                ViewGroup.LayoutParams params = layoutParams != null ? layoutParams
                        : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (defaultIndicator) {
                    FrameLayout frame = new FrameLayout(context);
                    frame.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    ProgressBar indicator = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                    indicator.setMax(100);
                    int height = (int) (2 * context.getResources().getDisplayMetrics().density + 0.5f);
                    frame.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
                    chromeClient.indicator = indicator;
                    parent.addView(frame, params);
                } else {
                    parent.addView(view, params);
                }
            }
            return new PreAgentWeb(new AgentWeb(view));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /**
         * Unlike the library, which runs its setup in ready(), this stub only returns itself
         * because createAgentWeb has already done everything.
         */
        public PreAgentWeb ready() {
            return this;
        }

        /** Loads the url (nothing for an empty one) and hands back the AgentWeb. */
        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) {
                agentWeb.urlLoader.loadUrl(url);
            }
            return agentWeb;
        }

        public AgentWeb get() {
            return agentWeb;
        }
    }

    public static final class UrlLoader {
        private final WebView webView;

        UrlLoader(WebView webView) {
            this.webView = webView;
        }

        public void loadUrl(String url) {
            webView.loadUrl(url);
        }

        public void loadData(String data, String mimeType, String encoding) {
            webView.loadData(data, mimeType, encoding);
        }
    }

    public static final class WebCreator {
        private final WebView webView;

        WebCreator(WebView webView) {
            this.webView = webView;
        }

        public WebView getWebView() {
            return webView;
        }
    }

    public static final class AgentWebSettings {
        private final WebView webView;

        AgentWebSettings(WebView webView) {
            this.webView = webView;
        }

        public WebSettings getWebSettings() {
            return webView.getSettings();
        }
    }
}
