/*
 * Shows a web page in a web view container, using the title and URL passed in the starting intent.
 * webUrl reads the extras, stores the title that traceName reports, and sets the stat user id and
 * calls pageStart only when the URL is not empty. doCreate picks the action bar title from the
 * "type" extra and gives the web view to the JSExecuteOSMethodHelper singleton. Prompt segments
 * coming from the page are sent to that helper or close the activity. Redirects that start with a
 * custom scheme are opened through an ACTION_VIEW intent.
 */
package com.component.component_mine.activity.web;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_mine.R;
import com.component.component_mine.activity.web.helper.JSExecuteOSMethodHelper;
import com.component.component_mine.databinding.LayoutActivityCommonWebBinding;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.web.BaseWebActivity;
import com.component.module_base.web.BaseWebChromeClient;
import com.lanmerel.tv.log.L;

@Route(path = "/mine/CommonWebActivity")
public class CommonWebActivity extends BaseWebActivity<CommonWebPageViewModel, LayoutActivityCommonWebBinding> implements CommonWebPageView {
    public static final String TAG = "CommonWebActivity";

    /**
     * 网页的 标题
     */
    public String webTitle;



    /**
     * Fixed trace type code used by the tracing hooks.
     */
    @Override
    public String traceType() {
        return "0803";
    }

    @Override
    public String traceId() {
        return "";
    }

    /**
     * Returns null until webUrl has run and stored the intent's title.
     */
    @Override
    public String traceName() {
        return webTitle;
    }

    @Override
    public String parentTraceName() {
        return getResources().getString(R.string.mine_home_str);
    }

    @Override
    public CommonWebPageViewModel createViewModel() {
        return new CommonWebPageViewModel(getApplication(), this, new CommonWebPageModel());
    }

    @Override
    public String webUrl() {
        // Along with the URL, this saves the title extra into the field used by traceName.
        Intent intent = getIntent();
        if (null != intent) {
            webTitle = intent.getStringExtra("webTitle");
            String webUrl = intent.getStringExtra("webUrl");
            if (!TextUtils.isEmpty(webUrl)) {
                Uri browserUri = Uri.parse(webUrl);
                // The path is only logged and does not affect the returned URL.
                String uriPath = browserUri.getPath();
                L.e(TAG, "uriPath--->>>" + uriPath);
                // Sets the stat user id from the phone-number user info before pageStart, and only
                // for a non-empty URL.
                getStat().setUserId(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
                pageStart();
            }
            // An empty or missing URL is still returned as it is, but without the stat setup.
            return webUrl;
        }
        return null;
    }

    @Override
    public WebView createExtendWebView() {
        return null;
    }

    @Override
    public BaseWebChromeClient createWebChromeClient() {
        return null;
    }

    @Override
    public FrameLayout webViewContainer() {
        return mViewBinding.webContainer;
    }

    @Override
    public void doStart() {

    }

    @Override
    public void doResume() {
    }

    @Override
    public void doPause() {
    }

    @Override
    public void doStop() {
    }

    @Override
    public void doDestroy() {
    }

    @Override
    public void doCreate() {
        Intent intent = getIntent();
        if (null != intent) {
            // This local title shadows the field and is used only when the type is neither "1" nor
            // "2".
            String webTitle = intent.getStringExtra("webTitle");
            String type = intent.getStringExtra("type");
            if (TextUtils.equals(type, "1")) {
                //隐私政策
                initActionBar(getResources().getString(R.string.mine_privacy_policy_str));
            }else if (TextUtils.equals(type, "2")) {
                //用户服务协议
                initActionBar(getResources().getString(R.string.mine_login_user_agreement_str));
            } else {
                initActionBar(webTitle);
            }
        }

        // Gives the singleton helper this page's web view, so later helper calls act on it.
        JSExecuteOSMethodHelper.getInstance().setWebView(webView);
    }

    @Override
    public boolean dealRedirectUrl(String redirectUrl) {
        if (TextUtils.isEmpty(redirectUrl)) {
            return false;
        }
        if (redirectUrl.startsWith("ctmbuddy://")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl));
                startActivity(intent);
            }catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeJsPromptSuccess(String segment, String message, Uri browserUri, JsPromptResult result) {
        L.e(TAG, "executeJsPromptSuccess:::segment--->>>" + segment);
        switch (segment) {
            case "login":
                // For login, "return" is passed to the helper as the path to use after logging in.
                String urlPath = browserUri.getQueryParameter("return");
                JSExecuteOSMethodHelper.getInstance().navigationLoginPage(this, urlPath);
                break;
            case "share":
                String jsonParam = browserUri.getQueryParameter("jsonParam");
                String shareCallBackStr = browserUri.getQueryParameter("return");
                JSExecuteOSMethodHelper.getInstance().executeShareProcess(this, jsonParam, shareCallBackStr);
                break;
            case "launchPage":
                String launchPageJsonParam = browserUri.getQueryParameter("jsonParam");
                String launchPageCallBackStr = browserUri.getQueryParameter("return");
                JSExecuteOSMethodHelper.getInstance().launchPage(this, launchPageJsonParam, launchPageCallBackStr);
                break;
            case "history":
                //获取所有的 历史记录
                String fetchHistoryPromptStr = browserUri.getQueryParameter("return");
                JSExecuteOSMethodHelper.getInstance().fetchAllHistoryData(fetchHistoryPromptStr);
                break;
            case "popBack":
                // Closes this page when the page asks to go back.
                finish();
                break;
        }
    }

    @Override
    public String uriAuthority() {
        return null;
    }

    @Override
    public String uriScheme() {
        return null;
    }

}
