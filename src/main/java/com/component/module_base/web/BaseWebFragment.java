/*
 * Abstract fragment that shows a web page through AgentWeb, with the view model and view binding
 * supplied by a subclass. onCreate builds the view model, and onCreateView inflates the binding by
 * reflection; when webUrl() is non-empty it then calls initLoadUrl to build the chrome client and
 * load the page. The lifecycle callbacks forward to the abstract do* hooks after the superclass
 * call. The chrome client gets this fragment as its JsPromptStatusListener, and the success path
 * hands each prompt to executeJsPromptSuccess before confirming or cancelling the result.
 */
package com.component.module_base.web;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.component.module_base.page.PageViewModel;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseWebFragment<M extends PageViewModel, T extends ViewBinding> extends Fragment implements JsPromptStatusListener {
    public M mViewModel;
    public T mViewBinding;
    public View rootView;
    public BaseWebChromeClient baseWebChromeClient;
    /**
     * Set true as soon as initLoadUrl starts, and nothing here resets it.
     */
    public boolean hadLoadWebUrl = false;
    /**
     * The WebView in use: the subclass's createExtendWebView result, or AgentWeb's own view when
     * that is null.
     */
    public WebView webView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createViewModel must return non-null; a null ends creation with NullPointerException
        // before doCreate runs.
        mViewModel = createViewModel();
        if (mViewModel == null) {
            throw new NullPointerException("view model can not be null");
        }
        doCreate();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A recreated view reuses the first root with its binding and loaded page; the binding,
        // doCreateView and the load are not run again on this path.
        if (rootView != null) {
            // A view can have only one parent, so the kept root is detached from its old container
            // before it is returned again.
            ViewGroup p = (ViewGroup) rootView.getParent();
            if (p != null) {
                p.removeView(rootView);
            }
            return rootView;
        }
        try {
            // 获取viewBinding的inflate(LayoutInflater, ViewGroup,boolean)方法，并执行该反射方法
            Type type = getClass().getGenericSuperclass();
            // The cast and index 1 require the concrete class to extend BaseWebFragment directly
            // with concrete type arguments; for BaseWebFragment<HomeVM, FooBinding> this resolves
            // FooBinding and calls its static FooBinding.inflate(inflater, container, false).
            ParameterizedType pt = (ParameterizedType) type;
            Class<?> clazz = (Class<?>) pt.getActualTypeArguments()[1];
            Method method = clazz.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // attachToParent is false because the fragment manager adds the returned view to the
            // container itself.
            mViewBinding = (T) method.invoke(null, inflater, container, false);
        } catch (Exception e) {
            // A failed lookup or call is only logged, so mViewBinding stays null and getRoot below
            // throws.
            e.printStackTrace();
        }

        // rootView keeps the first inflated root, and mViewBinding with it, across view recreation.
        if (rootView == null) {
            rootView = mViewBinding.getRoot();
        }
        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null) {
            p.removeView(rootView);
        }

        // With a null or empty URL nothing is loaded here; initLoadUrl is public, so a subclass
        // can call it later.
        if (!TextUtils.isEmpty(webUrl())){
            initLoadUrl();
        }

        // Runs after the load starts, so when a URL was given, webView is already set for the
        // subclass's setup.
        doCreateView(inflater, container, savedInstanceState);

        return rootView;

    }

    public abstract M createViewModel();
    public abstract void doCreate();
    public abstract void doCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState);
    public abstract void doStart();
    public abstract void doResume();
    public abstract void doPause();
    public abstract void doStop();
    public abstract void doDestroy();
    public abstract void doDestroyView();
    public abstract void doUserVisibleHint(boolean isVisibleToUser);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        doUserVisibleHint(isVisibleToUser);
    }

    /**
     * onStart through onDestroy are final, so subclasses react only through the do* hooks, each
     * run after the superclass method.
     */
    @Override
    public final void onStart() {
        super.onStart();
        doStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        doResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        doPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
        doStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        doDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        doDestroyView();
    }



    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Rebuilds the view model only when it is missing, and an existing one is kept.
        if (mViewModel == null) {
            mViewModel = createViewModel();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chrome client exists only after initLoadUrl, so results that arrive earlier are not
        // forwarded.
        if (baseWebChromeClient != null) {
            baseWebChromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onJsPromptSuccess(String type, String message, Uri uri, JsPromptResult result) {
        // A prompt with an empty type is cancelled without reaching the subclass; otherwise the
        // subclass handles it and the result is then always confirmed, so the page's prompt call
        // returns.
        if (TextUtils.isEmpty(type)) {
            result.cancel();
            return;
        }

        executeJsPromptSuccess(type, message, uri, result);
        result.confirm();
    }

    @Override
    public void onJsPromptFailure(JsPromptResult result) {
        result.cancel();
    }

    public abstract BaseWebChromeClient createWebChromeClient();

    public abstract FrameLayout webViewContainer();
    public abstract WebView createExtendWebView();
    public abstract String uriScheme();
    public abstract String uriAuthority();
    public abstract void executeJsPromptSuccess(String type, String message, Uri uri, JsPromptResult result);
    public abstract String webUrl();

    public void initLoadUrl() {
        hadLoadWebUrl = true;

        baseWebChromeClient = createWebChromeClient();
        // When the subclass supplies no client, a default one is built from uriScheme and
        // uriAuthority, each replaced by a fixed default when empty.
        if (baseWebChromeClient == null) {
            String scheme = uriScheme();

            if (TextUtils.isEmpty(scheme)) {
                scheme = "cmhk";
            }

            String authority = uriAuthority();

            if (TextUtils.isEmpty(authority)) {
                authority = "epg";
            }
            baseWebChromeClient = new BaseWebChromeClient(BaseWebFragment.this, scheme, authority);
        }
        // Set on either client, so prompts come back to onJsPromptSuccess and onJsPromptFailure
        // here.
        baseWebChromeClient.setJsPromptStatusListener(this);

        // The -1 values are MATCH_PARENT, so the web view fills webViewContainer() in both
        // directions.
        AgentWeb.CommonBuilder builder = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(webViewContainer(), new FrameLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams

                .useDefaultIndicator()// 使用默认进度条

                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)

                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        super.onReceivedSslError(view, handler, error);
                    }
                })
                .setWebChromeClient(baseWebChromeClient)
                .interceptUnkownUrl();
        // A non-null WebView from the subclass replaces AgentWeb's default; with null, webView is
        // taken from AgentWeb's creator after go().
        WebView extendView=createExtendWebView();
        webView=extendView;
        if(extendView!=null) {
            builder.setWebView(extendView);
        }
        AgentWeb agentWeb = builder.createAgentWeb()
                .ready()
                .go(webUrl());
        if(webView==null) {
            webView = agentWeb.getWebCreator().getWebView();
        }
        // These settings go to whichever WebView AgentWeb holds, including one from
        // createExtendWebView.
        agentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
        agentWeb.getAgentWebSettings().getWebSettings().setDefaultTextEncodingName("UTF-8");

        agentWeb.getAgentWebSettings().getWebSettings().setAllowContentAccess(true);
        agentWeb.getAgentWebSettings().getWebSettings().setAllowFileAccess(true);
        agentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);
        agentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true);
    }

}
