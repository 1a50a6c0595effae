/*
 * Shows a screen with a title bar and a WebView, taking its text from the launching Intent.
 * onCreate reads the "content" and "title" extras first, then initView binds the views and shows
 * the title, and initData runs last. Because of this order, both extras and all view fields are
 * set before initData is reached. Back-button clicks and initData are handed to JniLib1642059715
 * with the receiver and a fixed integer.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;

public class AgreeActivity extends BaseActivity {
    private ImageView ivBack;
    private TextView tvTitle;
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree);
        content = getIntent().getStringExtra("content");
        title = getIntent().getStringExtra("title");
        // A missing or empty title becomes "", so the title view always receives a non-null
        // string.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        initView();
        initData();
    }

    private String content;
    private String title;

    /**
     * 给控件添加初始数据
     */
    private void initView() {
        EventBus.get().register(this);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        webView = findViewById(R.id.webview);
        tvTitle.setText(title);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Handled in native code
                JniLib1642059715.cV(this, view, 2651);
            }
        });
    }

    private void initData() {
        JniLib1642059715.cV(this, 2652);
    }
}
