/*
 * Web page for an ICBC EPos payment that turns the payment outcome into an OrderResultModel for
 * the screen that launched it. dealRedirectUrl catches the redirect URL, fetches it as a
 * RedirectDataModel, and either settles the order at once or asks the view model to query the pay
 * result. That query answers through onQueryPayResultObserver, which records success or failure.
 * Each of these paths ends in finish, whose override puts orderResultModel into the result intent.
 */
package com.component.component_mine.activity.vip.ePosWeb;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_mine.activity.vip.ePosWeb.model.RedirectDataModel;
import com.component.component_mine.activity.vip.mPayWeb.model.PayResultModel;
import com.component.component_mine.activity.vip.model.OrderResultModel;
import com.component.component_mine.databinding.LayoutActivityCommonWebBinding;
import com.component.module_base.web.BaseWebActivity;
import com.component.module_base.web.BaseWebChromeClient;

@Route(path = "/mine/ICBCEPosWebActivity")
public class ICBCEPosWebActivity extends BaseWebActivity<ICBCEPosWebPageViewModel, LayoutActivityCommonWebBinding>
        implements ICBCEPosWebPageView{

    /**
     * Created only when the redirect URL is seen. Both request callbacks and
     * onQueryPayResultObserver write into this one instance, and finish returns it, or null if no
     * redirect came before the page closed.
     */
    public OrderResultModel orderResultModel;



    @Override
    public ICBCEPosWebPageViewModel createViewModel() {
        return new ICBCEPosWebPageViewModel(getApplication(), this, new ICBCEPosWebPageModel());
    }

    @Nullable
    @Override
    public String webUrl() {
        // Gives null when there is no intent or no "webUrl" extra.
        Intent intent = getIntent();
        if(intent != null){
            return intent.getStringExtra("webUrl");
        }

        return null;
    }

    @Nullable
    @Override
    public String uriScheme() {
        return null;
    }

    @Nullable
    @Override
    public String uriAuthority() {
        return null;
    }
    /**
     * Returns true only for URLs containing the EPos redirect path, after starting the request.
     * The outcome arrives later in a callback, so this method does not close the page itself.
     */
    @Override
    public boolean dealRedirectUrl(String url){
        //EPOS支付完成后的重定向地址
        if(url.contains("/bmsPayhub/front/ridirect")){
            // Created before the request starts so that every callback has a model to fill.
            orderResultModel = new OrderResultModel();
            HttpRequestManager.getInstance().httpGetRequest(url, RedirectDataModel.class,
                    new HttpRequestManager.OnHttpRequestListener<RedirectDataModel>() {
                        @Override
                        public void onRequestSuccess(RedirectDataModel result) {
                            // The flag is compared as the string "true"; any other value, null
                            // included, leads to a pay result query using the order number from
                            // the response.
                            if(TextUtils.equals(result.getSuccessFlag(), "true")){
                                //把订单成功信息返回给上一页面
                                orderResultModel.setOrderCode("0");
                                orderResultModel.setOrderResult(true);
                                orderResultModel.setOrderMessage("訂購成功");
                                //关闭当前页面
                                finish();
                            }else{
                                //再次查询订单
                                //发起查询订单请求
                                // The page closes when the query answers (onQueryPayResultObserver),
                                // so the result it returns holds the query's outcome.
                                mViewModel.queryPayResult(ICBCEPosWebActivity.this, result.getOrderNo());

                            }
                        }

                        @Override
                        public void onRequestFail(int errorCode, String errorMessage) {
                            //再次查询订单
                            Uri uri = Uri.parse(url);
                            // The order number comes from the redirect URL's orderNo query
                            // parameter because there is no response body; if the parameter is
                            // missing it is null and the query is sent with a null transactionId.
                            String orderNo = uri.getQueryParameter("orderNo");
                            //发起查询订单请求
                            mViewModel.queryPayResult(ICBCEPosWebActivity.this, orderNo);
                        }
                    });


            return true;
        }

        return false;
    }

    @Override
    public FrameLayout webViewContainer() {
        return mViewBinding.webContainer;
    }

    @Override
    public BaseWebChromeClient createWebChromeClient() {
        return null;
    }

    @Override
    public WebView createExtendWebView() {
        return null;
    }

    @Override
    public void executeJsPromptSuccess(String url, String message, Uri parseUri, JsPromptResult jsPromptResult) {

    }

    @Override
    public void doCreate() {
        Intent intent = getIntent();
        if(intent != null){
            // The action bar title comes from the "webTitle" extra.
            initActionBar(intent.getStringExtra("webTitle"));
        }
    }

    @Override
    public void doStart() {

    }

    @Override
    public void doResume() {

    }

    @Override
    public void doStop() {

    }

    @Override
    public void doPause() {

    }

    @Override
    public void doDestroy() {

    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("orderResultModel", orderResultModel);
        // RESULT_OK is set even for a failed payment; the outcome is in the model's result flag
        // and order code.
        setResult(RESULT_OK, intent);

        super.finish();
    }

    @Override
    public void onQueryPayResultObserver() {
        PayResultModel payResultModel = mViewModel.pageModel().getPayResultModel();
        // Any code other than the literal "00000000", including an error code that the view model
        // wrote on a request failure (for example 404 becomes "404"), counts as a failure with
        // order code -9997, and getData is not read.
        if(!TextUtils.equals(payResultModel.getCode(), "00000000")){
            //请求失败
            orderResultModel.setOrderCode("-9997");
            orderResultModel.setOrderResult(false);
            orderResultModel.setOrderMessage("ICBC EPos支付失敗");

            //关闭当前页面
            finish();
            return;
        }

        // Only when the code matches does the response data's success flag decide between order
        // code 0 and -9997.
        if(payResultModel.getData().getSuccessFlag()){
            //成功
            orderResultModel.setOrderCode("0");
            orderResultModel.setOrderResult(true);
            orderResultModel.setOrderMessage("訂購成功");
        }else{
            //请求失败
            orderResultModel.setOrderCode("-9997");
            orderResultModel.setOrderResult(false);
            orderResultModel.setOrderMessage("ICBC EPos支付失敗");
        }

        //关闭当前页面
        finish();
    }
}
