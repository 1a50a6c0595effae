package com.icbc.pay.function.qrcode.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.common.manager.PromptManager;
import com.icbc.pay.common.manager.ScreenShotListenManager;
import com.icbc.pay.common.manager.UserStatusManager;
import com.icbc.pay.common.ui.CommonWebActivity;
import com.icbc.pay.common.utils.OperateSharePreferences;
import com.icbc.pay.common.utils.ViewUtil;
import com.icbc.pay.function.auto.activity.AutoActivity;
import com.icbc.pay.function.auto.activity.bind.BindActivity;
import com.icbc.pay.function.auto.event.BindEvent;
import com.icbc.pay.function.enucion.entity.MessContent;
import com.icbc.pay.function.pay.bean.IcollCardBean;
import com.icbc.pay.function.pay.event.JumpSuccessEvent;
import com.icbc.pay.function.pay.event.PasswordAttEvent;
import com.icbc.pay.function.pay.event.PaySuccessEvent;
import com.icbc.pay.function.pay.ui.PasswordAttestationWindow;
import com.icbc.pay.function.pay.ui.SelectionCardWindow;
import com.icbc.pay.function.qrcode.contract.ShowPaymentCodeContract;
import com.icbc.pay.function.qrcode.event.IMInitSuccessEvent;
import com.icbc.pay.function.qrcode.event.IMQrCodeEvent;
import com.icbc.pay.function.qrcode.presenter.OpenPaymentCodePWPresenter;
import com.icbc.pay.function.qrcode.presenter.ShowPaymentCodePresenter;
import com.icbc.pay.function.qrcode.view.MenuUtils;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;

/**
 * function: 收款码
 */

public class ShowPaymentCodeActivity extends BaseActivity implements View.OnClickListener, ShowPaymentCodeContract.View {

    /**
     * Replaced by a new SelectionCardWindow on every tv_card_change click instead of being reused.
     */
    private SelectionCardWindow selectWindow;
    private ImageView ivCodeIcon;
    private Button btBindCard;
    /**
     * Anchor view for the MenuUtils popup shown on an ib_right click.
     */
    private LinearLayout ibRight;
    private TextView tvHint;
    private TextView tvTs;
    private TextView tvTsDetail;
    private ShowPaymentCodeContract.Presenter mPresenter;
    private ScreenShotListenManager mManager;
    private ImageView ivRefresh;
    private RelativeLayout llCardBg;
    private TextView tvCardCode;
    private TextView tvCardChange;
    // 0 未登录 1 登录未绑卡 2 登录并绑卡
    private int type;
    private ImageView iv_use_scope;
    /**
     * Package-private rather than private so that ShowCodeEvaluateJsRunnable can read it directly.
     */
    WebView mWebView;
    /**
     * Written from outside the class through access$302.
     */
    private boolean mWebLoadSucc;
    /**
     * Intent extra key for type; when the extra is absent, onCreate falls back to 0, the
     * not-logged-in layout.
     */
    public static final String TYPE = "showPayment_type";
    private int mCode = -200;
    private String mMsg = LanguageUtils.getTrans("77292P", "");
    private String localPROTSENO = "";
    private RelativeLayout rlPaymentShop;
    private TextView tvPayShopName;
    private MessContent bean;
    private View line1;
    private View line2;

    /**
     * Static bridge to the private static dimBackground, which needs only a Context, so helper
     * classes can call it without an instance.
     */
    public static void access$000(Context context, float from, float to) {
        dimBackground(context, from, to);
    }

    /**
     * Exposes the private presenter to helper classes in this package.
     */
    public static ShowPaymentCodeContract.Presenter access$200(ShowPaymentCodeActivity activity) {
        return activity.mPresenter;
    }

    /**
     * Sets mWebLoadSucc and returns the same value, so a caller can assign it and use the result
     * in one expression.
     */
    public static boolean access$302(ShowPaymentCodeActivity activity, boolean webLoadSucc) {
        activity.mWebLoadSucc = webLoadSucc;
        return webLoadSucc;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there depends on it.
        setContentView(R.layout.activity_show_payment_code);

        type = getIntent().getIntExtra(TYPE,0);
        // Registration comes before the UI is built, so bus events posted from here on reach the
        // @Subscribe handlers below.
        EventBus.get().register(this);
        // initView must run before setUi, because setUi writes to the text views and, for type 2,
        // calls mPresenter, which is created in initView.
        initView();
        setUi();
        setScreenShotListener();
    }

    private void setScreenShotListener() {
        JniLib1642059715.cV(this, 3565);
    }

    private void initView() {
        TextView tv_title = findViewById(R.id.tv_title);
        btBindCard = findViewById(R.id.bt_bind_card);
        tvHint = findViewById(R.id.tv_hint);
        tvTs = findViewById(R.id.tv_ts);
        tvTsDetail = findViewById(R.id.tv_ts_detail);
        TextView tv_to_pay = findViewById(R.id.tv_to_pay);
        tv_title.setText(LanguageUtils.getTrans("77936P"));
        tv_to_pay.setText(LanguageUtils.getTrans("77920P"));
        ibRight = findViewById(R.id.ib_right);
        ivCodeIcon = findViewById(R.id.iv_code_icon);
        ivRefresh = findViewById(R.id.iv_refresh);
        llCardBg = findViewById(R.id.ll_card_bg);
        tvCardCode = findViewById(R.id.tv_card_code);
        tvCardChange = findViewById(R.id.tv_card_change);
        iv_use_scope = findViewById(R.id.iv_use_scope);
        rlPaymentShop = findViewById(R.id.rl_payment_shop);
        tvPayShopName = findViewById(R.id.tv_pay_shop_name);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        findViewById(R.id.iv_back).setOnClickListener(this);
        btBindCard.setOnClickListener(this);
        rlPaymentShop.setOnClickListener(this);

        // The presenter is created here, before setUi can call getQrCode on it.
        mPresenter = new ShowPaymentCodePresenter(this);

        mWebView = findViewById(R.id.web_iframe);
        // Must follow the web_iframe lookup, since initWebSettings configures mWebView.
        initWebSettings();
    }


    /**
     * Runs again on IMInitSuccessEvent and after closeCodeSuccess. For type 2, each run shows a
     * progress dialog and makes a new getQrCode request; a type outside 0 to 2 gets only
     * showByType and the tvTs text.
     */
    private void setUi() {
        showByType();
        tvTs.setText(LanguageUtils.getTrans("77319P"));
        if (type == 0) {
            tvHint.setText(LanguageUtils.getTrans("77924P"));
            tvTsDetail.setText(LanguageUtils.getTrans("77926P"));
            btBindCard.setText(LanguageUtils.getTrans("77925P"));
        } else if (type == 1) {
            tvHint.setText(LanguageUtils.getTrans("77922P"));
            btBindCard.setText(LanguageUtils.getTrans("77923P"));
            tvTsDetail.setText(LanguageUtils.getTrans("77914P"));
        } else if (type == 2) {
            tvHint.setText(LanguageUtils.getTrans("77927P"));
            tvTsDetail.setText(LanguageUtils.getTrans("77914P") + "\n" +
                    LanguageUtils.getTrans("77921P"));
            tvCardChange.setText(LanguageUtils.getTrans("77928P"));
            PromptManager.getInstance().showProgressDialog(this);
            mPresenter.getQrCode(1, "0");

        }

        String lang = OperateSharePreferences.getInstance().getString("lang_icbc");
        // "zh-TW" picks the _tw image and "en-US" the _en image; an empty, unset or other value,
        // for example "zh-CN", falls through to merchants_limit_cn.
        if(!"".equals(lang) && lang.equals("zh-TW")){
            iv_use_scope.setBackground(getResources().getDrawable(R.mipmap.merchants_limit_tw));
        }else if(!"".equals(lang) && lang.equals("en-US")){
            iv_use_scope.setBackground(getResources().getDrawable(R.mipmap.merchants_limit_en));
        }else{
            iv_use_scope.setBackgroundResource(R.mipmap.merchants_limit_cn);
        }
    }

    /**
     * Resets the code image to an 80 by 80 dp placeholder, converted to pixels with dp2px.
     * Clearing the bitmap lets the code_null background show through.
     */
    private void setIvCodeIcon() {
        ViewGroup.LayoutParams layoutParams = ivCodeIcon.getLayoutParams();
        layoutParams.height = ViewUtil.dp2px(this, 80);
        layoutParams.width = ViewUtil.dp2px(this, 80);
        ivCodeIcon.setBackgroundDrawable(getResources().getDrawable(R.mipmap.code_null));
        ivCodeIcon.setImageBitmap(null);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.bt_bind_card) {
            if (type == 0) {
                // A realNameFlg of 0 sends the user to AutoActivity; any other value goes straight
                // to BindActivity.
                if(UserStatusManager.realNameFlg == 0){
                    startActivity(new Intent(this, AutoActivity.class));
                }else{
                    startActivity(new Intent(this, BindActivity.class));
                }
            } else if (type == 1) {
                OpenPaymentCodePWPresenter presenter = new OpenPaymentCodePWPresenter();
                PasswordAttestationWindow attestationWindow = new PasswordAttestationWindow(this, presenter);
                attestationWindow.show();
            }
        } else if (id == R.id.tv_card_change) {
            selectWindow = new SelectionCardWindow(this);
            // The card window gets an image path only when the presenter already holds a QR code
            // bean; it always gets the card code data.
            if (mPresenter.getQrCodeBean() != null) {
                selectWindow.setImagePath(mPresenter.getQrCodeBean().getImagePath());
            }
            selectWindow.setData(mPresenter.getCardCode());
            selectWindow.show();
        } else if (id == R.id.iv_refresh) {
            // The progress dialog is shown before the refresh request starts.
            PromptManager.getInstance().showProgressDialog(this);
            mPresenter.upDataQrCode();
        } else if (id == R.id.ib_right) {
            MenuUtils.getInstance().showMenu(ibRight, "");
            // A new dismiss listener is set each time the menu opens. Choosing close on the menu
            // goes through closeQrCode to the presenter, and a successful close comes back through
            // closeCodeSuccess.
            MenuUtils.getInstance().setOnDismissListener(new MenuUtils.OnDismissListener() {
                @Override
                public void onDismiss(boolean closeIcon) {
                    // Inside the anonymous class, this is the listener itself, not the activity.
                    JniLib1642059715.cV(this, closeIcon, 3546);
                }

                @Override
                public void onCloseQrCode() {
                    closeQrCode();
                }
            });
            // Dims from 1f to 0.5f right after the menu is shown.
            dimBackground(getActivity(), 1f, 0.5f);
        } else if (id == R.id.rl_payment_shop) {//商户信息
            Intent intent = new Intent(getActivity(), CommonWebActivity.class);
            // Opens the merchant page from the QR code bean in CommonWebActivity, passed under the
            // "web_url" extra.
            intent.putExtra("web_url",mPresenter.getQrCodeBean().getAcceptMerchantsH5Url());
            startActivity(intent);
        }
    }

    private static void dimBackground(final Context context, final float from, final float to) {
        JniLib1642059715.cV(context, from, to, 3564);
    }

    @Override
    public void setIframeData(String locationStatus,String url) {
        JniLib1642059715.cV(this, locationStatus, url, 3559);
    }

    @Override
    public void setShopVisibility(String shopName, String reserved) {
        JniLib1642059715.cV(this, shopName, reserved, 3562);
    }

    /**
     * Otto picks handlers by parameter type, so this overload receives IMInitSuccessEvent, while
     * the later getPaySuccessEvent with the same name receives PaySuccessEvent.
     */
    @Subscribe
    public void getPaySuccessEvent(IMInitSuccessEvent event) {
        //根据type判断显示的view
        setUi();
    }

    public void closeQrCode() {
        mPresenter.closeQrCode();
    }

    @Override
    public void closeCodeSuccess() {
        ivCodeIcon.setBackground(getResources().getDrawable(R.mipmap.code_null));
        // Switching to type 1 makes setUi show the logged-in, no-card texts, and the bind button
        // then opens the password window.
        type = 1;
        setUi();
    }

    @Override
    public void setQrCode(Bitmap qrBitmap) {
        JniLib1642059715.cV(this, qrBitmap, 3561);
    }

    @Override
    public void setCardName(String smPAYHMFCDTH) {
        JniLib1642059715.cV(this, smPAYHMFCDTH, 3558);
    }

    /**
     * 初始化webSettings
     * 所有对浏览器加载HTML页面效果做优化和处理的设置都在WebSettings中
     */
    private void initWebSettings() {
        WebSettings settings = mWebView.getSettings();
        // MIXED_CONTENT_NEVER_ALLOW stops an https page from loading http subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);//能使用localstorage关键
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes every page load come from the network, so the iframe content is
        // never served from cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不走缓存
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        // The user agent is set only after the settings above are in place and before the
        // WebViewClient is attached.
        setUA();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (!TextUtils.isEmpty(url)) {
                    if (url.contains("icbc://")) {
                        return shouldOverrideUrl(view, url);
                    } else {
                        view.loadUrl(request.getUrl().toString());
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return JniLib1642059715.cZ(this, view, url, 3550);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                JniLib1642059715.cV(this, view, url, 3548);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                JniLib1642059715.cV(this, view, handler, error, 3549);
            }
        });

    }

    private void setUA() {
        JniLib1642059715.cV(this, 3566);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setIframeVisibility(String binbuke) {
        JniLib1642059715.cV(this, binbuke, 3560);
    }

    @Override
    public void showToast(String s) {
        JniLib1642059715.cV(this, s, 3563);
    }

    private void setWebIframeData(String deviceId, String originStr){
        JniLib1642059715.cV(this, deviceId, originStr, 3567);
    }

    /**
     * 处理H5页面中的icbc://链接
     */
    private boolean shouldOverrideUrl(WebView view, String url) {
        return JniLib1642059715.cZ(this, view, url, 3568);
    }

    private void showByType() {
        JniLib1642059715.cV(this, 3569);
    }

    @Subscribe
    public void getOpenCordPassWoreEvent(PasswordAttEvent passEvent) {
        JniLib1642059715.cV(this, passEvent, 3554);
    }

    @Subscribe
    public void getIcollCardEvent(IcollCardBean bean) {
        JniLib1642059715.cV(this, bean, 3552);
    }

    @Subscribe
    public void getQrBindSuccess(BindEvent bindEvent) {
        JniLib1642059715.cV(this, bindEvent, 3556);
    }

    @Subscribe
    public void getPaySuccessEvent(PaySuccessEvent successEvent) {
        JniLib1642059715.cV(this, successEvent, 3555);
    }

    @Subscribe
    public void getJumpSuccessEvent(JumpSuccessEvent successEvent) {
        JniLib1642059715.cV(this, successEvent, 3553);
    }

    @Subscribe
    public void getIMQrCodeEvent(IMQrCodeEvent event) {
        JniLib1642059715.cV(this, event, 3551);
    }

    @Override
    public void onDestroy() {
        JniLib1642059715.cV(this, 3557);
    }

}
