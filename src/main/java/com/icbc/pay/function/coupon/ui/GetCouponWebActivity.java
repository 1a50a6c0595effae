/*
 * Full-page web screen for claiming a coupon, built on WebViewActivity. It keeps the parent's view
 * setup but hides the title bar and bottom bar with GONE, so they take no layout space. Web
 * settings, URL loading, URL override decisions and destruction are each handed to
 * JniLib1642059715.cV or cZ.
 */
package com.icbc.pay.function.coupon.ui;

import android.view.View;
import android.webkit.WebView;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.library.R;
import com.icbc.pay.common.ui.WebViewActivity;

public class GetCouponWebActivity extends WebViewActivity {
    protected View bgTitle;

    @Override
    public void initView() {
        // Parent setup runs first, so la_title and bl_bottom can be found in the layout.
        super.initView();
        bgTitle = findViewById(R.id.la_title);
        View bgBottom = findViewById(R.id.bl_bottom);
        bgTitle.setVisibility(View.GONE);
        bgBottom.setVisibility(View.GONE);
    }



    @Override
    public void initWebSettings() {
        JniLib1642059715.cV(this, 3168);
    }

    @Override
    public void loadUrl() {
        JniLib1642059715.cV(this, 3169);
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        // The boolean from cZ is returned as the decision on whether this activity handles the URL
        // itself.
        return JniLib1642059715.cZ(this, view, url, 3171);
    }

    @Override
    public void onDestroy() {
        JniLib1642059715.cV(this, 3170);
    }


}
