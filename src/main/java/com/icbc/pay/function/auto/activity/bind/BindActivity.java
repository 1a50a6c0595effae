/*
 * Screen for entering a card number to start binding a card, built around an EditText and a next
 * button that starts disabled. onCreate registers with EventBus, reads the "tag" extra and calls
 * initView, which binds and labels the views and then calls inputLisenter. It then disables the
 * button and runs initData. Closing, data loading, input handling, the back key, BindEvent posts,
 * postCard results and teardown are passed to JniLib1642059715 with fixed integers. The static
 * access$ methods expose private fields and closeActivity outside the instance.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.common.manager.UserStatusManager;
import com.icbc.pay.function.auto.contract.BindContract;
import com.icbc.pay.function.auto.entity.bind.BindCard;
import com.icbc.pay.function.auto.entity.bind.CardListBean;
import com.icbc.pay.function.auto.event.BindEvent;
import com.icbc.pay.function.auto.presenter.BindPresenter;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;

public class BindActivity extends BaseActivity implements BindContract.BindView {
    private TextView tvTitle;
    private TextView cardNumber;
    private TextView wx;
    private EditText etcardNumber;
    private Button bindNext;
    private ImageView ivBack;

    private BindPresenter presenter;
    private TextView tvHintBind;
    private String cardNum;
    private String repwd;
    private String tag;

    // Accessors used by the native library
    public static void access$000(BindActivity activity) {
        activity.closeActivity();
    }

    public static String access$100(BindActivity activity) {
        return activity.cardNum;
    }

    public static String access$102(BindActivity activity, String cardNum) {
        activity.cardNum = cardNum;
        return cardNum;
    }

    public static EditText access$200(BindActivity activity) {
        return activity.etcardNumber;
    }

    public static BindPresenter access$300(BindActivity activity) {
        return activity.presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bindcard);
        EventBus.get().register(this);
        tag = getIntent().getStringExtra("tag");
        // initView must run before setBtnback, because setBtnback uses bindNext, which initView
        // assigns.
        initView();
        setBtnback(false);
        initData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        EventBus.get().register(this);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(LanguageUtils.getTrans("", "77336P"));
        cardNumber = findViewById(R.id.card_number);
        wx = findViewById(R.id.wx);
        wx.setText(LanguageUtils.getTrans("77319P", ""));
        etcardNumber = findViewById(R.id.etcard_number);
        bindNext = findViewById(R.id.bind_next);
        bindNext.setText(LanguageUtils.getTrans("77277P", ""));
        tvHintBind = findViewById(R.id.tv_hint_bind);
        // The hint key depends on the static UserStatusManager.isQrCode flag, read once here, so a
        // later change to the flag does not update the shown hint.
        if (UserStatusManager.isQrCode) {
            tvHintBind.setText(LanguageUtils.getTrans("77914P", ""));
        } else {
            tvHintBind.setText(LanguageUtils.getTrans("77344P", ""));
        }
        inputLisenter();
    }

    /**
     * 切换按钮背景
     */
    final void setBtnback(boolean enabled) {
        if (enabled) {
            bindNext.setEnabled(true);
            bindNext.setClickable(true);
            bindNext.setBackground(getResources().getDrawable(R.drawable.btn_nextshape));
        } else {
            bindNext.setEnabled(false);
            bindNext.setClickable(false);
            bindNext.setBackground(getResources().getDrawable(R.drawable.btn_next_shape_disabled));
        }
    }

    /**
     * 关闭界面
     */
    private void closeActivity() {
        JniLib1642059715.cV(this, 2671);
    }

    private void initData() {
        JniLib1642059715.cV(this, 2672);
    }

    /**
     * 输入监听
     */
    private void inputLisenter() {
        JniLib1642059715.cV(this, 2673);
    }

    /**
     * The boolean decides whether the key event counts as handled under the Activity contract, and
     * it comes straight from JniLib1642059715.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return JniLib1642059715.cZ(this, keyCode, event, 2669);
    }

    /**
     * 国际化
     */
    private void setInternation() {
        JniLib1642059715.cV(this, 2674);
    }

    /**
     * 绑定成功回调
     */
    @Subscribe
    public void getBindSuccess(BindEvent event) {
        JniLib1642059715.cV(this, event, 2667);
    }

    /**
     * Every BindView callback except postCard and getContext has an empty body, so results routed
     * to them have no effect on this screen.
     */
    @Override
    public void getSms(BindCard bean) {
    }

    @Override
    public void postPwd(BindCard bean) {
    }

    @Override
    public void postCard(BindCard bean) {
        JniLib1642059715.cV(this, bean, 2670);
    }

    @Override
    public void authSms(BindCard bean) {
    }

    @Override
    public void authSafeDate(BindCard bean) {
    }

    @Override
    public void getCardList(CardListBean bean) {
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void onFailure(String msg) {
    }

    /**
     * Returns the activity itself as the Context required by the BindView contract.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onDestroy() {
        JniLib1642059715.cV(this, 2668);
    }

}
