/*
 * Runs the direct-connection card binding screen. It shows the cardholder details from the
 * BindCard passed in the intent, then collects a phone number and an SMS code and sends them
 * through the presenter. The presenter answers through getSms, bindSuccess and showErrorDialog. A
 * password set elsewhere arrives on the event bus as a BindSetPassWordEvent, which posts to the
 * handler and forwards the password to the presenter. mBindCard is shared and changed by clicks,
 * text watchers and the country picker, while havePhone and haveCode together decide whether the
 * next button is usable.
 */
package com.icbc.pay.function.auto.activity.bind.direct;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.common.manager.PromptManager;
import com.icbc.pay.function.auto.contract.DirectConnectionCardContract;
import com.icbc.pay.function.auto.entity.bind.BindCard;
import com.icbc.pay.function.auto.event.BindSetPassWordEvent;
import com.icbc.pay.function.auto.presenter.DirectConnectionCardPresenter;
import com.icbc.pay.function.auto.ui.BindSetCntryCodeWindow;
import com.icbc.pay.function.auto.ui.BindSetPasswordWindow;
import com.icbc.pay.function.auto.utils.CountDownTimerUtils;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;

/**
 * 直联绑卡
 */
public class DirectConnectionCardActivity extends BaseActivity implements View.OnClickListener, DirectConnectionCardContract.View {

    /**
     * Intent extra key under which callers put the BindCard parcel; if nothing is found under it,
     * initData falls back to an empty BindCard.
     */
    public static final String DIRECT_DATA = "Direct_data";

    //标题栏
    private ImageView ivBack;
    //绑定卡信息
    private TextView tvDirectUserName, tvDirectCertificateType, tvDirectCertificateCode, tvDirectCardNum;
    //手机号输入框
    private EditText edDirectPhoneNum;

    //输入验证码
    private TextView getAuthCode, tvDirectCountryNum, tvSms;
    //验证码输入框
    private EditText edDirectAuthCode;
    //下一步
    private Button btNextJump;

    //弹窗
    private BindSetPasswordWindow window;

    /**
     * Created after initView and before initData; the presenter gets this activity as its view and
     * reports back through the contract methods below.
     */
    private DirectConnectionCardContract.Presenter mPresenter;

    //申请绑卡时传过来的数据
    private BindCard mBindCard;

    /**
     * Only one countdown exists at a time, because setYzButton cancels the old one before
     * replacing it.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    /**
     * Filled from getCaptCd of the SMS response in getSms.
     */
    private String coupurl;
    /**
     * Set to "01" when the SMS request returns 0 and "02" when it returns 1; "02" lets the next
     * button skip the code checks. While it is still null, a code is required.
     */
    private String tag;

    /**
     * True when the phone number must come from the input field, so it is copied into mBindCard
     * before the SMS or bind request.
     */
    private boolean isUpData = false;

    /**
     * Set only by a successful SMS response (code 0); setNextButtom needs both this and haveCode
     * to be true.
     */
    private boolean havePhone = false;
    private boolean haveCode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: views must exist before initData writes into them, and the presenter must
        // exist before any click can reach it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icbc_direct_card);
        EventBus.get().register(this);
        initView();
        mPresenter = new DirectConnectionCardPresenter(this);
        initData();
    }

    @Override
    public BindCard getBindCardBean() {
        return this.mBindCard;
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView titleName = findViewById(R.id.direct_user_name);//用户名
        tvDirectUserName = findViewById(R.id.tv_direct_user_name);
        TextView directCertificateType = findViewById(R.id.direct_certificate_type);//证件类型
        tvDirectCertificateType = findViewById(R.id.tv_direct_certificate_type);
        TextView directCertificateCode = findViewById(R.id.direct_certificate_code);//证件号码
        tvDirectCertificateCode = findViewById(R.id.tv_direct_certificate_code);
        TextView directCardNum = findViewById(R.id.direct_card_num);//银行卡号
        tvDirectCardNum = findViewById(R.id.tv_direct_card_num);
        TextView directPhoneNum = findViewById(R.id.direct_phone_num);//手机号
        edDirectPhoneNum =  findViewById(R.id.ed_direct_phone_num);
        TextView directAuthCode = findViewById(R.id.direct_auth_code);//验证码
        getAuthCode = findViewById(R.id.get_auth_code);
        tvDirectCountryNum = findViewById(R.id.tv_direct_country_num);
        tvSms = findViewById(R.id.tv_sms);
        edDirectAuthCode = findViewById(R.id.ed_direct_auth_code);
        btNextJump = findViewById(R.id.bt_next_jump);

        tvTitle.setText(LanguageUtils.getTrans("77336P"));
        titleName.setText(LanguageUtils.getTrans("77310P"));
        directCertificateType.setText(LanguageUtils.getTrans("77306P"));
        directCertificateCode.setText(LanguageUtils.getTrans("79369P"));
        directCardNum.setText(LanguageUtils.getTrans("79367P"));
        directPhoneNum.setText(LanguageUtils.getTrans("77313P"));
        directAuthCode.setText(LanguageUtils.getTrans("77314P"));
        getAuthCode.setText(LanguageUtils.getTrans("77293P"));
        edDirectAuthCode.setHint(LanguageUtils.getTrans("79368P"));
        btNextJump.setText(LanguageUtils.getTrans("77277P"));
        edDirectPhoneNum.setHint(LanguageUtils.getTrans("77316P"));


        ivBack.setOnClickListener(this);
        btNextJump.setOnClickListener(this);
        getAuthCode.setOnClickListener(this);
        edDirectPhoneNum.setOnClickListener(this);//输入手机号
        tvDirectCountryNum.setOnClickListener(this);
        // The next button starts disabled until a phone and a six-character code are both present.
        setBtnback(false);

        edDirectPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged sees the old text, so this reset runs only when the field was
                // empty before the edit.
                if (s.toString().length() == 0) {
                    getAuthCode.setEnabled(false);
                    getAuthCode.setClickable(false);
                    setYzButton(getAuthCode, R.color.bind_set_72_red);
                    havePhone = false;
                    setNextButtom();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Two or fewer characters always disable the code button, and this branch never
                // reads mBindCard. The initial setText("") in initData therefore runs safely
                // before the country is known.
                if (s.toString().length() <= 2) {
                    getAuthCode.setEnabled(false);
                    getAuthCode.setClickable(false);
                    setYzButton(getAuthCode, R.color.bind_set_72_red);
                } else {
                    // Mainland, Hong Kong and Macau numbers need an exact length. For example,
                    // country "86" with 11 characters enables the button, while 10 or 12
                    // characters disable it. Any other country enables it once there are more than
                    // two characters.
                    if("86".equals(mBindCard.getCntryNo()) || "852".equals(mBindCard.getCntryNo()) || "853".equals(mBindCard.getCntryNo())){
                        if(s.toString().trim().length() == getEdDirectPhoneNumSize(mBindCard.getCntryNo())){
                            getAuthCode.setEnabled(true);
                            getAuthCode.setClickable(true);
                            setYzButton(getAuthCode, R.color.sp_main_color);
                        }else{
                            getAuthCode.setEnabled(false);
                            getAuthCode.setClickable(false);
                            setYzButton(getAuthCode, R.color.bind_set_72_red);
                        }
                    }else{
                        getAuthCode.setEnabled(true);
                        getAuthCode.setClickable(true);
                        setYzButton(getAuthCode, R.color.sp_main_color);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edDirectAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.toString().length() == 0) {
                    haveCode = false;
                    setNextButtom();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly six characters counts as a code: "123456" sets haveCode, while "12345"
                // or "1234567" clears it.
                if (s.toString().length() == 6) {
                    haveCode = true;
                    setNextButtom();
                } else {
                    haveCode = false;
                    setNextButtom();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }



    private void setBtnback(boolean isallow) {
        if (isallow) {
            btNextJump.setEnabled(true);
            btNextJump.setClickable(true);
            btNextJump.setBackground(getResources().getDrawable(R.drawable.btn_nextshape));
        } else {
            btNextJump.setEnabled(false);
            btNextJump.setClickable(false);
            btNextJump.setBackground(getResources().getDrawable(R.drawable.btn_next_shape_disabled));
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.iv_back == v.getId()) {
            finish();
        } else if (R.id.get_auth_code == v.getId()) {
            // When the user is entering the number, it is checked and stored before the request.
            // If it is empty, or has the wrong length for 86/852/853, a toast is shown and nothing
            // is sent. Otherwise the number already in mBindCard is used.
            if(isUpData){
                String phoneNum = edDirectPhoneNum.getText().toString().trim();
                if(TextUtils.isEmpty(phoneNum)){
                    showToast(LanguageUtils.getTrans("77316P"));
                    return;
                }
                if("86".equals(mBindCard.getCntryNo()) || "853".equals(mBindCard.getCntryNo()) || "852".equals(mBindCard.getCntryNo())){
                    if(phoneNum.length() != getEdDirectPhoneNumSize(mBindCard.getCntryNo())){
                        showToast(LanguageUtils.getTrans("77704P"));
                        return;
                    }else {
                        mBindCard.setPhoneNo1(phoneNum);
                    }
                }else{
                    mBindCard.setPhoneNo1(phoneNum);
                }
            }
            // The progress dialog is shown before the asynchronous presenter call.
            PromptManager.getInstance().showProgressDialog(this);
            mPresenter.getCardBindGetSms(mBindCard);
        } else if(R.id.ed_direct_phone_num == v.getId()){
            // Tapping the phone field wipes both the field and the stored number and switches to
            // manual entry.
            edDirectPhoneNum.setText("");
            mBindCard.setPhoneNo1("");
            isUpData = true;
        } else if(R.id.tv_direct_country_num == v.getId()){
            showPopSelectCanty();
        } else if(R.id.bt_next_jump == v.getId()) {
            String phoneCode = edDirectAuthCode.getText().toString().trim();
            // Code checks apply unless tag is "02". For example, with tag "01" and code "12345",
            // both checks stop at the length test and show the same toast.
            if(!"02".equals(tag) && TextUtils.isEmpty(phoneCode)) {
                showToast(LanguageUtils.getTrans("77533P"));
                return;
            } else if(!"02".equals(tag) && phoneCode.length() < 6) {
                showToast(LanguageUtils.getTrans("77533P"));
                return;
            }
            if(isUpData){
                // The typed number is copied only if no number was stored yet, so one saved by an
                // earlier SMS request is kept even if the field was edited afterwards.
                if(TextUtils.isEmpty(mBindCard.getPhoneNo1())){
                    String phoneNum = edDirectPhoneNum.getText().toString().trim();
                    if(TextUtils.isEmpty(phoneNum)){
                        showToast(LanguageUtils.getTrans("77316P"));
                        return;
                    }else {
                        mBindCard.setPhoneNo1(phoneNum);
                    }
                }
            }
            PromptManager.getInstance().showProgressDialog(this);
            mPresenter.cardBindDrctLink(mBindCard, phoneCode);
        }
    }

    /**
     * 验证手机号长度
     */
    private int getEdDirectPhoneNumSize(String cntryNo){
        // Countries other than 86, 852 and 853 yield 0; callers only ask for those three codes.
        int phoneSize = 0;
        switch (cntryNo){
            case "86":
                phoneSize = 11;
                break;
            case "852":
            case "853":
                phoneSize = 8;
                break;
        }
        return phoneSize;
    }

    private void initData() {
        mBindCard = this.getIntent().getParcelableExtra(DIRECT_DATA);
        if (mBindCard == null)
            mBindCard = new BindCard();
        // Phone fields are cleared and the country is forced to "86", whatever the incoming data
        // held.
        mBindCard.setPhoneNo1("");
        mBindCard.setPhoneIndex1("86");
        mBindCard.setCntryNo("86");
        setTvSms(mBindCard);
        setHandlerMsg(mBindCard);

        // Both branches clear the input field; they differ only in whether the number is taken
        // from the field later.
        if(mBindCard.getPhoneNo1().toString().equals("")){
            isUpData = true;
            edDirectPhoneNum.setText("");
        }else{
            isUpData = false;
            edDirectPhoneNum.setText("");
        }
        tvDirectCountryNum.setText("0086\u2009");
        setEdDirectPhoneNumSize("86");
    }

    private void setEdDirectPhoneNumSize(String countryNum){
        // A null code is ignored, and unknown codes keep the previous hint.
        if(countryNum == null)return;
        switch (countryNum){
            case "86":
                edDirectPhoneNum.setHint(LanguageUtils.getTrans("MB023"));
                break;
            case "852":
                edDirectPhoneNum.setHint(LanguageUtils.getTrans("MB024"));
                break;
            case "853":
                edDirectPhoneNum.setHint(LanguageUtils.getTrans("MB025"));
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (window != null) {
                if (msg.what == 1) {
                    window.pop.setCancelable(true);//设置点击事件
                    finish();
                } else if (msg.what == 2) {
                    finish();
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     *  设置发送验证码验证码按钮,并设置验证码时间
     */
    private void setYzButton(TextView tvYz, int bgid){
        // Each call replaces the countdown, even when it only disables the button, so keystrokes
        // in the phone field restart it.
        if(mCountDownTimerUtils != null){
            mCountDownTimerUtils.cancel();
        }
        // The new timer drives getAuthCode with the given colour: 60000 ms in total, ticking every
        // 1000 ms.
        mCountDownTimerUtils = new CountDownTimerUtils(getAuthCode, 60000, 1000,bgid);
        mCountDownTimerUtils.start_new();
    }

    /**
     * 显示绑定卡信息
     */
    private void setHandlerMsg(BindCard msg) {
        // A null BindCard leaves the labels as they are.
        if (msg != null) {
            tvDirectUserName.setText(msg.getRealName());
            tvDirectCertificateType.setText(msg.getIdTypeDesc());
            tvDirectCertificateCode.setText(msg.getIdNoMask());
            tvDirectCardNum.setText(msg.getAcctNoMask());
        }
    }

    /**
     * 设置确认按钮
     */
    private void setNextButtom() {
        // The next button is enabled only when an SMS was sent successfully and a six-character
        // code is typed.
        if (havePhone && haveCode) {
            setBtnback(true);
        } else {
            setBtnback(false);
        }
    }

    /**
     * 设置提示短信内容
     */
    private void setTvSms(BindCard bindCard) {
        if (bindCard != null) {
            StringBuffer sb = new StringBuffer();
            // The hint joins two translated phrases around the operation type, with a space before
            // the second phrase.
            sb.append(LanguageUtils.getTrans("MB006")).append(bindCard.getOprType()).append(" ").append(LanguageUtils.getTrans("MB007"));
            // Null values, or the literal text "null", in the phone index and masked phone are
            // replaced on the bean with "", but they are not added to the hint.
            if (bindCard.getPhonIndx() == null || "null".equals(bindCard.getPhonIndx())) {
                bindCard.setPhonIndx("");
            }
            if (bindCard.getPhoneNoMask() == null || "null".equals(bindCard.getPhoneNoMask())) {
                bindCard.setPhoneNoMask("");
            }
            tvSms.setText(sb);
        }
    }

    @Override
    public void showErrorDialog(String msg) {
        JniLib1642059715.cV(this, msg, 2829);
    }

    @Override
    public void showToast(String msg) {
        PromptManager.getInstance().showToast(this, msg);
    }

    @Override
    public void bindSuccess(BindCard bindCard) {
        JniLib1642059715.cV(this, bindCard, 2824);
    }

    /**
     * 密码设置回调
     */
    @Subscribe
    public void getBindSetPassWordRe(BindSetPassWordEvent event) {
        // A null password means the password entry was dismissed, so message 2 closes the screen.
        String pw = event.getPassWord();
        if (pw != null) {
            // Message 1 is handled later on the main looper, so the presenter call below starts
            // before the screen finishes.
            handler.sendEmptyMessage(1);
            StringBuilder sb = new StringBuilder();
            sb.append(pw);
            // "00" is appended before sending; for example "123456" becomes "12345600".
            sb.append("00");
            pw = sb.toString();
            mPresenter.cardBindDrctLinkSetPW(mBindCard, pw);
        } else {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * 同步请求获取短信验证码返回
     */
    @Override
    public void getSms(int s, BindCard sessionId) {
        // 0 means the SMS was sent: the flow is marked "01", half of the next-button condition is
        // met, and focus moves to the code field with an optional hint toast.
        if(s == 0){//有短信
            tag = "01";
            havePhone = true;
            setNextButtom();
            coupurl = sessionId.getCaptCd();
            setYzButton(getAuthCode, R.color.bind_set_72_red);
            edDirectAuthCode.requestFocus();
            if(!TextUtils.isEmpty(sessionId.getHintword())){
                showToast(sessionId.getHintword());
            }
        }else if(s == 1){//无短信
            // 1 means no SMS is needed: the flow is marked "02" and the code field is hidden.
            tag = "02";
            coupurl = sessionId.getCaptCd();
            setYzButton(getAuthCode, R.color.bind_set_72_red);
            edDirectAuthCode.requestFocus();
            hideInput();
        }else if(s == 2){//关闭当前界面
            if(!TextUtils.isEmpty(sessionId.getHintword())){
                showToast(sessionId.getHintword());
            }
            // 2 shows the optional hint, then closes the screen after one second so the toast can
            // appear; onDestroy drops the message if the screen is already gone.
            handler.sendEmptyMessageDelayed(2, 1000);
        }
    }

    public void hideInput(){//隐藏验证码输入框
        edDirectAuthCode.setVisibility(View.GONE);
        edDirectAuthCode.setEnabled(false);

        // On the no-SMS path havePhone stays false, so the next button is enabled here directly,
        // bypassing setNextButtom.
        if(havePhone == false){
            btNextJump.setEnabled(true);
            btNextJump.setClickable(true);
            btNextJump.setBackground(getResources().getDrawable(R.drawable.btn_nextshape));
        }
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Clears pending messages, including the delayed message 2, so no finish runs after
            // destruction. Unregistering stops later password events from reaching this instance.
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * 弹出选择国家区号界面
     */
    private void showPopSelectCanty(){
        BindSetCntryCodeWindow.getCountryCodeList(this,LanguageUtils.getCurrentLanguage(),new BindSetCntryCodeWindow.OnPopDismissListener() {
            @Override
            public void selectCode(String selectCode) {
                // The new code updates the label, the bean's country and phone index, and the
                // hint. The typed number is not re-checked until the next edit fires the text
                // watcher.
                tvDirectCountryNum.setText("0"+selectCode.trim()+"\u2009");
                mBindCard.setCntryNo(selectCode.trim());
                mBindCard.setPhoneIndex1(selectCode.trim());
                setEdDirectPhoneNumSize(selectCode.trim());
            }
        });
    }

}
