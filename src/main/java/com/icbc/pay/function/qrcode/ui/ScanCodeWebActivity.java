/*
 * Hosts the H5 page opened after a QR scan, building on WebViewActivity and serving as the view
 * side of ScanCodeWebContract. The static access$ methods let helper classes in this package reach
 * the activity's TAG, its WebView and its location parsing; ScanCodeEvaluateJsRunnable and
 * ScanCodeEvaluateJsTask use the WebView accessors. A permission result with request code 4370
 * leads to getLocation or to a toast. parasUrl turns a URL carrying a JSON array after its '?'
 * into a flat JSONObject of targetUrl query pairs. A posted PaySuccessEvent closes the activity,
 * and most other methods pass their arguments on to JniLib1642059715 calls.
 */
package com.icbc.pay.function.qrcode.ui;

import android.content.pm.PackageManager;
import android.location.Location;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.library.R;
import com.icbc.pay.common.manager.PromptManager;
import com.icbc.pay.common.ui.WebViewActivity;
import com.icbc.pay.function.ekyc.presenter.SafeEditPresenter;
import com.icbc.pay.function.ekyc.view.ScrollViewLayout;
import com.icbc.pay.function.pay.event.PaySuccessEvent;
import com.icbc.pay.function.qrcode.contract.ScanCodeWebContract;
import com.squareup.otto.Subscribe;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * function: 二维码扫一扫下发
 */
public class ScanCodeWebActivity extends WebViewActivity implements ScanCodeWebContract.View {

    private ScanCodeWebContract.Presenter mPresenter;
    private ScrollViewLayout mScrollLy;
    private SafeEditPresenter mEditPresenter;
    private ScanCodeJavascriptInterface mJavascriptInterface;

    double longitude; //经度
    double latitude; //纬度
    boolean isGiveUp = false;

    /**
     * Static accessor that hands the inherited TAG to classes outside this one.
     */
    public static String access$000(ScanCodeWebActivity activity) {
        return activity.TAG;
    }

    /**
     * Static bridge to the private parasLocation, so code holding only the activity can feed it a
     * Location.
     */
    public static void access$100(ScanCodeWebActivity activity, Location location) {
        activity.parasLocation(location);
    }

    /**
     * Returns the inherited mWebView; ScanCodeEvaluateJsRunnable uses it to run its script.
     */
    public static WebView access$300(ScanCodeWebActivity activity) {
        return activity.mWebView;
    }

    /**
     * Returns the same mWebView as access$300; ScanCodeEvaluateJsTask uses this one.
     */
    public static WebView access$500(ScanCodeWebActivity activity) {
        return activity.mWebView;
    }

    @Override
    public void initView() {
        super.initView();
        // super.initView runs first, so base-class setup happens before svl_scrollLy is looked up.
        mScrollLy = findViewById(R.id.svl_scrollLy);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 定位权限请求码
        if (requestCode == 4370) {
            // Each loop pass overwrites state, so only the last entry of grantResults decides the
            // outcome: for {GRANTED, DENIED} state ends false. An empty array leaves it false and
            // shows the toast.
            boolean state = false;
            for (int i : grantResults) {
                state = i == PackageManager.PERMISSION_GRANTED;
            }
            if (state) {
                getLocation();
            } else {
                PromptManager.getInstance().showToast("no location Permission!");
            }
        }
    }

    @Subscribe
    public void getPaySuccessEvent(PaySuccessEvent ev) {
        finish();
    }

    /**
     * 解析参数
     */
    private JSONObject parasUrl(String url){
        // decode runs on the whole URL first; if it yields an empty string, the method skips
        // parsing and returns null.
        String temp = decode(url);
        String json = "";
        if(!TextUtils.isEmpty(temp)){
            // The '?' is escaped because split takes a regex. Only the text between the first and
            // second '?' is kept as JSON, and a URL with no '?' returns null at once.
            String[] arr = temp.split("\\?");
            if (arr.length < 2) {
                return null;
            }
            json = arr[1];
            try {
                // The expected shape is [{"paras":[{"targetUrl":"a=1&b=2"}]}]. A missing key or a
                // non-array payload throws JSONException, which is caught below and ends in a null
                // return.
                JSONArray jsonArr = new JSONArray(json);
                JSONObject jsonParas = jsonArr.getJSONObject(0);
                if (jsonParas != null){
                    JSONArray paras = jsonParas.getJSONArray("paras");
                    if(paras != null && paras.length() > 0 ){
                        JSONObject param = paras.getJSONObject(0);
                        String targetUrl = param.getString("targetUrl");
                        if(!TextUtils.isEmpty(targetUrl)){
                            // Example: targetUrl "a=1&b=x%20y" yields
                            // {"a":"1","b":decode("x%20y")}. A pair without '=' is skipped, and
                            // for "k=v=w" only "v" is kept.
                            String[] tagArr = targetUrl.split("&");
                            JSONObject jsonObject = new JSONObject();
                            for(String tagParas : tagArr){
                                String[] keyValue = tagParas.split("=");
                                if(keyValue.length>1){
                                    // JSONObject.put replaces an existing key, so if a key
                                    // repeats, the later pair's value wins.
                                    jsonObject.put(keyValue[0],decode(keyValue[1]));
                                }
                            }
                            return jsonObject;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    private void getLocation(){
        JniLib1642059715.cV(this, 3543);
    }

    private void parasLocation(android.location.Location location) {
        JniLib1642059715.cV(this, location, 3544);
    }
    /**
     * 检查用户权限
     */
    @Override
    public void checkUserAuthority() {
        JniLib1642059715.cV(this, 3533);
    }

    public void ePaySDKToPay(String payUrl) {
        JniLib1642059715.cV(this, payUrl, 3534);
    }

    public class ScanCodeJavascriptInterface {
        @JavascriptInterface
        public void ePayToPayOrder(String body){
            JniLib1642059715.cV(this, body, 3532);
        }
    }

    @Override
    public void initWebSettings() {
        JniLib1642059715.cV(this, 3535);
    }

    @Override
    public void onDestroy() {
        JniLib1642059715.cV(this, 3536);
    }

    public void onGetLocation(){
        JniLib1642059715.cV(this, 3537);
    }

    @Override
    public void pageLoadSuccess() {
        JniLib1642059715.cV(this, 3538);
    }

    @Override
    public void questInstUserNoSuccess(boolean success, String instUserNo) {
        JniLib1642059715.cV(this, success, instUserNo, 3539);
    }

    public void setJSInstUserNo(boolean success, String instUserNo){
        JniLib1642059715.cV(this, success, instUserNo, 3540);
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        return JniLib1642059715.cZ(this, view, url, 3541);
    }

    @Override
    public void showToast(String message) {
        JniLib1642059715.cV(this, message, 3542);
    }
}
