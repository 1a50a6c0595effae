/*
 * Wraps a WebView that each constructor configures through init. A WebViewClient records page load
 * progress in webStatus and reports each change to weakly held listeners through postInfo.
 * dispatchKeyEvent turns Back and Menu presses into synthetic JavaScript keydown and keyup events
 * dispatched on the page body. The client callbacks and dispatchKeyEvent share webStatus: after a
 * load error, keys are reported unhandled until a later onPageStarted or onPageFinished replaces
 * that status. Scripts run by loading javascript: URLs, and the first finish after any other
 * status also calls the page's pageReady function.
 */
package com.lanmerel.tv.log.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.lanmerel.tv.log.L;

import java.io.ByteArrayInputStream;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.security.cert.Certificate;
import javax.security.cert.X509Certificate;

public final class WebContainer extends WebView {

    public static final String TAG = "WebContainer";

    /**
     * Callback for load-state changes. webState is one of the four constants below, and every call
     * made in this class passes null as info.
     */
    public interface IWebStatusListener{
        int PAGE_START = 1;
        int PAGE_FINISH = 2;
        int PAGE_LOAD_TIMEOUT = 3;
        int PAGE_LOAD_ERROR = 4;
        void onWebStatusChanged(WebContainer webContainer, int webState, String info);
    }

    protected WebSettings webSettings;
    /**
     * Last load state written by the client callbacks. It is 0, which matches none of the
     * constants, until the first callback arrives; onPageFinished and dispatchKeyEvent both read
     * it.
     */
    public int webStatus;
    /**
     * Listeners are held weakly and never removed. A listener keeps receiving events only while
     * something else holds it strongly, and cleared entries stay in the list for postInfo to skip.
     */
    public List<WeakReference<IWebStatusListener>> webStatusListener = new ArrayList<>();

    /**
     * Codes written into keyCode, charCode and which of the events built by composeJsKey; these
     * are values for the page, not Android KeyEvent codes.
     */
    public final class KeyDef{
        public static final int KEY_BACK = 8;
        public static final int KEY_MENU = 1000;
    }

    /**
     * Static, so one builder is shared by every instance. composeJsKey clears it before each use
     * and returns a new String, so a later call does not change an earlier result.
     */
    public static StringBuilder jsKeyBuilder = new StringBuilder();

    public WebContainer(Context context) {
        super(context);

        init();
    }

    public WebContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public WebContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * 此方法用户可以监听视图状态变更，执行视图生命周期监听和数据业务逻辑。
     */
    public void subscribeWebStatusChange(IWebStatusListener iWebStatusListener){
        // Subscribing the same listener twice adds two entries, and it is then notified twice for
        // each change.
        webStatusListener.add(new WeakReference<IWebStatusListener>(iWebStatusListener));
    }

    /**
     * Called from every constructor after super, so getSettings and getContext are available.
     */
    public final void init(){
        webSettings = getSettings();

        // Color 0 is fully transparent, so whatever lies behind the view shows through wherever
        // the page paints nothing.
        setBackgroundColor(0);
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);

        setWebViewClient(new WebViewClient(){

            //重定向
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                L.e(TAG,"shouldOverrideUrlLoading:::url--->>>"+url);

                return super.shouldOverrideUrlLoading(view,url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                L.e(TAG,"----shouldOverrideUrlLoading----");

                return super.shouldOverrideUrlLoading(view,request);
            }

            //页面开始加载
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                L.e(TAG,"onPageStarted:::url--->>>"+url);

                // The status is stored before notifying, so a listener that reads webStatus inside
                // its callback sees the new state.
                webStatus = IWebStatusListener.PAGE_START;
                postInfo(IWebStatusListener.PAGE_START,null);
            }

            //页面加载结束
            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);

                L.e(TAG,"onPageFinished:::url--->>>"+url);

                // pageReady is sent only when the previous status was not PAGE_FINISH. For start,
                // finish, finish it runs once. For error followed by finish it runs, and the
                // status returns to PAGE_FINISH, so key events are handled again.
                boolean needSendEvent = (webStatus!=IWebStatusListener.PAGE_FINISH);

                webStatus = IWebStatusListener.PAGE_FINISH;
                postInfo(IWebStatusListener.PAGE_FINISH,null);

                if(needSendEvent){
                    sendPageReady();
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

                L.e(TAG,"onLoadResource:::url--->>>"+url);
            }

            //覆盖网页的外部资源请求
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

                L.e(TAG,"----shouldInterceptRequest----");

                // A null request or null URL becomes the empty string, which the String overload
                // answers with null. The WebView then fetches the resource itself.
                return shouldInterceptRequest(view, (request==null || request.getUrl()==null)?"":request.getUrl().toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                L.e(TAG,"----shouldInterceptRequest----"+url);

                if(TextUtils.isEmpty(url)){

                    return null;

                }else {

                    return super.shouldInterceptRequest(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                L.e(TAG,"----onReceivedError----:"+errorCode+","+description+","+failingUrl);

                // Only this four-argument callback changes webStatus; the request-based overload
                // and the HTTP and SSL callbacks below only log. Once the status is set here,
                // dispatchKeyEvent reports keys unhandled until the next page start or finish.
                webStatus = IWebStatusListener.PAGE_LOAD_ERROR;
                postInfo(IWebStatusListener.PAGE_LOAD_ERROR,null);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                L.e(TAG,"----onReceivedError----:"+request+","+error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                L.e(TAG,"----onReceivedHttpError----:"+request+","+errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                L.e(TAG,"----onReceivedSslError----:"+error);
            }

            public final boolean checkSSLCert(SslCertificate cert){
                boolean isMatched = false;

                try{
                    //读取本地证书，并转换为X509证书
                    Certificate localCert = X509Certificate.getInstance(getContext().getAssets().open("yanhuamedia.tv.crt"));

                    //从传入的服务器端证书系统配置类中获取证书数据
                    Bundle bundle = SslCertificate.saveState(cert);

                    //获取证书对应的字节数据
                    final byte[] bytes = bundle.getByteArray("x509-certificate");

                    if(bytes != null){

                        //转换证书
                        CertificateFactory cf = CertificateFactory.getInstance("X.509");
                        java.security.cert.Certificate serverCert = cf.generateCertificate(new ByteArrayInputStream(bytes));

                        //获取本地、服务器端证书的SHA-2值进行比较
                        MessageDigest md = MessageDigest.getInstance("SHA-256");
                        byte[] serverCertArray = md.digest(serverCert.getEncoded());
                        byte[] localCertArray = md.digest(localCert.getEncoded());

                        //比较信息，相同返回true，否则返回false
                        if(Arrays.equals(serverCertArray, localCertArray)){
                            isMatched = true;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                return isMatched;
            }

            @Override
            public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {

                L.e(TAG,"----onTooManyRedirects----:"+cancelMsg+","+continueMsg);

                super.onTooManyRedirects(view, cancelMsg, continueMsg);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                L.e(TAG,"----onPageCommitVisible----:"+url);

                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {

                L.e(TAG,"----onFormResubmission----:"+dontResend+","+resend);

                super.onFormResubmission(view, dontResend, resend);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                L.e(TAG,"----doUpdateVisitedHistory----:"+url+","+isReload);

                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                L.e(TAG,"----onReceivedClientCertRequest----:"+request);

                super.onReceivedClientCertRequest(view, request);
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {

                L.e(TAG,"----onReceivedHttpAuthRequest----:"+handler+","+host+","+realm);

                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }

            @Override
            public void onReceivedLoginRequest(WebView view, String realm, @Nullable String account, String args) {

                L.e(TAG,"----onReceivedLoginRequest----:"+realm+","+account+","+args);

                super.onReceivedLoginRequest(view, realm, account, args);
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {

                L.e(TAG,"----onRenderProcessGone----:"+detail);

                return super.onRenderProcessGone(view, detail);
            }

            @Override
            public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {

                L.e(TAG,"----onSafeBrowsingHit----:"+request);

                super.onSafeBrowsingHit(view, request, threatType, callback);
            }
        });

        // JavaScript must be enabled for the javascript: URLs loaded by executeScript and
        // dispatchKeyEvent to run.
        webSettings.setJavaScriptEnabled(true);

        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");

        injectJsObject();

        webSettings.setUseWideViewPort(true);//支持 viewport 属性; （control layout）
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setAllowContentAccess(true);

        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setAppCacheEnabled(true);
        webSettings.setSavePassword(false);

        webSettings.setAllowFileAccess(true);
        // Together with the next line, scripts in pages loaded from file URLs cannot read other
        // file URLs or content from other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // 设置混合的http or https
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Returning false reports the key as unhandled, so it goes on to the parent views and the
        // activity and is never sent to the page.
        if(webStatus == IWebStatusListener.PAGE_LOAD_ERROR){
            return false;
        }

        L.e(TAG,"> WebContainer dispatchKeyEvent, keyCode value is:"+event.getKeyCode());

        // Back and Menu are not given to the WebView. Each down or up action becomes a keydown or
        // keyup script with the KeyDef code; for example, a Back press yields keydown then keyup
        // with keyCode 8. Any other action is dropped, yet the method still returns true.
        if(KeyEvent.KEYCODE_BACK == event.getKeyCode()){
            if(event.getAction() == KeyEvent.ACTION_DOWN){
                loadUrl("javascript:"+composeJsKey(KeyDef.KEY_BACK,true));
            }else if(KeyEvent.ACTION_UP == event.getAction()){
                loadUrl("javascript:"+composeJsKey(KeyDef.KEY_BACK,false));
            }
        }else if(KeyEvent.KEYCODE_MENU == event.getKeyCode()){
            if(event.getAction() == KeyEvent.ACTION_DOWN){
                loadUrl("javascript:"+composeJsKey(KeyDef.KEY_MENU,true));
            }else if(KeyEvent.ACTION_UP == event.getAction()){
                loadUrl("javascript:"+composeJsKey(KeyDef.KEY_MENU,false));
            }
        }else{

            // Volume keys return the WebView's own result, so a volume key the WebView leaves
            // unhandled can propagate past this view.
            if(event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_MUTE){
                //尝试传递音量键
                L.i(TAG,"> dispatchKeyEvent VOLUME_UP/DOWN/volume_mute");

                return super.dispatchKeyEvent(event);
            }

            //消费掉此事件
            super.dispatchKeyEvent(event);
        }

        // All keys except volume keys are reported handled, even when the WebView ignored them, so
        // they stop at this view.
        return true;
    }

    public void injectJsObject() {

    }

    public boolean isPageAvailable(){
        return true;
    }

    public void executeScript(String fun, String input){

        // fun and input are inserted as raw text, so string arguments must carry their own quotes.
        // For example, fun show with input 'a' loads javascript:show('a');.
        executeScript("javascript:"+fun+"("+input+");");

    }

    public void executeScript(String script){

        if(!isPageAvailable()){
            return;
        }

        // Loading a javascript: URL runs the script in the page that is currently loaded.
        loadUrl(script);
    }

    public final void sendPageReady(){
        // The try/catch keeps a page without a pageReady function from raising a script error.
        executeScript("javascript:try{pageReady();}catch(e){}");
    }

    public final void postInfo(int what, String data){
        // Listeners are called synchronously in subscription order, on the thread that called
        // postInfo; entries whose listener has been collected are skipped.
        for(WeakReference<IWebStatusListener> listener:webStatusListener){
            if(listener != null && listener.get()!=null){
                listener.get().onWebStatusChanged(this,what,data);
            }
        }

    }

    public final String composeJsKey(int keyCode,boolean isKeyDown){

        // Clearing the shared builder first keeps text from the previous call out of this script.
        jsKeyBuilder.setLength(0);

        jsKeyBuilder.append("var event = document.createEvent('Events');");
        // Both flags are true, so the event bubbles and can be cancelled; handlers on document and
        // window also see it after body.
        jsKeyBuilder.append("event.initEvent('").append(isKeyDown?"keydown":"keyup").append("',true,true);");

        jsKeyBuilder.append("event.view = document.defaultView;");
        jsKeyBuilder.append("event.altKey = false;");
        jsKeyBuilder.append("event.ctrlKey = false;");
        jsKeyBuilder.append("event.shiftKey = false;");
        jsKeyBuilder.append("event.metaKey = false;");

        // The same number fills keyCode, charCode and which, so a handler reading any of them sees
        // the KeyDef value, for example 1000 for Menu.
        jsKeyBuilder.append("event.keyCode = ").append(keyCode).append(";");
        jsKeyBuilder.append("event.charCode = ").append(keyCode).append(";");
        jsKeyBuilder.append("event.which = ").append(keyCode).append(";");

        // The event targets document.body, so only body and its ancestors receive it; handlers on
        // elements inside the body, including the focused one, do not.
        jsKeyBuilder.append("document.body.dispatchEvent(event);");

        return jsKeyBuilder.toString();
    }
}
