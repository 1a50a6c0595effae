/*
 * Shows the order being paid, including amount, currency, shop, goods and the current card, and
 * lets the user pick a card and confirm payment. onCreate resets the static selectIndex, takes the
 * first response from PayHelper.mFirstResponse, builds the views and fills them through setData,
 * which ends with selectCard marking the default card. A confirm click calls the presenter's
 * attestationQuota, whose outcome arrives through attestationQuotaSuccess, showQuotaDialog or
 * showError. A payment-method click opens SelectionCardWindow on the card list. viewCreated
 * registers the activity on the event bus, and the activity receives bind, card and
 * payment-success events through its @Subscribe methods.
 */
package com.icbc.pay.function.pay.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.common.utils.ViewUtil;
import com.icbc.pay.function.auto.event.BindEvent;
import com.icbc.pay.function.pay.PayHelper;
import com.icbc.pay.function.pay.bean.FirstResponseBean;
import com.icbc.pay.function.pay.bean.IcollCardBean;
import com.icbc.pay.function.pay.bean.SendPasswordBean;
import com.icbc.pay.function.pay.contract.ConfirmPaymentContract;
import com.icbc.pay.function.pay.event.PaySuccessEvent;
import com.icbc.pay.function.pay.presenter.ConfirmPaymentPresenter;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * 交易信息页面
 */
public class ConfirmPaymentActivity extends BaseActivity implements View.OnClickListener, ConfirmPaymentContract.View {
    private TextView mCurrency;
    private TextView mNum;
    private TextView tenantName;
    private TextView commodityName;
    private TextView paymentMethod;
    private Button confirmPayment;
    /**
     * Static, so every instance shares it; -1 means no card is selected, and onCreate resets it
     * before selectCard runs.
     */
    public static int selectIndex = -1;
    private SelectionCardWindow selectWindow;
    private ConfirmPaymentContract.Presenter mPresenter;
    /**
     * Taken directly from PayHelper.mFirstResponse and possibly null, which setData, selectCard
     * and both click branches check before using it.
     */
    public FirstResponseBean mBean;
    private PasswordAttestationWindow passwordWindow;
    private TextView tvPopTitle;
    private TextView orderAmount;
    private TextView shopAdressName;
    private TextView shopName;
    private TextView payType;
    private Button btConfirmPayment;
    /**
     * mCode starts at -200 and mMsg at the text for key 77292P, which the instance initializer
     * below sets before onCreate runs.
     */
    private int mCode = -200;
    private String mMsg;
    {
        mMsg=LanguageUtils.getTrans("77292P","");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_confirm_payment);
        mBean = PayHelper.mFirstResponse;

        selectIndex = -1;
        viewCreated();
        setData(mBean);
    }

    public void viewCreated() {
        TextView tvPopTitle = findViewById(R.id.tv_pop_title);
        tvPopTitle.setText(LanguageUtils.getTrans("77281P",""));
        mCurrency = findViewById(R.id.tv_currency);
        mNum = findViewById(R.id.tv_num);
        tenantName = findViewById(R.id.tv_tenant_name);
        commodityName = findViewById(R.id.tv_commodity_name);
        paymentMethod = findViewById(R.id.tv_payment_method);
        confirmPayment = findViewById(R.id.bt_confirm_payment);
        // The title view is looked up a second time into this field; both lookups return the same
        // view the local variable above already titled.
        this.tvPopTitle = findViewById(R.id.tv_pop_title);
        orderAmount = findViewById(R.id.order_amount);
        shopAdressName = findViewById(R.id.shop_adress_name);
        shopName = findViewById(R.id.shop_name);
        payType = findViewById(R.id.pay_type);
        btConfirmPayment = findViewById(R.id.bt_confirm_payment);

        orderAmount.setText(LanguageUtils.getTrans("77280P",""));
        shopAdressName.setText(LanguageUtils.getTrans("77288P",""));
        shopName.setText(LanguageUtils.getTrans("77289P",""));
        payType.setText(LanguageUtils.getTrans("77279P",""));
        btConfirmPayment.setText(LanguageUtils.getTrans("77278P",""));
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.rl_payment_method).setOnClickListener(this);
        confirmPayment.setOnClickListener(this);
        // Registering here, before the presenter is created, lets the @Subscribe methods receive
        // bind, card and payment-success events while the page is open.
        EventBus.get().register(this);
        mPresenter = new ConfirmPaymentPresenter(this);
        // The coupon flag is one-shot: it is cleared right after the toast, so the message does
        // not appear again on a later opening.
        if (PayHelper.isGetCoupon) {
            showToast(LanguageUtils.getTrans("78405P"));
            PayHelper.isGetCoupon = false;
        }
    }

    @Subscribe
    public void getBindCardEvent(BindEvent bindEvent){
        JniLib1642059715.cV(this, bindEvent, 3350);
    }

    @Override
    public Context getContext() { return this;}

    @Subscribe
    public void getIcollCardEvent(IcollCardBean card) {
        JniLib1642059715.cV(this, card, 3351);
    }

    public void setData(FirstResponseBean bean) {
        if (bean == null) return;
        mCurrency.setText(bean.getCurTypeShow());
        mNum.setText(bean.getAmountShow());
        tenantName.setText(bean.getShopLocalName());
        commodityName.setText(bean.getGoodsName());
        paymentMethod.setText(bean.getLSTCARDNO());
        // The card text is greyed whenever getShopSupport is not exactly "1", including when it is
        // null.
        if("1".equals(bean.getShopSupport())){
            paymentMethod.setTextColor(getResources().getColor(R.color.pop_title_text));
        }else{
            paymentMethod.setTextColor(getResources().getColor(R.color.text_cbcbcb));
        }
        // When selectCard finds a supported matching card, it returns without touching the button,
        // so this HASRECORD-based state stands; when none matches and selectIndex is still -1, the
        // button is disabled.
        changeEn("1".equals(bean.getHASRECORD()));


        selectCard();
    }

    @Override
    public void onClick(View v) {
        if (ViewUtil.isFastDoubleClick(v))
            return;

        int id = v.getId();
        if (id == R.id.bt_confirm_payment) {
            //确认支付
            if (mBean == null) return;
            mPresenter.attestationQuota();
        } else if (id == R.id.rl_payment_method) {
            //支付方式
            if (mBean == null) return;
            // A new popup is built on every click and fed the image server path and the card list
            // from mBean.
            selectWindow = new SelectionCardWindow(this);
            selectWindow.setImagePath(mBean.getDTImageServerPath());
            selectWindow.setData(mBean.getRe());
            selectWindow.show();
        } else if (id == R.id.ib_back) {
            // Back goes through showDismissDialog instead of finishing the activity directly.
            showDismissDialog();
        }
    }

    private void selectCard() {
        if (mBean == null) return;
        //设置选中的支付方式
        ArrayList<IcollCardBean> list = mBean.getRe();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                IcollCardBean card = list.get(i);
                // The first match wins: the first card whose PROTSENO equals the order's and whose
                // shop support is "1" is marked selected and its index stored; with cards [A
                // unsupported, B matching], index 1 is kept.
                if (card.getPROTSENO().equals(mBean.getPROTSENO()) && "1".equals(card.getShopSupport())) {
                    card.setSelect(true);
                    selectIndex = i;
                    return;
                }
            }
        }
        //控制按钮是否可以点击
        if(selectIndex<0){
            changeEn(false);
        }else {
            changeEn(true);
        }
    }

    /**
     * true makes the confirm button clickable with the active background; false disables it and
     * applies the inactive background.
     */
    private void changeEn(boolean flag) {
        if(flag){
            // 按钮可用
            confirmPayment.setBackgroundResource(R.drawable.pop_button_bg);
            confirmPayment.setFocusable(true);
            confirmPayment.setEnabled(true);
        }else{
            confirmPayment.setBackgroundResource(R.drawable.pop_button_bg_f);
            confirmPayment.setFocusable(false);
            confirmPayment.setEnabled(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return JniLib1642059715.cZ(this, keyCode, event, 3354);
    }

    private void showDismissDialog() {
        JniLib1642059715.cV(this, 3360);
    }

    @Override
    public void attestationQuotaSuccess(SendPasswordBean signatureBase64) {
        JniLib1642059715.cV(this, signatureBase64, 3349);
    }

    @Override
    public void showQuotaDialog(String errorCode, String msg) {
        JniLib1642059715.cV(this, errorCode, msg, 3358);
    }

    @Override
    public void showError(String code, String msg) {
        JniLib1642059715.cV(this, code, msg, 3357);
    }

    @Override
    public void showToast(String msg) {
        JniLib1642059715.cV(this, msg, 3359);
    }

    @Subscribe
    public void getPaySuccessEvent(PaySuccessEvent event) {
        JniLib1642059715.cV(this, event, 3352);
    }

    @Override
    public void onStop() {
        JniLib1642059715.cV(this, 3355);
    }

    @Override
    public void onDestroy() {
        JniLib1642059715.cV(this, 3353);
    }

    @Override
    public void setUpDataCards(FirstResponseBean bean) {
        JniLib1642059715.cV(this, bean, 3356);
    }
}
