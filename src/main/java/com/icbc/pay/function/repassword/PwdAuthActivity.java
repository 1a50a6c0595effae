/*
 * Screen that shows the country code and phone number passed in its Intent, updates SMS status
 * text and the getYz view, and can open a popup where a payment password is typed twice. onCreate
 * reads the Intent extras, binds the views and registers with EventBus, which onDestroy undoes.
 * Status text changes arrive as handler messages 0x10 to 0x13, which read the shared countDown and
 * country fields at handling time. The popup's two PayPwdEditText inputs share pwd, pwd2,
 * pwdText1, pwdText2, one_pwd and showId; opening the first field's keyboard or calling hideInput
 * clears them. Many steps hand off to JniLib1642059715.cV with a numeric tag.
 */
package com.icbc.pay.function.repassword;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.icbc.pay.function.auto.utils.CountDownTimerUtils;
import com.icbc.pay.function.auto.utils.scroolview.ScreenUtil;
import com.icbc.pay.function.pay.widgets.AdaptKeyboardLayout;
import com.icbc.pay.function.repassword.contract.RePwdContract;
import com.icbc.pay.function.repassword.entity.RePassBean;
import com.icbc.pay.function.repassword.event.CloseEvent;
import com.icbc.pay.function.repassword.presenter.RePwdPresenter;
import com.icbc.pay.language.utils.LanguageUtils;
import com.safeview.safeEditText;
import com.utils.serviceUtils;

/**
 * Implements the rePwdview callbacks: onFirstRequest, onGetHelp, authInputCard and showToast do
 * nothing here, while getSms, onAuthSms and onRePostpwd pass the RePassBean to
 * JniLib1642059715.cV.
 */
public class PwdAuthActivity extends BaseActivity implements RePwdContract.rePwdview {
    private TextView tvTitle, hint_content, quhao, quNumber, cardNumber, phoneNumber, cardName, wx;
    private EditText phoneName;
    private ImageView ivBack;
    private Button bindCard;
    private RePwdPresenter presenter;
    private TextView smsmess;
    private TextView getYz;
    private String tag;
    private View pwdView;
    private PopupWindow pwdpop;
    private AdaptKeyboardLayout aklayout;
    private RelativeLayout roo1;
    private PwdintercepeterView roo2;
    private String[] pwdText1;
    private String[] pwdText2;
    private String pwd;
    private String pwd2;
    /**
     * Id of the PayPwdEditText whose keyboard event was last acted on; a keyboard-hidden event
     * from a field is ignored unless showId matches that field, so only the field that owns the
     * keyboard can collapse the layout.
     */
    int showId;
    private String one_pwd;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x10:
                    // Message 0x10 shows countDown through key 77278P; the value is read when the
                    // message is handled, not when it was posted, so the latest count is
                    // displayed.
                    smsmess.setText(LanguageUtils.getTrans("77278P", countDown + ""));

                    break;
                case 0x11:
                    // Message 0x11 replaces the status text with key 77572P and sets isgetsms back
                    // to false.
                    smsmess.setText(LanguageUtils.getTrans("77572P", ""));
                    isgetsms = false;

                    break;
                case 0x12:
                    // Messages 0x12 and 0x13 both make getYz clickable again with different texts;
                    // only 0x13 also rewrites quhao.
                    getYz.setText(LanguageUtils.getTrans("77384P", ""));
                    getYz.setClickable(true);
                    break;
                case 0x13:
                    getYz.setText(LanguageUtils.getTrans("77574P", ""));
                    getYz.setClickable(true);
                    // Prefixes the current country with a plus sign, e.g. country "86" gives
                    // "+86"; a null country gives "+null" because string concatenation prints
                    // null.
                    quhao.setText("+" + country);
                    break;

                default:
                    break;
            }
        }
    };
    private int countDown = 0;
    private boolean isgetsms = false;
    private CountDownTimerUtils mCountDownTimerUtils;
    private String country;
    private String phone;
    private CloseEvent event;
    private int form = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, which looks up every widget by id.
        setContentView(R.layout.activity_pwd_auth);
        // Paired with the unregister call in onDestroy so the activity is not left registered
        // after it is destroyed.
        EventBus.get().register(this);
        // country and phone have to be read before initView, which writes them straight into
        // quNumber and phoneNumber; a missing extra gives null.
        country = getIntent().getStringExtra("country");
        phone = getIntent().getStringExtra("phone");
        tag = getIntent().getStringExtra("tag");
        // Order matters: views are bound first, then setInternation and initData run against those
        // bound views.
        initView();
        setInternation();
        initData();

    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        hint_content = findViewById(R.id.hint_content);
        quhao = findViewById(R.id.quhao);
        quNumber = findViewById(R.id.qu_number);
        cardNumber = findViewById(R.id.card_number);
        phoneNumber = findViewById(R.id.phone_number);
        cardName = findViewById(R.id.card_name);
        phoneName = findViewById(R.id.phone_name);
        getYz = findViewById(R.id.getYz);
        wx = findViewById(R.id.wx);
        smsmess = findViewById(R.id.smsmess);
        bindCard = findViewById(R.id.bind_card);
        quNumber.setText(country);
        phoneNumber.setText(phone);
        // Runs only after every findViewById above, and the bind button then starts disabled.
        inputLisenter();
        setBtnback(false);

    }

    /**
     * Builds a full-screen password popup from pop_password, wires its two PayPwdEditText inputs,
     * close button and dismiss handling, then shows it at the bottom of the window.
     */
    private void setTypeSelect() {
        pwdView = View.inflate(this, R.layout.pop_password, null);
        ScreenUtil.getScreenWidth();
        ScreenUtil.getScreenHeight();
        serviceUtils.getKeyBoardHeight(this);
        // MATCH_PARENT for width and height makes the popup cover the whole window.
        pwdpop = new PopupWindow(pwdView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView dead = pwdView.findViewById(R.id.dead);
        aklayout = pwdView.findViewById(R.id.ak_layout);
        ImageView guanbi = pwdView.findViewById(R.id.close);
        TextView noNum = pwdView.findViewById(R.id.noNum);
        TextView tv_pop_title = pwdView.findViewById(R.id.tv_pop_title);
        TextView tv_set = pwdView.findViewById(R.id.set);
        roo1 = pwdView.findViewById(R.id.root_);
        roo2 = pwdView.findViewById(R.id.root_1);
        TextView welChat = pwdView.findViewById(R.id.wx);
        TextView nextTimeSet = pwdView.findViewById(R.id.againset);


        // The set label and the popup title share key 77266P, so both show the same text.
        tv_set.setText(LanguageUtils.getTrans("77266P", ""));
        tv_pop_title.setText(LanguageUtils.getTrans("77266P", ""));
        nextTimeSet.setText(LanguageUtils.getTrans("77267P", ""));
        welChat.setText(LanguageUtils.getTrans("77341P", ""));
        dead.setText(LanguageUtils.getTrans("77570P", ""));
        noNum.setText(LanguageUtils.getTrans("77569P", ""));

        PayPwdEditText passView = pwdView.findViewById(R.id.passView);
        PayPwdEditText passview2 = pwdView.findViewById(R.id.passViewTwo);
        passView.initStyle(R.drawable.edit_num_bg, PayPwdEditText.PWD_LENGTH, 0.33f, R.color.pop_title_text, R.color.pop_title_text, 20);
        passview2.initStyle(R.drawable.edit_num_bg, PayPwdEditText.PWD_LENGTH, 0.33f, R.color.pop_title_text, R.color.pop_title_text, 20);
        // The first field is focused and highlighted up front, and the keyboard layout opens at
        // the height returned by passView.setFocusAndHeight().
        passView.setFocus();
        roo1.setBackgroundResource(R.drawable.pop_button_bg_pwd);
        aklayout.setSafeKeyBoardShow(true, R.id.passViewTwo, R.id.ll_p_bg, passView.setFocusAndHeight());

        passView.setSafeEditKeyBoardListener(new SafeEditTextUtils.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                JniLib1642059715.cV(this, s, start, before, count, 3600);
            }

            @Override
            public void onKeyBoardShow(safeEditText edit, boolean show, int keyBoardHeight) {
                // Opening the first field's keyboard restarts entry: both fields and every stored
                // password value are cleared, and the dead and noNum messages are hidden, so a
                // retry starts from empty fields.
                if (show) {
                    roo2.setFou(true);
                    roo1.setBackgroundResource(R.drawable.pop_button_bg_pwd);
                    passView.clearText();
                    pwdText1 = null;
                    one_pwd = "";
                    pwd = "";
                    passview2.clearText();
                    pwdText2 = null;
                    pwd2 = "";
                    dead.setVisibility(View.INVISIBLE);
                    noNum.setVisibility(View.GONE);
                } else {
                    roo1.setBackgroundResource(0);
                    // A hide event for the first field is dropped when the keyboard was last taken
                    // by the second one; e.g. with showId equal to passview2's id this returns, so
                    // the layout isn't collapsed while passview2 is in use.
                    if (showId != passView.getId()) {
                        return;
                    }
                }
                // Reached on show, or on hide by the owning field: records the owner and resizes
                // aklayout to match the keyboard state.
                showId = passView.getId();
                aklayout.setSafeKeyBoardShow(show, R.id.passViewTwo, R.id.ll_p_bg, keyBoardHeight);
            }
        });
        passview2.setSafeEditKeyBoardListener(new SafeEditTextUtils.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                JniLib1642059715.cV(this, s, start, before, count, 3601);
            }

            @Override
            public void onKeyBoardShow(safeEditText edit, boolean show, int keyBoardHeight) {
                // Opening the second field's keyboard clears only the confirmation entry and keeps
                // the first password.
                if (show) {
                    roo2.setBackground(getResources().getDrawable(R.drawable.pop_button_bg_pwd));
                    passview2.clearText();
                    pwdText2 = null;
                    pwd2 = "";
                } else {
                    roo2.setBackgroundResource(0);
                    if (showId != passview2.getId()) {
                        return;
                    }
                }
                // Same ownership rule as the first field: a hide from passview2 only collapses the
                // layout if passview2 owns the keyboard.
                showId = passview2.getId();
                aklayout.setSafeKeyBoardShow(show, R.id.passViewTwo, R.id.ll_p_bg, keyBoardHeight);
            }
        });

        passView.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                JniLib1642059715.cV(this, str, 3602);
            }
        });

        passview2.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                JniLib1642059715.cV(this, str, 3603);
            }
        });
        guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses the popup and then wipes the stored password values through hideInput.
                pwdpop.dismiss();
                hideInput();
            }
        });


        pwdpop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including the close button's, so popOutShadow is called
                // again when the popup goes away.
                popOutShadow(pwdpop);
            }
        });


        // A focusable popup takes focus from the activity while it is shown.
        pwdpop.setFocusable(true);
        pwdpop.setOutsideTouchable(false);// 设置点击外部是否消失
        // popOutShadow is called once before showing and again from the dismiss listener.
        popOutShadow(pwdpop);
        // getCurrentFocus() supplies the anchor view, which is whatever view in the activity
        // currently holds focus.
        pwdpop.showAtLocation(getCurrentFocus(), Gravity.BOTTOM, 0, 0);

    }


    /**
     * Enabled state, clickability and background always change together so the button's look
     * matches whether it responds; package-private so PwdAuthActivity$15 can call it.
     */
    final void setBtnback(boolean click) {
        if (click) {
            bindCard.setEnabled(true);
            bindCard.setClickable(true);
            bindCard.setBackground(getResources().getDrawable(R.drawable.btn_nextshape));
        } else {
            bindCard.setEnabled(false);
            bindCard.setClickable(false);
            bindCard.setBackground(getResources().getDrawable(R.drawable.btn_next_shape_disabled));
        }
    }

    private boolean equalsPwd(String one, String two) {
        // one must not be null or this throws NullPointerException; a null two just gives false.
        return one.equals(two);
    }


    private void getYz(TextView getmess) {
        JniLib1642059715.cV(this, getmess, 3611);
    }

    private void initData() {
        JniLib1642059715.cV(this, 3612);
    }


    private void inputLisenter() {
        JniLib1642059715.cV(this, 3613);
    }

    private void onGetSms() {
        JniLib1642059715.cV(this, 3614);
    }


    private void popOutShadow(PopupWindow popWindow) {
        JniLib1642059715.cV(this, popWindow, 3615);
    }


    @Override
    public void showToast(String str) {
    }


    private void setInternation() {
        JniLib1642059715.cV(this, 3616);
    }

    private void showsmsMess(String str, final TextView tx, boolean iscount) {
        JniLib1642059715.cV(this, str, tx, iscount, 3617);
    }


    @Override
    public Context getContext() {
        // The activity itself is the Context handed to the presenter side.
        return this;
    }

    @Override
    public void onFirstRequest(RePassBean response) {

    }

    @Override
    public void onGetHelp(RePassBean response) {

    }

    @Override
    public void authInputCard(RePassBean response) {

    }

    @Override
    public void getSms(RePassBean response) {
        JniLib1642059715.cV(this, response, 3605);
    }

    @Override
    public void onAuthSms(RePassBean response) {
        JniLib1642059715.cV(this, response, 3607);
    }


    public void hideInput() {
        // Resets all five password holders, the arrays to null and the strings to empty, the same
        // reset that opening the first field's keyboard does.
        pwdText1 = null;
        pwdText2 = null;
        one_pwd = "";
        pwd2 = "";
        pwd = "";
    }


    @Override
    public void onRePostpwd(RePassBean response) {
        JniLib1642059715.cV(this, response, 3609);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the register call made in onCreate.
        EventBus.get().unregister(this);
    }
}
