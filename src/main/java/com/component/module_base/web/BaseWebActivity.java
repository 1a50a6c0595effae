/*
 * Hosts a web page inside an activity and ties it to page-visit statistics. onCreate inflates the
 * subclass's view binding by reflection, requires a view model from createViewModel, then
 * initLoadUrl builds an AgentWeb in the subclass's container and loads either inline HTML or
 * webUrl(). Each lifecycle callback runs super first and then its abstract do* hook. JS prompts
 * parsed by BaseWebChromeClient come back through onJsPromptSuccess/onJsPromptFailure, and
 * activity results are forwarded to that client so pending file-chooser callbacks get answered.
 * statBundle is created lazily by whichever of getStat, pageStart or pageParameters runs first,
 * and the same instance is shared by all three.
 */
package com.component.module_base.web;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import com.component.module_base.R;
import com.component.module_base.page.PageViewModel;
import com.component.module_base.page.statistics.BIStatBundle;
import com.component.module_base.page.statistics.IStatistics;
import com.component.module_base.page.statistics.StatBundle;
import com.component.module_base.statistics.common.item.ClickStatistics;
import com.component.module_base.statistics.common.page.Page;
import com.component.module_base.statistics.common.page.PageVisitStatistics;
import com.component.module_base.utils.language.LanContextWrapper;
import com.githang.statusbar.StatusBarCompat;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.lanmerel.tv.log.L;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class BaseWebActivity<M extends PageViewModel, T extends ViewBinding>
        extends AppCompatActivity implements JsPromptStatusListener, IStatistics, Page {

    /**
     * Join-point descriptors for onCreate and pageStart, built once per class and handed to the
     * PageVisitStatistics aspect each time those methods run.
     */
    public static final JoinPoint.StaticPart ON_CREATE_STATIC_PART;
    public static final JoinPoint.StaticPart PAGE_START_STATIC_PART;

    static {
        // 页面访问统计切面的连接点
        Factory factory = new Factory("BaseWebActivity.java", BaseWebActivity.class);
        ON_CREATE_STATIC_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.component.module_base.web.BaseWebActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 55);
        PAGE_START_STATIC_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "pageStart", "com.component.module_base.web.BaseWebActivity", "", "", "",
                        "void"), 205);
    }

    protected M mViewModel;
    protected T mViewBinding;
    protected WebView webView;
    public BaseWebChromeClient baseWebChromeClient;
    public StatBundle statBundle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The aspect's beforeOnCreate hook runs before super.onCreate, so it sees the activity
        // before any view or view model exists.
        JoinPoint joinPoint = Factory.makeJP(ON_CREATE_STATIC_PART, this, this, savedInstanceState);
        PageVisitStatistics.aspectOf().beforeOnCreate(joinPoint);
        super.onCreate(savedInstanceState);

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.bg_color));
        getWindow().setNavigationBarColor(Color.parseColor("#000000"));

        try {
            // 通过第二个泛型参数反射调用 ViewBinding 的 inflate
            ParameterizedType type = (ParameterizedType) (getClass().getGenericSuperclass());
            // Index 1 selects the second type argument. For a subclass declared as extends
            // BaseWebActivity<VM, FooBinding>, this resolves FooBinding, and its static
            // inflate(LayoutInflater) is invoked with a null receiver. This works only when the
            // direct superclass is this parameterized type. Otherwise the cast or lookup throws,
            // the exception is printed, and mViewBinding stays null.
            Class clazz = (Class) type.getActualTypeArguments()[1];
            Method inflate = clazz.getDeclaredMethod("inflate", LayoutInflater.class);
            mViewBinding = (T) inflate.invoke(null, getLayoutInflater());
            setContentView(mViewBinding.getRoot());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The view model is created after the binding and before initLoadUrl, so the subclass
        // hooks used while building the web view can already rely on both.
        mViewModel = createViewModel();
        if (mViewModel == null) {
            throw new NullPointerException("view model can not be null");
        }
        // Runs before doCreate, so doCreate sees webView and baseWebChromeClient already set.
        initLoadUrl();
        doCreate();
    }

    public abstract void doCreate();

    @Override
    public void onStart() {
        super.onStart();
        doStart();
    }

    public abstract void doStart();

    @Override
    public void onResume() {
        super.onResume();
        doResume();
    }

    public abstract void doResume();

    @Override
    public void onPause() {
        super.onPause();
        doPause();
    }

    public abstract void doPause();

    @Override
    public void onStop() {
        super.onStop();
        doStop();
    }

    public abstract void doStop();

    @Override
    public void onDestroy() {
        super.onDestroy();
        doDestroy();
    }

    public abstract void doDestroy();

    @Override
    public void attachBaseContext(Context newBase) {
        final Context wrapped = LanContextWrapper.wrap(newBase);
        // Wraps the language-adjusted context in a theme wrapper. Any override configuration
        // applied to that wrapper is first overwritten with the wrapped context's configuration,
        // so the language settings are not lost.
        super.attachBaseContext(new ContextThemeWrapper(wrapped, R.style.Theme_AppCompat_Empty) {
            @Override
            public void applyOverrideConfiguration(Configuration overrideConfiguration) {
                if (overrideConfiguration != null) {
                    overrideConfiguration.setTo(wrapped.getResources().getConfiguration());
                }
                super.applyOverrideConfiguration(overrideConfiguration);
            }
        });
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Replaces the incoming override with the base context's configuration while keeping the
        // incoming uiMode. Locale and other settings come from the wrapped base, and the mode
        // flags come from the caller.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Creates the view model again only if this instance has none yet.
        if (mViewModel == null) {
            mViewModel = createViewModel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (baseWebChromeClient != null) {
            // Forwarded so the chrome client can deliver gallery or camera results to the page's
            // pending file callback.
            baseWebChromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history. Only when the web view has no history, or
        // does not exist yet, does the key fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 重定向的URL处理
     *
     * @param redirectUrl 重定向URL
     * @return 是否处理
     */
    public abstract boolean dealRedirectUrl(String redirectUrl);

    @Override
    public void onJsPromptSuccess(String type, String message, Uri messageUri, JsPromptResult result) {
        // An empty action cancels the prompt. Otherwise the subclass handler runs and the result
        // is confirmed once it returns.
        if (TextUtils.isEmpty(type)) {
            result.cancel();
        } else {
            executeJsPromptSuccess(type, message, messageUri, result);
            result.confirm();
        }
    }

    @Override
    public void onJsPromptFailure(JsPromptResult result) {
        result.cancel();
    }

    /**
     * 执行JsPromptStatus成功，需要子类重写
     *
     * @param type          Js中的请求类型（Scheme://authority/action）的Action
     * @param message       Js中把请求数据传递
     * @param messageUri    把请求数据传递转成uri
     * @param jsPromptResult 回调
     */
    public abstract void executeJsPromptSuccess(String type, String message, Uri messageUri, JsPromptResult jsPromptResult);


    /**
     * 如果需要直接加载HTML数据，返回非空字符串
     *
     * @return 数据
     */
    public String isHtmlDataStr() {
        // An empty return means webUrl() is loaded. initLoadUrl calls this twice, so it should
        // return the same value both times.
        return "";
    }

    public abstract String webUrl();

    public abstract WebView createExtendWebView();

    public abstract FrameLayout webViewContainer();

    public abstract String uriScheme();

    public abstract String uriAuthority();

    public abstract BaseWebChromeClient createWebChromeClient();

    @Override
    public StatBundle getStat() {
        // Created on first use, so getStat, pageStart and pageParameters all share a single
        // bundle.
        if (statBundle == null) {
            statBundle = new BIStatBundle();
        }
        return statBundle;
    }

    @Override
    public void pageStart() {
        // The try/finally runs the aspect's afterOnWebActivityCreate even if filling the bundle
        // throws.
        JoinPoint joinPoint = Factory.makeJP(PAGE_START_STATIC_PART, this, this);
        try {
            if (statBundle == null) {
                statBundle = new BIStatBundle();
            }
            statBundle.setContext(this);
            // Only non-empty trace values overwrite the bundle fields. With the default empty
            // trace* methods, none of these setters run.
            if (!TextUtils.isEmpty(traceType())) {
                statBundle.setPageType(traceType());
            }
            if (!TextUtils.isEmpty(traceId())) {
                statBundle.setPageId(traceId());
            }
            if (!TextUtils.isEmpty(traceName())) {
                statBundle.setPageName(traceName());
            }
            if (!TextUtils.isEmpty(parentTraceName())) {
                statBundle.setParentPageName(parentTraceName());
            }
        } finally {
            PageVisitStatistics.aspectOf().afterOnWebActivityCreate(joinPoint);
        }
    }

    @Override
    public void pageStop() {

    }

    @Override
    public Map<String, String> pageParameters() {
        if (statBundle == null) {
            statBundle = new BIStatBundle();
        }
        // Returns the bundle's map, so any page fields set in pageStart show up here.
        return statBundle.statMap();
    }

    @Override
    public String traceType() {
        return "";
    }

    @Override
    public String traceId() {
        return "";
    }

    @Override
    public String traceName() {
        return "";
    }

    @Override
    public String parentTraceName() {
        return "";
    }

    public void initActionBar(String title) {
        final ActionBar actionBar = getSupportActionBar();
        // Without a support action bar, for example under a theme that has none, the method
        // returns and no title is shown.
        if (actionBar == null) {
            return;
        }
        actionBar.setElevation(0);
        // The throwaway RelativeLayout supplies layout params for inflation, and attach=false
        // keeps the view free so setCustomView can own it.
        View customView = LayoutInflater.from(this).
                inflate(R.layout.layout_action_bar_normal, new RelativeLayout(this), false);

        customView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            // Join-point descriptor for this listener's onClick, built once per listener instance
            // for the ClickStatistics aspect.
            private final JoinPoint.StaticPart clickStaticPart;

            {
                // 点击统计切面的连接点
                Factory factory = new Factory("BaseWebActivity.java", getClass());
                clickStaticPart = factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.component.module_base.web.BaseWebActivity$2",
                                "android.view.View", "v", "", "void"), 250);
            }

            @Override
            public void onClick(View v) {
                JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
                try {
                    // Back closes the activity outright instead of walking web history. The click
                    // aspect still runs after finish, even if finish throws.
                    finish();
                } finally {
                    ClickStatistics.aspectOf().click(joinPoint);
                }
            }
        });
        TextView textViewTitle = customView.findViewById(R.id.title);
        textViewTitle.setText(title);
        actionBar.setCustomView(customView);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        // setDisplayOptions replaces every display flag with only DISPLAY_SHOW_CUSTOM, which
        // cancels the home-related flags set just above.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
    }


    public abstract M createViewModel();

    private void initLoadUrl() {
        // A null from the subclass selects the default client, with scheme "cmhk" and authority
        // "epg" filling in empty values. In both cases this activity becomes the prompt listener.
        baseWebChromeClient = createWebChromeClient();
        if (baseWebChromeClient == null) {
            String scheme = uriScheme();
            if (TextUtils.isEmpty(scheme)) {
                scheme = "cmhk";
            }

            String authority = uriAuthority();
            if (TextUtils.isEmpty(authority)) {
                authority = "epg";
            }
            baseWebChromeClient = new BaseWebChromeClient(this, scheme, authority);
        }
        baseWebChromeClient.setJsPromptStatusListener(this);
        // The -1, -1 layout params make the web view fill the subclass's container in both width
        // and height.
        final AgentWeb.CommonBuilder builder = AgentWeb.with(this)
                .setAgentWebParent(webViewContainer(), new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // A page with any SSL error is not loaded.
                        handler.cancel();
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        String redirectUrl = request.getUrl().toString();
                        L.e(BaseWebActivity.class.getSimpleName(), "redirectUrl--->>>" + redirectUrl);
                        // The subclass gets the first chance at every navigation. When it returns
                        // true the WebView does not load the URL.
                        if (dealRedirectUrl(redirectUrl)) {
                            return true;
                        }
                        return super.shouldOverrideUrlLoading(view, request);
                    }

                }).setWebChromeClient(baseWebChromeClient)
                .interceptUnkownUrl();


        // When the subclass supplies no WebView, AgentWeb creates one, and webView is taken from
        // it after creation.
        WebView extendWebView = createExtendWebView();
        webView = extendWebView;
        if (extendWebView != null) {
            builder.setWebView(extendWebView);
        }

        AgentWeb agentWeb = null;
        // Non-empty HTML is loaded directly as text/html in UTF-8 and webUrl() is never called.
        // Otherwise the builder navigates to webUrl().
        if (!TextUtils.isEmpty(isHtmlDataStr())) {
            agentWeb = builder.createAgentWeb().get();
            agentWeb.getUrlLoader().loadData(isHtmlDataStr(), "text/html", "utf-8");
        } else {
            agentWeb = builder.createAgentWeb().ready().go(webUrl());
        }

        if (webView == null) {
            webView = agentWeb.getWebCreator().getWebView();
        }
        agentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
        agentWeb.getAgentWebSettings().getWebSettings().setDefaultTextEncodingName("UTF-8");
        agentWeb.getAgentWebSettings().getWebSettings().setAllowContentAccess(true);
        agentWeb.getAgentWebSettings().getWebSettings().setAllowFileAccess(true);
        agentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);
        agentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true);
    }
}
