/*
 * Screen for binding a card: onCreate reads the phone, country, agreement title and content, and a
 * tag from the launching intent, binds the views, builds the agreement sentence with a tappable
 * title, disables the bind button and then runs initData. A popup built by setTypeSelect takes a
 * payment password twice. It keeps the typed values in fields that are reset whenever a field's
 * keyboard opens. Most event handlers and presenter callbacks are single calls into the native
 * library. The static access methods expose private fields and helpers to that code.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.common.utils.SafeEditTextUtils;
import com.icbc.pay.common.view.PayPwdEditText;
import com.icbc.pay.common.view.PwdintercepeterView;
import com.icbc.pay.function.auto.contract.BindContract;
import com.icbc.pay.function.auto.entity.bind.BindCard;
import com.icbc.pay.function.auto.entity.bind.CardListBean;
import com.icbc.pay.function.auto.presenter.BindPresenter;
import com.icbc.pay.function.auto.utils.CountDownTimerUtils;
import com.icbc.pay.function.pay.widgets.AdaptKeyboardLayout;
import com.icbc.pay.language.utils.LanguageUtils;
import com.safeview.safeEditText;

/**
 * Implements the bind view contract so results for SMS, password and SMS authentication can be
 * delivered back to this screen.
 */
public class BindAuthActivity extends BaseActivity implements BindContract.BindView {
    private Button bindCard;
    private TextView cardNumber;
    private TextView cardName;
    private TextView qu_number;
    private TextView phoneNumber;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView quhao;
    private TextView agreement;
    private CheckBox agreeProvisionChk;
    private String tag;
    private TextView getYz;
    private TextView smsmess;
    private AdaptKeyboardLayout aklayout;
    /**
     * Id of the password field whose keyboard was reported most recently; a hide event from any
     * other field is ignored in setTypeSelect.
     */
    int showId;
    /**
     * First-entry password state: pwd, one_pwd and pwdText1 are emptied or nulled each time the
     * first field's keyboard opens.
     */
    private String pwd;
    private View pwdView;
    private PopupWindow pwdpop;
    /**
     * Confirmation state; cleared whenever either field's keyboard opens, so a confirmation never
     * outlives a fresh first entry.
     */
    private String pwd2;
    private String one_pwd;
    private String[] pwdText1;
    private String[] pwdText2;
    private String agreetitle;
    private String agreecontent;
    /**
     * Starts empty and is replaced in initView by the translated agreement sentence, with the
     * title spliced in when the text contains an underscore.
     */
    private String agreeContents = "";
    private EditText phoneName;
    private String coupurl="";
    /**
     * Starts at 1 and, like flag2 below, is written from outside only through its access$ setter.
     */
    private int flag=1;

    // Message handling runs in the protected native library
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            JniLib1642059715.cV(this, msg, 2682);
        }
    };


    private int flag2 = 0;
    private int countDown;
    private CountDownTimerUtils mCountDownTimerUtils;
    private BindPresenter presenter;

    // Static accessors used by the native library
    public static PopupWindow access$000(BindAuthActivity activity) {
        return activity.pwdpop;
    }

    public static String access$100(BindAuthActivity activity) {
        return activity.coupurl;
    }

    public static String access$1000(BindAuthActivity activity) {
        return activity.pwd;
    }

    public static String[] access$1100(BindAuthActivity activity) {
        return activity.pwdText2;
    }

    public static String access$1200(BindAuthActivity activity) {
        return activity.pwd2;
    }

    /**
     * Lets the native side compare two password strings through the private equalsPwd.
     */
    public static boolean access$1400(BindAuthActivity activity, String str, String str2) {
        return activity.equalsPwd(str, str2);
    }

    public static CountDownTimerUtils access$1500(BindAuthActivity activity) {
        return activity.mCountDownTimerUtils;
    }

    /**
     * Assigns the field and returns the same value, so the write can be used as an expression;
     * access$202(a, 0) sets flag to 0 and yields 0.
     */
    public static int access$202(BindAuthActivity activity, int flag) {
        activity.flag = flag;
        return flag;
    }

    /**
     * Runs the private isEnble on the given activity.
     */
    public static void access$300(BindAuthActivity activity) {
        activity.isEnble();
    }

    public static BindPresenter access$400(BindAuthActivity activity) {
        return activity.presenter;
    }

    public static EditText access$500(BindAuthActivity activity) {
        return activity.phoneName;
    }

    public static String access$600(BindAuthActivity activity) {
        return activity.agreecontent;
    }

    /**
     * Same assign-and-return pattern as access$202, for flag2.
     */
    public static int access$702(BindAuthActivity activity, int flag2) {
        activity.flag2 = flag2;
        return flag2;
    }

    public static String[] access$800(BindAuthActivity activity) {
        return activity.pwdText1;
    }

    public static String access$900(BindAuthActivity activity) {
        return activity.one_pwd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_auth);
        // A missing extra yields null, which setText below shows as empty text.
        String phoneNum = getIntent().getStringExtra("phone");
        String countiy = getIntent().getStringExtra("country");
        agreetitle = getIntent().getStringExtra("title");
        agreecontent = getIntent().getStringExtra("content");
        tag = getIntent().getStringExtra("tag");
        // initView must run before the two setText calls, since phoneNumber and qu_number are only
        // bound there. agreetitle must already be read here because initView splices it into the
        // agreement text.
        initView();
        // The bind button starts disabled with the grey background.
        setBtnback(false);
        phoneNumber.setText(phoneNum);
        qu_number.setText(countiy);
        initData();
    }

    private void initView() {
        EventBus.get().register(this);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        quhao = findViewById(R.id.quhao);
        agreement = findViewById(R.id.agreement);
        qu_number = findViewById(R.id.qu_number);
        cardNumber = findViewById(R.id.card_number);
        phoneNumber = findViewById(R.id.phone_number);
        cardName = findViewById(R.id.card_name);
        phoneName = findViewById(R.id.phone_name);
        getYz = findViewById(R.id.getYz);
        smsmess = findViewById(R.id.smsmess);
        agreeProvisionChk = findViewById(R.id.agree_provision_chk);
        bindCard = findViewById(R.id.bind_card);
        //点击监听
        inputLisenter();
        //绑卡协议处理
        agreeContents = LanguageUtils.getTrans("77346P", "");
        // Only text containing an underscore becomes a link. Example: a translation "Read_now"
        // with title "Rules" splits into two parts and gives "Read《Rules》now". "Read_" splits into
        // one part, because trailing empty strings are dropped, and gives "Read《Rules》".
        if (!TextUtils.isEmpty(agreeContents) && agreeContents.contains("_")) {
            //该语言进行协议相关的分割处理
            String str[] = agreeContents.split("_");
            if (str.length != 0 && str.length == 2) {
                agreeContents = str[0] + "《" + agreetitle + "》" + str[1];
            } else {
                agreeContents = str[0] + "《" + agreetitle + "》";
            }
            // Both spans cover the title from 《 through 》; the +1 makes the end index include the
            // closing bracket, so in "Read《Rules》now" the range is 4 to 11.
            SpannableString sp = new SpannableString(agreeContents);
            sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_4876FF)),
                    agreeContents.indexOf("《"), agreeContents.indexOf("》") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sp.setSpan(new ClickableSpan() {
                // Underline is turned off and the default link styling is not applied, so the
                // title keeps the colour set by the foreground span.
                @Override
                public void updateDrawState(TextPaint tp) {
                    tp.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    JniLib1642059715.cV(this, widget, 2687);
                }
            }, agreeContents.indexOf("《"), agreeContents.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreement.setText(sp);
            // LinkMovementMethod routes taps on the text to the clickable span; without it the
            // title would not respond.
            agreement.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // No underscore, or an empty translation, leaves the agreement as plain text with no
            // title link.
            agreement.setText(agreeContents);
        }

        tvTitle.setText(LanguageUtils.getTrans("77336P", ""));
        bindCard.setText(LanguageUtils.getTrans("77347P", ""));
    }

    /**
     * true makes the bind button enabled and clickable with the active background; false disables
     * it and swaps in the disabled background, so state and look always change together.
     */
    private void setBtnback(boolean flag) {

        if (flag){
            bindCard.setEnabled(true);
            bindCard.setClickable(true);
            bindCard.setBackground(getResources().getDrawable(R.drawable.btn_nextshape));
        }else {
            bindCard.setEnabled(false);
            bindCard.setClickable(false);
            bindCard.setBackground(getResources().getDrawable(R.drawable.btn_next_shape_disabled));
        }
    }


    /**
     * Builds and shows a full-screen password popup with a first-entry field and a confirmation
     * field, both styled for PayPwdEditText.PWD_LENGTH digits. Keyboard ownership is tracked in
     * showId, and the shared keyboard layout aklayout is resized to each reported height.
     */
    private void setTypeSelect() {
        pwdView = View.inflate(this, R.layout.pop_password, null);
        pwdpop = new PopupWindow(pwdView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        TextView dead = pwdView.findViewById(R.id.dead);
        aklayout = pwdView.findViewById(R.id.ak_layout);
        ImageView close = pwdView.findViewById(R.id.close);
        TextView noNum = pwdView.findViewById(R.id.noNum);
        TextView tv_pop_title = pwdView.findViewById(R.id.tv_pop_title);
        TextView set = pwdView.findViewById(R.id.set);
        TextView wx = pwdView.findViewById(R.id.wx);
        TextView againset = pwdView.findViewById(R.id.againset);
        final RelativeLayout rootLayout = pwdView.findViewById(R.id.root_);
        final PwdintercepeterView intercepterView = pwdView.findViewById(R.id.root_1);

        set.setText(LanguageUtils.getTrans("77266P", ""));
        tv_pop_title.setText(LanguageUtils.getTrans("77266P", ""));
        againset.setText(LanguageUtils.getTrans("77267P", ""));
        wx.setText(LanguageUtils.getTrans("77341P", ""));
        dead.setText(LanguageUtils.getTrans("77570P", ""));
        noNum.setText(LanguageUtils.getTrans("77569P", ""));
        final PayPwdEditText passView = pwdView.findViewById(R.id.passView);
        PayPwdEditText passViewTwo = pwdView.findViewById(R.id.passViewTwo);

        passView.initStyle(R.drawable.edit_num_bg, PayPwdEditText.PWD_LENGTH, 0.33f, R.color.pop_title_text, R.color.pop_title_text, 20);
        passViewTwo.initStyle(R.drawable.edit_num_bg, PayPwdEditText.PWD_LENGTH, 0.33f, R.color.pop_title_text, R.color.pop_title_text, 20);
        // The first field takes focus and its keyboard height is used to open the keyboard area
        // straight away.
        passView.setFocus();

        rootLayout.setBackgroundResource(R.drawable.pop_button_bg_pwd);
        aklayout.setSafeKeyBoardShow(true, R.id.passViewTwo, R.id.ll_p_bg, passView.setFocusAndHeight());

        passView.setSafeEditKeyBoardListener(new SafeEditTextUtils.TextChangeListener() {
            @Override
            public void onKeyBoardShow(safeEditText aSafeEditText, boolean display, int keyboardHeight) {
                // Opening the first field's keyboard restarts the whole entry: both fields and all
                // stored password values are cleared, and the two hint views are hidden.
                if (display){

                    intercepterView.setFou(true);
                    rootLayout.setBackgroundResource(R.drawable.pop_button_bg_pwd);

                    passView.clearText();
                    pwdText1 = null;
                    one_pwd = "";
                    pwd = "";
                    passViewTwo.clearText();
                    pwdText2 = null;
                    pwd2 = "";

                    dead.setVisibility(View.INVISIBLE);
                    noNum.setVisibility(View.GONE);
                } else{
                    rootLayout.setBackgroundResource(0);
                    // A hide event from this field while the other field owns the keyboard is
                    // dropped, so the layout is not collapsed under the confirmation field.
                    if (showId != passView.getId()) {

                        return;
                    }
                }
                // Record this field as keyboard owner, then resize the keyboard area to the
                // reported height.
                showId = passView.getId();
                aklayout.setSafeKeyBoardShow(display, R.id.passViewTwo, R.id.ll_p_bg, keyboardHeight);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                JniLib1642059715.cV(this, s, start, before, count, 2675);
            }
        });

        passViewTwo.setSafeEditKeyBoardListener(new SafeEditTextUtils.TextChangeListener() {
            @Override
            public void onKeyBoardShow(safeEditText aSafeEditText, boolean display, int keyboardHeight) {
                // Opening the confirmation keyboard clears only the confirmation and keeps the
                // first entry.
                if (display){
                    intercepterView.setBackground(getResources().getDrawable(R.drawable.pop_button_bg_pwd));
                    passViewTwo.clearText();
                    pwdText2 = null;
                    pwd2 = "";
                }
                else{
                    intercepterView.setBackgroundResource(0);
                    // Same guard as for the first field: a stale hide from a field that no longer
                    // owns the keyboard changes nothing.
                    if (showId != passViewTwo.getId()) {
                        return;
                    }
                }
                showId = passViewTwo.getId();
                aklayout.setSafeKeyBoardShow(display, R.id.passViewTwo, R.id.ll_p_bg, keyboardHeight);
            }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    JniLib1642059715.cV(this, s, start, before, count, 2676);
                }
            });

            // Each field reports its completed entry through a finish listener whose body runs in
            // the native library.
            passView.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                @Override
                public void onFinish(String str) {
                    JniLib1642059715.cV(this, str, 2677);
                }
            });

            passViewTwo.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                @Override
                public void onFinish(String str) {
                    JniLib1642059715.cV(this, str, 2678);
                }
            });

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JniLib1642059715.cV(this, v, 2679);
                }
            });

            pwdpop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    JniLib1642059715.cV(this, 2680);
                }
            });
            // The popup takes input focus and ignores taps outside it. Both settings are made
            // before showAtLocation so they apply to this showing.
            pwdpop.setFocusable(true);
            pwdpop.setOutsideTouchable(false);
            popOutShadow(pwdpop);
            // Shown in the back icon's window at the top, 50 dp down, converted to pixels by
            // dip2px.
            pwdpop.showAtLocation(ivBack, Gravity.TOP, 0, PayPwdEditText.dip2px(this, 50));
        }

    // The following bodies run in the protected native library
    private boolean equalsPwd(String str, String str2) {
        return JniLib1642059715.cZ(this, str, str2, 2699);
    }

    /**
     * Private and separate from the contract's getSms(BindCard) callback further down.
     */
    private void getSms() {
        JniLib1642059715.cV(this, 2700);
    }

    private void getYz(final TextView tv) {
        JniLib1642059715.cV(this, tv, 2701);
    }

    private void initData() {
        JniLib1642059715.cV(this, 2702);
    }


    private void inputLisenter() {
        JniLib1642059715.cV(this, 2703);
    }

    /**
     * Also reachable from the native side through access$300.
     */
    private void isEnble() {
        JniLib1642059715.cV(this, 2704);
    }

    //设置弹窗的阴影
    private void popOutShadow(PopupWindow popWindws) {
        JniLib1642059715.cV(this, popWindws, 2705);
    }

    private void setInternation() {
        JniLib1642059715.cV(this, 2706);
    }


    private void showSmsMess(String str, TextView textView) {
        JniLib1642059715.cV(this, str, textView, 2707);
    }

    @Override
    public void showToast(String content) {
        JniLib1642059715.cV(this, content, 2698);
    }

    /**
     * Reported failures cause no action on this screen.
     */
    @Override
    public void onFailure(String msg) {

    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the context for callers of the view contract.
        return BindAuthActivity.this;
    }

    @Override
    public void getCardList(CardListBean list) {

    }

    /**
     * SMS, password and SMS-authentication results are each forwarded with the returned card
     * object.
     */
    @Override
    public void getSms(BindCard tbCardAcctInfoAndTokenRespDto) {
        JniLib1642059715.cV(this, tbCardAcctInfoAndTokenRespDto, 2695);
    }

    @Override
    public void postCard(BindCard tbCardAcctInfoAndTokenRespDto) {

    }

    @Override
    public void postPwd(final BindCard tbCardAcctInfoAndTokenRespDto) {
        JniLib1642059715.cV(this, tbCardAcctInfoAndTokenRespDto, 2697);
    }

    @Override
    public void authSafeDate(BindCard tbCardAcctInfoAndTokenRespDto) {

    }

    @Override
    public void authSms(BindCard tbCardAcctInfoAndTokenRespDto) {
        JniLib1642059715.cV(this, tbCardAcctInfoAndTokenRespDto, 2694);
    }

    /**
     * Public so it can be called from outside; its body runs in the native library.
     */
    public void hideInput() {
        JniLib1642059715.cV(this, 2696);
    }

}
