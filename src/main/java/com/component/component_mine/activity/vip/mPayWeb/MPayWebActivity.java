/*
 * Shows an MPay payment page built from an HTML string passed in the intent, watches its
 * redirects, and returns an OrderResultModel to the caller when it finishes. A payhub redirect URL
 * is fetched directly. If that response does not report success, the view model queries the pay
 * result and calls back onQueryPayResultObserver, which fills in the result and finishes.
 * Redirects to wallet or bank app schemes are handed to other apps. finish() always attaches the
 * current result with RESULT_OK, so callers read success or failure from the model rather than
 * from the result code.
 */
package com.component.component_mine.activity.vip.mPayWeb;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.volley.ext.HttpCallback;
import android.volley.ext.HttpRequest;
import android.volley.ext.ResponseExtra;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_mine.activity.vip.ePosWeb.model.RedirectDataModel;
import com.component.component_mine.activity.vip.mPayWeb.model.PayResultModel;
import com.component.component_mine.activity.vip.model.OrderResultModel;
import com.component.component_mine.databinding.LayoutActivityCommonWebBinding;
import com.component.module_base.web.BaseWebActivity;
import com.component.module_base.web.BaseWebChromeClient;

import lanmerel.tv.json.JSON;

@Route(path = "/mine/MPayWebActivity")
public class MPayWebActivity extends BaseWebActivity<MPayWebPageViewModel, LayoutActivityCommonWebBinding> implements MPayWebPageView {

    /**
     * Created only when a payhub redirect is handled; until then it is null, and finish() returns
     * that null to the caller.
     */
    public OrderResultModel orderResultModel;

    @Override
    public void doCreate() {

        Intent mIntent = getIntent();
        if (mIntent != null) {
            String title = mIntent.getStringExtra("webTitle");
            initActionBar(title);
        }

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
    public MPayWebPageViewModel createViewModel() {
        return new MPayWebPageViewModel(getApplication(), this, new MPayWebPageModel());
    }

    @Override
    public String webUrl() {

        // No URL is given; the page content comes from isHtmlDataStr instead.
        return null;
    }

    @Override
    public String isHtmlDataStr() {
        // Reads the HTML supplied by the starting activity under the htmlDataStr extra.
        return getIntent().getStringExtra("htmlDataStr");
    }

    @Override
    public String uriScheme() {
        return null;
    }

    @Override
    public String uriAuthority() {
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
    public boolean dealRedirectUrl(String redirectUrl) {

        // This is a plain substring test, so the path may appear anywhere in the URL, including
        // its query.
        if (redirectUrl.contains("/bmsPayhub/front/ridirect")) {

            // The model must exist before the fetch, because both the success path below and
            // onQueryPayResultObserver write into it.
            orderResultModel = new OrderResultModel();

            HttpRequest.proxy()
                    .timeout(30000)
                    .url(redirectUrl)     //url
                    .callback(new HttpCallback<String>() {
                        @Override
                        public void onSuccess(String response, ResponseExtra extra) {
                            super.onSuccess(response, extra);

                            RedirectDataModel redirectDataModel = JSON.fromJson(response, RedirectDataModel.class);
                            // Only the exact string true counts as success; anything else,
                            // including null, falls back to a server query by order number.
                            if (TextUtils.equals(redirectDataModel.getSuccessFlag(), "true")) {

                                orderResultModel.setOrderCode("0");
                                orderResultModel.setOrderResult(true);
                                orderResultModel.setOrderMessage("訂購成功");

                                finish();

                            } else {
                                //查询支付结果订单结果
                                mViewModel.queryPayResult(MPayWebActivity.this, redirectDataModel.getOrderNo());
                            }

                        }

                        @Override
                        public void onFail(int errorCode, String errMsg, ResponseExtra extra) {
                            super.onFail(errorCode, errMsg, extra);

                            // If the redirect fetch fails, the order number is taken from the
                            // redirect URL's orderNo query parameter instead; a missing parameter
                            // yields null.
                            Uri uri = Uri.parse(redirectUrl);
                            String orderNo = uri.getQueryParameter("orderNo");
                            mViewModel.queryPayResult(MPayWebActivity.this, orderNo);
                        }
                    })
                    .perform();

            // Returning true marks the redirect as handled here.
            return true;
        }
        else if (redirectUrl.startsWith("mpay://mpayclient") || redirectUrl.startsWith("cubocmmobilebankbocpay://") || redirectUrl.startsWith("bocmmobilebankbocpay://")
                || redirectUrl.startsWith("upwrp://uppayservice") || redirectUrl.startsWith("weixin://")) {

            try {
                // Opens the payment app with an ACTION_VIEW intent; if no app handles the scheme,
                // the exception is printed and the page stays open.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(redirectUrl)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        // Other URLs are left to the base web activity.
        return false;
    }

    @Override
    public FrameLayout webViewContainer() {
        return mViewBinding.webContainer;
    }

    @Override
    public void executeJsPromptSuccess(String url, String message, Uri uri, JsPromptResult result) {

    }

    @Override
    public void finish() {

        Intent intent = new Intent();
        // The result is attached whether or not a payment result was reached.
        intent.putExtra("orderResultModel", orderResultModel);
        setResult(Activity.RESULT_OK, intent);

        super.finish();
    }

    @Override
    public void onQueryPayResultObserver() {

        PayResultModel payResultModel = mViewModel.pageModel().getPayResultModel();
        // Any code other than the success literal counts as a failure without looking at data;
        // with the success code, the data's successFlag decides.
        if (!TextUtils.equals(payResultModel.getCode(), "00000000")) {

            orderResultModel.setOrderCode("-9997");
            orderResultModel.setOrderResult(false);
            orderResultModel.setOrderMessage("ICBC EPos支付失敗");
            finish();
        } else {
            if (payResultModel.getData().getSuccessFlag()) {
                orderResultModel.setOrderCode("0");
                orderResultModel.setOrderResult(true);
                orderResultModel.setOrderMessage("訂購成功");
            } else {
                orderResultModel.setOrderCode("-9997");
                orderResultModel.setOrderResult(false);
                orderResultModel.setOrderMessage("ICBC EPos支付失敗");
            }
            finish();
        }

    }
}
