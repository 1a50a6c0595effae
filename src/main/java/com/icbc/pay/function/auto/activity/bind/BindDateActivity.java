/*
 * Card-binding screen that shows a safe-keyboard number field, a date field, an agreement line, a
 * checkbox and a confirm button, and receives the presenter callbacks of BindContract.BindView.
 * onCreate reads the "title", "content" and "tag" extras before initView, because initView builds
 * the agreement text from the title; initData runs last. Many handlers and helpers do no work in
 * Java: they pass their arguments and a fixed integer to JniLib1642059715.cV, or cZ for a boolean
 * result. The hint popup is built once and reused. setTypeSelect builds a new two-entry password
 * popup on each call, and the shared showId field records which entry last opened the keyboard.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.icbc.pay.function.auto.utils.scroolview.ScreenUtil;
import com.icbc.pay.function.pay.widgets.AdaptKeyboardLayout;
import com.icbc.pay.language.utils.LanguageUtils;
import com.safeview.safeEditText;
import com.utils.serviceUtils;

public class BindDateActivity extends BaseActivity implements BindContract.BindView {
    private TextView tv_carddate;
    private TextView wx;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView hint_content;
    private TextView card_number;
    private TextView agreement;
    private ImageView hint;
    private EditText et_date;
    private safeEditText editText;
    private CheckBox agreeProvisionChk;
    private Button bindCarddate;
    private PopupWindow datepop;
    private View pwdView;
    private View hintView;
    private PopupWindow pwdpop;

    private PopupWindow hintpop;

    private BindPresenter presenter;
    private String pwd;
    private String pwd2;
    private String pwdText1[];
    private String pwdText2[];

    private String one_pwd;
    private String two_pwd;

    private AdaptKeyboardLayout aklayout;
    private String update;
    private String agreetitle;
    private String agreecontent;
    private String tag;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. The lint
     * warning is suppressed because the anonymous subclass holds a reference to the activity. Each
     * message is passed with the constant 2720 to JniLib1642059715.cV.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            JniLib1642059715.cV(this, msg, 2720);
        }
    };

    private int flag = 0;
    private int flag2 = 0;
    private int flag3 = 1;
    private String agreeContents = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_carddate);
        // These extras are read before initView runs, because the agreement sentence built there
        // includes agreetitle.
        agreetitle = getIntent().getStringExtra("title");
        agreecontent = getIntent().getStringExtra("content");
        tag = getIntent().getStringExtra("tag");
        initView();
        initData();
    }

    private void initView() {
        EventBus.get().register(this);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(LanguageUtils.getTrans("77336P",""));
        wx = findViewById(R.id.wx);
        hint_content = findViewById(R.id.hint_content);
        card_number = findViewById(R.id.card_number);
        agreement = findViewById(R.id.agreement);
        tv_carddate = findViewById(R.id.tv_carddate);
        hint = (ImageView)findViewById(R.id.hint);
        et_date = findViewById(R.id.et_date);
        et_date.setHint(LanguageUtils.getTrans("77274P",""));
        editText = findViewById(R.id.et_number);
        agreeProvisionChk = findViewById(R.id.agree_provision_chk);
        bindCarddate = findViewById(R.id.bind_carddate);
        bindCarddate.setText(LanguageUtils.getTrans("77347P",""));

        String agre = LanguageUtils.getTrans("77346P","");
        if(agre.contains("_")&&!TextUtils.isEmpty(agre)){
            String[] str = agre.split("_");
            // Exactly two parts use both halves. Any other count keeps only the first part: "A_"
            // splits to ["A"] because String.split drops trailing empty strings, which gives
            // "A《T》", and "a_b_c" also gives "a《T》".
            if(str.length!=0&&str.length==2){
                agreeContents = str[0]+"《"+agreetitle+"》"+str[1] ;
            }else{
                agreeContents = str[0]+"《"+agreetitle+"》";
            }
            //设置spanable文本，超链接
            SpannableString second=new SpannableString (agreeContents);
            // The colour runs from the first 《 through the first 》, so both brackets and the title
            // are coloured.
            second.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_4876FF)),second.toString().indexOf("《"),second.toString().indexOf("》")+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            //动态监听事件
            ClickableSpan cs = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    JniLib1642059715.cV(this, view, 2721);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            second.setSpan(cs,agreeContents.indexOf("《"),agreeContents.indexOf("》")+1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreement.setText(second);
            // A TextView passes taps to a ClickableSpan only when it uses LinkMovementMethod.
            agreement.setMovementMethod(LinkMovementMethod.getInstance());
        }else{
            // A template without "_" is shown as plain text, with no title and no link.
            agreeContents = agre;
            agreement.setText(agreeContents);
        }

        // The keyboard-show and text-change events of the number field are passed with the
        // constants 2722 and 2723.
        SafeEditTextUtils.initSafeEditText(3, R.color.white,editText, getApplicationContext(), new SafeEditTextUtils.TextChangeListener() {
            @Override
            public void onKeyBoardShow(safeEditText text, boolean flag, int keyBoardHeight) {
                JniLib1642059715.cV(this, text, flag, keyBoardHeight, 2722);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                JniLib1642059715.cV(this, s, start, before, count, 2723);
            }
        });
        isClick();
    }

    /**
     * The enabled, clickable and focusable states are always switched together, and the background
     * is swapped, so a disabled button looks different and ignores taps.
     */
    private void setBtnback(boolean flag){
        if(flag){
            bindCarddate.setEnabled(true);
            bindCarddate.setClickable(true);
            bindCarddate.setFocusable(true);
            bindCarddate.setBackground(getResources().getDrawable(R.drawable.btn_nextshape));
        }else{
            bindCarddate.setEnabled(false);
            bindCarddate.setClickable(false);
            bindCarddate.setFocusable(false);
            bindCarddate.setBackground(getResources().getDrawable(R.drawable.btn_next_shape_disabled));
        }
    }

    /**
     * 显示提示弹窗
     */
    private void showHint() {
        // The safe keyboard of the number field is closed before the hint popup appears.
        editText.closeKeyBoard();
        // The popup and its text are built only on the first call. Later calls reuse the same
        // view.
        if (hintpop == null){
            hintView = View.inflate(this, R.layout.pop_safe_hint,null);
            hintpop = new PopupWindow(hintView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView hint = hintView.findViewById(R.id.hint);
            ImageView dismis = hintView.findViewById(R.id.dismis);
            hint.setText(LanguageUtils.getTrans("77325P",""));
            dismis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JniLib1642059715.cV(this, view, 2730);
                }
            });
            // The popup takes focus, and touches outside it do not dismiss it, so only the dismis
            // icon handler can close it.
            hintpop.setFocusable(true);
            hintpop.setOutsideTouchable(false);
        }
        //让下层的颜色变暗
        darkenBackground(0.5f);
        // The dismiss listener is set again on every call and replaces the previous one. The
        // background is darkened to 0.5 just before the popup is shown.
        hintpop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                JniLib1642059715.cV(this, 2708);
            }
        });
        hintpop.showAtLocation(ivBack, Gravity.CENTER,0, 0);
    }

    /**
     * A new PopupWindow and a new view are created on every call, and the pwdpop and aklayout
     * fields are replaced. The width is the screen width less PayPwdEditText.dip2px(this, 40); for
     * example, 1080 less 120 gives 960. The height is the screen height less the keyboard height
     * and less dip2px(this, 20).
     */
    private void setTypeSelect(){
        pwdView = View.inflate(this, R.layout.pop_password,null);
        int screenWidth = ScreenUtil.getScreenWidth();
        int screenHeight = ScreenUtil.getScreenHeight();
        int keyBoardHeight = serviceUtils.getKeyBoardHeight(this);

        pwdpop = new PopupWindow(pwdView, screenWidth - PayPwdEditText.dip2px(this, 40),  screenHeight - keyBoardHeight -PayPwdEditText.dip2px(this, 20));

        final TextView set = pwdView.findViewById(R.id.set);
        aklayout = pwdView.findViewById(R.id.ak_layout);
        final ImageView close = pwdView.findViewById(R.id.close);
        final TextView againSet = pwdView.findViewById(R.id.againset);

        final TextView dead = pwdView.findViewById(R.id.dead);
        final TextView noNum = pwdView.findViewById(R.id.noNum);

        TextView tv_pop_title = pwdView.findViewById(R.id.tv_pop_title);
        TextView tv_wx = pwdView.findViewById(R.id.wx);

        final RelativeLayout roo1 = pwdView.findViewById(R.id.root_);
        final PwdintercepeterView roo2 = pwdView.findViewById(R.id.root_1);

        set.setText(LanguageUtils.getTrans("77266P",""));
        tv_pop_title.setText(LanguageUtils.getTrans("77266P",""));
        againSet.setText(LanguageUtils.getTrans("77267P",""));
        tv_wx.setText(LanguageUtils.getTrans("77341P",""));
        dead.setText(LanguageUtils.getTrans("77570P",""));
        noNum.setText(LanguageUtils.getTrans("77569P",""));

        final PayPwdEditText passView = pwdView.findViewById(R.id.passView);
        final PayPwdEditText passViewTwo = pwdView.findViewById(R.id.passViewTwo);

        // Both entries get the same style and the same length, PayPwdEditText.PWD_LENGTH.
        passView.initStyle(R.drawable.edit_num_bg, PayPwdEditText.PWD_LENGTH, 0.33f, R.color.pop_title_text,  R.color.pop_title_text, 20);
        passViewTwo.initStyle(R.drawable.edit_num_bg, PayPwdEditText.PWD_LENGTH, 0.33f, R.color.pop_title_text, R.color.pop_title_text, 20);
        passView.setFocus();
        roo1.setBackgroundResource(R.drawable.pop_button_bg_pwd);

        passView.setSafeEditKeyBoardListener(new SafeEditTextUtils.TextChangeListener() {
            @Override
            public void onKeyBoardShow(safeEditText text, boolean flag, int keyBoardHeight) {
                // When the first entry opens its keyboard, both entries, both stored passwords and
                // both text arrays are cleared, and the dead and noNum messages are hidden, so the
                // two-step entry starts over.
                if (flag){
                    roo2.setFou(true);
                    roo1.setBackgroundResource(R.drawable.pop_button_bg_pwd);
                    passView.clearText();
                    pwdText1 = null;
                    pwd = one_pwd="";
                    passViewTwo.clearText();
                    pwdText2=null;
                    pwd2="";

                    dead.setVisibility(View.GONE);
                    noNum.setVisibility(View.GONE);
                }else {
                    // On hide, the keyboard layout is moved only if this entry was the last one
                    // shown. A hide event from the other entry returns early.
                    roo1.setBackgroundResource(0);
                    if (showId == passView.getId()){
                        showId = passView.getId();
                    }else {
                        return;
                    }
                }
                showId = passView.getId();
                // Both entries pass R.id.passViewTwo and R.id.ll_p_bg here, not their own id.
                aklayout.setSafeKeyBoardShow(flag,R.id.passViewTwo,R.id.ll_p_bg,keyBoardHeight);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                JniLib1642059715.cV(this, s, start, before, count, 2713);
            }
        });
        passViewTwo.setSafeEditKeyBoardListener(new SafeEditTextUtils.TextChangeListener() {
            @Override
            public void onKeyBoardShow(safeEditText text, boolean flag, int keyBoardHeight) {
                // Opening the second keyboard clears only the second entry. The first password is
                // kept, so the two values can still be compared.
                if (flag){
                    roo2.setBackground(getResources().getDrawable(R.drawable.pop_button_bg_pwd));
                    passViewTwo.clearText();
                    pwdText2=null;
                    pwd2="";
                }else {
                    roo2.setBackgroundResource(0);
                    if (showId == passViewTwo.getId()){
                        showId = passViewTwo.getId();
                    }else {
                        return;
                    }
                }
                showId = passViewTwo.getId();
                aklayout.setSafeKeyBoardShow(flag,R.id.passViewTwo,R.id.ll_p_bg,keyBoardHeight);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                JniLib1642059715.cV(this, s, start, before, count, 2714);
            }
        });

        // Completed passwords from each entry are passed with the constants 2715 and 2716.
        passView.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String password) {
                JniLib1642059715.cV(this, password, 2715);
            }
        });

        passViewTwo.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String password) {
                JniLib1642059715.cV(this, password, 2716);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JniLib1642059715.cV(this, view, 2717);
            }
        });


        pwdpop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                JniLib1642059715.cV(this, 2718);
            }
        });
        // The popup is focusable and ignores outside touches. The shadow is set before the popup
        // is shown, 50 dp below the top of the window anchored to ivBack.
        pwdpop.setFocusable(true);
        pwdpop.setOutsideTouchable(false);
        popOutShadow(pwdpop);
        pwdpop.showAtLocation(ivBack, Gravity.TOP,0,  PayPwdEditText.dip2px(this, 50));

    }

    /**
     * The comparison result comes entirely from JniLib1642059715.cZ with the constant 2735.
     */
    private boolean equalsPwd(String pwd1,String pwd2){
        return JniLib1642059715.cZ(this, pwd1, pwd2, 2735);
    }

    /**
     * Both keyboard listeners share this field. It is 0 until an entry first opens its keyboard,
     * and the hide branches compare against it.
     */
    int showId;

    @Override
    public void showToast(String msg) {
        JniLib1642059715.cV(this, msg, 2733);
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the view's context.
        return BindDateActivity.this;
    }

    private void initData() {
        JniLib1642059715.cV(this, 2736);
    }
    private void isEnble(){
        JniLib1642059715.cV(this, 2738);
    }
    private void isClick(){
        JniLib1642059715.cV(this, 2737);
    }

    /**
     * These presenter results have empty bodies, so this screen takes no action when they arrive.
     */
    @Override
    public void postCard(BindCard bindCard) {
    }

    @Override
    public void getCardList(CardListBean bindCard) {
    }

    @Override
    public void authSms(BindCard bindCard) {
    }

    /**
     * Results of the date check and the password submission are passed with the constants 2731 and
     * 2732.
     */
    @Override
    public void authSafeDate(BindCard bindCard) {
        JniLib1642059715.cV(this, bindCard, 2731);
    }

    @Override
    public void postPwd(BindCard bindCard) {
        JniLib1642059715.cV(this, bindCard, 2732);
    }

    @Override
    public void getSms(BindCard bindCard) {
    }

    /**
     * Failure messages from the presenter are ignored here.
     */
    @Override
    public void onFailure(String msg) {
    }

    /**
     * 弹窗内阴影设置
     * @param popupWindow
     */
    private void popOutShadow(PopupWindow popupWindow) {
        JniLib1642059715.cV(this, popupWindow, 2739);
    }
/**
  * 设置添加屏幕的背景透明度
  *
  * @param bgAlpha
  */
    private void darkenBackground(Float bgAlpha) {
        // The alpha is passed as a boxed Float, and showHint passes 0.5.
        JniLib1642059715.cV(this, bgAlpha, 2734);
    }

    private void setInternation(){
        JniLib1642059715.cV(this, 2740);
    }
}
