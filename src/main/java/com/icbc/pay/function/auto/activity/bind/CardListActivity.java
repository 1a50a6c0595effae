/*
 * Shows a card list screen. onCreate sets the layout, reads the optional "coupurl" extra, finds
 * the back button, title and RecyclerView, and then hands the rest of setup to initData. The class
 * is the view side of BindContract and also the adapter's PostCard callback. The presenter and
 * adapter callbacks that have bodies, such as getCardList, card and bindCredit, forward their
 * arguments and a fixed integer to JniLib1642059715.cV. onFailure, getSms, authSms, authSafeDate,
 * showToast, postCard and postPwd are empty, so calls to them do nothing here.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.function.auto.adpter.CardlistAdapter;
import com.icbc.pay.function.auto.contract.BindContract;
import com.icbc.pay.function.auto.entity.bind.BindCard;
import com.icbc.pay.function.auto.entity.bind.CardListBean;
import com.icbc.pay.function.auto.event.BindEvent;
import com.icbc.pay.function.auto.event.UnbindEvent;
import com.icbc.pay.function.auto.presenter.BindPresenter;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;

/**
 * 自动绑卡：cardlist
 */

public class CardListActivity extends BaseActivity implements BindContract.BindView, CardlistAdapter.PostCard {

    private ImageView ivBack;
    private TextView tvTitle;
    private RecyclerView cradRecy;
    private CardlistAdapter adpter;
    private BindPresenter presenter;
    private boolean bindResult;
    private String coupurl;

    // Accessor called from the natively implemented listener code
    public static void access$000(CardListActivity activity) {
        activity.setListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icbc_card_list);
        // getStringExtra returns null when the starting intent has no "coupurl" extra, so coupurl
        // may be null.
        coupurl = getIntent().getStringExtra("coupurl");
        // initView runs first, so the view fields are already found by the time initData is
        // reached.
        initView();
        initData();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        cradRecy = findViewById(R.id.crad_recy);
        // The title is the LanguageUtils.getTrans text for key "77326P", with an empty string as
        // the second argument.
        tvTitle.setText(LanguageUtils.getTrans("77326P", ""));
    }
    
    // Bodies below are implemented in native code
    private void initData() {
        JniLib1642059715.cV(this, 2751);
    }

    private void setListener() {
        JniLib1642059715.cV(this, 2752);
    }

    /**
     * Otto routes each posted BindEvent here by parameter type, but only while this instance is
     * registered on the bus.
     */
    @Subscribe
    public void BindSuccess( BindEvent viewName){
        JniLib1642059715.cV(this, viewName, 2742);
    }

    @Subscribe
    public void getBindSuccess(UnbindEvent unbindEvent) {
        JniLib1642059715.cV(this, unbindEvent, 2746);
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onFailure(String showReason) {

    }

    @Override
    public void bindCredit() {
        JniLib1642059715.cV(this, 2743);
    }

    @Override
    public void getCardList(CardListBean beanData) {
        JniLib1642059715.cV(this, beanData, 2747);
    }

    @Override
    public void card(CardListBean.ReBean bean) {
        JniLib1642059715.cV(this, bean, 2744);
    }

    @Override
    public void getSms(BindCard bindCard) {

    }

    @Override
    public void authSms(BindCard bindCard) {

    }

    @Override
    public void authSafeDate(BindCard bindCard) {

    }


    @Override
    public void eCreate() {
        JniLib1642059715.cV(this, 2745);
    }

    @Override
    public void jump() {
        JniLib1642059715.cV(this, 2748);
    }

    @Override
    public void onDestroy() {
        JniLib1642059715.cV(this, 2749);
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void postCard(BindCard bindCard) {

    }

    @Override
    public void postPwd(BindCard bindCard) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key result is whatever the boolean-returning cZ call gives back for this key code
        // and event.
        return JniLib1642059715.cZ(this, keyCode, event, 2750);
    }

}
