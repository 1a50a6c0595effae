/*
 * Full-page web screen for sharing, built on WebViewActivity. Like GetCouponWebActivity, it hides
 * the title and bottom bars and passes web settings, loading, URL overrides and destruction to
 * JniLib1642059715.cV or cZ. It also keeps an errorCode field and a private setResponse that takes
 * a JSONObject.
 */
package com.icbc.pay.function.coupon.ui;

import android.view.View;
import android.webkit.WebView;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.library.R;
import com.icbc.pay.common.ui.WebViewActivity;

import org.json.JSONObject;

public class ShareWebActivity extends WebViewActivity {
    protected View bgTitle;
    /**
     * Starts at -200; no Java statement in this class assigns it.
     */
    private int errorCode = -200;


    @Override
    public void initView() {
        // Parent setup first, so la_title and bl_bottom exist before they are hidden.
        super.initView();
        bgTitle = findViewById(R.id.la_title);
        View bgBottom = findViewById(R.id.bl_bottom);
        bgTitle.setVisibility(View.GONE);
        bgBottom.setVisibility(View.GONE);
    }

    /**
     * Private; it passes the given JSONObject to cV.
     */
    private void setResponse(JSONObject data){
        JniLib1642059715.cV(this, data, 3176);
    }


    @Override
    public void initWebSettings() {
        JniLib1642059715.cV(this, 3172);
    }

    @Override
    public void loadUrl() {
        JniLib1642059715.cV(this, 3173);
    }

    @Override
    public void onDestroy() {
        JniLib1642059715.cV(this, 3174);
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        // Returns the cZ result as the override decision for the URL.
        return JniLib1642059715.cZ(this, view, url, 3175);
    }
}
