/*
 * Screen that shows a country code and phone number read from its starting Intent and works with
 * PhonePresenter through the PhoneContract.PhView callbacks getSms and authSms. onCreate sets the
 * layout, registers with EventBus and reads the extras country, phone and tag. It then builds the
 * views and their translated texts, starts with the next button disabled, and calls initData. The
 * Handler, onDestroy, the SMS helpers and the presenter callbacks pass this activity, plus any
 * argument, to JniLib1642059715.cV with a fixed int.
 */
package com.icbc.pay.function.auto.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.function.auto.contract.PhoneContract;
import com.icbc.pay.function.auto.entity.Authassets;
import com.icbc.pay.function.auto.presenter.PhonePresenter;
import com.icbc.pay.function.auto.utils.CountDownTimerUtils;
import com.icbc.pay.language.utils.LanguageUtils;

public class AutoPhoneActivity extends BaseActivity implements PhoneContract.PhView {
    private CountDownTimerUtils mCountDownTimerUtils;//验证码倒数
    private TextView tvTitle, cardType, cardNumber, cardName, getsms, smsmess, ctynum, wx, hint_content;
    private EditText etName;
    private TextView etNumber;
    private Button next;
    private ImageView ivBack;
    private PhonePresenter prenster;
    /**
     * Copied from the Intent extras in onCreate; each one is null when its extra is absent.
     */
    private String country, phone, tag;
    private int countDown;

    /**
     * Built with no Looper argument, so it binds to the thread that constructs the activity,
     * normally the main thread. Every message it receives goes to JniLib1642059715.cV.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            JniLib1642059715.cV(this, msg, 2597);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_phone);
        EventBus.get().register(this);//注册EventBus
        country = getIntent().getStringExtra("country");
        phone = getIntent().getStringExtra("phone");
        tag = getIntent().getStringExtra("tag");
        // initView must run before the setText calls below and before setBtnback, because those
        // use the views it looks up; calling them earlier would throw NullPointerException.
        initView();
        // The next button starts disabled and shows its disabled background until it is switched
        // on again.
        setBtnback(false);
        ctynum.setText(country);//设置国家码
        etNumber.setText(phone);//手机号
        // Runs last, after the Intent values and the views are in place.
        initData();
    }

    /**
     * Looks up every view in activity_no_phone and fills the labels from LanguageUtils.getTrans,
     * passing an empty default for each key.
     */
    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        wx = (TextView) findViewById(R.id.wx);
        tvTitle = findViewById(R.id.tv_title);
        cardType = (TextView) findViewById(R.id.card_type);
        cardNumber = (TextView) findViewById(R.id.card_number);
        etNumber = findViewById(R.id.et_number);
        ctynum = (TextView) findViewById(R.id.ctynum);
        smsmess = (TextView) findViewById(R.id.smsmess);
        cardName = (TextView) findViewById(R.id.card_name);
        etName = findViewById(R.id.et_name);
        next = findViewById(R.id.next);
        getsms = (TextView) findViewById(R.id.getsms);
        hint_content = (TextView) findViewById(R.id.hint_content);

        tvTitle.setText(LanguageUtils.getTrans("77305P", ""));
        cardType.setText(LanguageUtils.getTrans("77312P", ""));
        cardNumber.setText(LanguageUtils.getTrans("77313P", ""));
        cardName.setText(LanguageUtils.getTrans("77314P", ""));
        // If the translated hint contains an underscore, the parts before and after the first
        // underscore are joined by the digit 6. For example, "card_no" becomes "card6no", and for
        // "a_b_c" only "a6b" is kept.
        String liushui = LanguageUtils.getTrans("77315P", "");
        if (liushui.contains("_") && !TextUtils.isEmpty(liushui)) {
            String[] split = liushui.split("_");
            etName.setHint(split[0]+"6"+split[1]);
        } else {
            etName.setHint(liushui);
        }

        hint_content.setText(LanguageUtils.getTrans("77320P", ""));
        wx.setText(LanguageUtils.getTrans("77319P", ""));
    }

    /**
     * Enabled and clickable are always set together with the matching background, btn_nextshape or
     * btn_next_shape_disabled, so the button's look matches whether it accepts taps.
     */
    private void setBtnback(boolean enabled) {
        if (enabled) {
            next.setEnabled(true);
            next.setClickable(true);
            next.setBackground(getResources().getDrawable(R.drawable.btn_nextshape));
        } else {
            next.setEnabled(false);
            next.setClickable(false);
            next.setBackground(getResources().getDrawable(R.drawable.btn_next_shape_disabled));
        }
    }


    /**
     * Each private helper from here on passes this activity, and its argument if it has one, to
     * JniLib1642059715.cV with its own fixed int.
     */
    private void getSmsMess() {
        JniLib1642059715.cV(this, 2610);
    }

    private void getYz(TextView mess) {
        JniLib1642059715.cV(this, mess, 2611);
    }

    private void initData() {
        JniLib1642059715.cV(this, 2612);
    }

    private void setFocus() {
        JniLib1642059715.cV(this, 2613);
    }

    @Override
    public void onDestroy() {
        JniLib1642059715.cV(this, 2609);
    }

    private void setInternation() {
        JniLib1642059715.cV(this, 2614);
    }

    /**
     * Presenter callbacks that carry an Authassets result; getSms and authSms each forward it to
     * cV with a different int.
     */
    @Override
    public void getSms(Authassets authassets) {
        JniLib1642059715.cV(this, authassets, 2608);
    }

    @Override
    public void authSms(Authassets authassets) {
        JniLib1642059715.cV(this, authassets, 2607);
    }


    /**
     * Both bodies are empty, so messages and failures the presenter passes to these two methods
     * produce no visible effect here.
     */
    @Override
    public void showToast(String msg) {
    }

    @Override
    public void onFailure(String msg) {
    }

    private void showSmsMess(String text, TextView mess, boolean isExeSetBtn) {
        JniLib1642059715.cV(this, text, mess, isExeSetBtn, 2615);
    }

    /**
     * Returns the activity itself as the Context the presenter asks for.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
