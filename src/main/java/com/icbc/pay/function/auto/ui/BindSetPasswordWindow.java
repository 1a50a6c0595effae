/*
 * Popup for entering a password twice, each time in its own PayPwdEditText, which also serves as
 * the view for a BindSetPasswordPresenter built with this window. onViewCreated sets translated
 * labels, styles both inputs, focuses the first one and raises the secure keyboard. It then
 * registers keyboard, text-change and completion listeners on each input, plus a close handler.
 * The keyboard listeners share showId and the stored password fields, and clear entered values
 * when a keyboard appears. show centres the popup over the activity's decor view, so mContext must
 * be an Activity.
 */
package com.icbc.pay.function.auto.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseCommonPopWindow;
import com.icbc.pay.common.utils.SafeEditTextUtils;
import com.icbc.pay.common.view.PayPwdEditText;
import com.icbc.pay.common.view.PwdintercepeterView;
import com.icbc.pay.function.auto.contract.BindSetPasswordContract;
import com.icbc.pay.function.auto.entity.bind.BindCard;
import com.icbc.pay.function.auto.presenter.BindSetPasswordPresenter;
import com.icbc.pay.function.pay.widgets.AdaptKeyboardLayout;
import com.icbc.pay.language.utils.LanguageUtils;
import com.safeview.safeEditText;

public class BindSetPasswordWindow extends BaseCommonPopWindow implements BindSetPasswordContract.View {

    /**
     * Stored entry state: one_pwd, pwdText1 and pwd belong to the first input, pwdText2 and pwd2
     * to the second; the keyboard listeners reset them to null or empty strings.
     */
    private String one_pwd;
    private String[] pwdText1;
    private String pwd;
    private String[] pwdText2;
    private String pwd2;

    public BindSetPasswordWindow(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_set_password;
    }

    private PayPwdEditText passView;
    private PayPwdEditText passViewtwo;
    private AdaptKeyboardLayout aklayout;
    /**
     * Id of the input that last raised or lowered the keyboard through aklayout. A hide event is
     * passed on only while showId still names that input, so a late hide from one input cannot
     * collapse the layout after the other has taken the keyboard.
     */
    int showId;

    @Override
    public void onViewCreated(View pwdView) {
        super.onViewCreated(pwdView);
        aklayout = pwdView.findViewById(R.id.ak_layout);

        TextView dead = pwdView.findViewById(R.id.dead);
        aklayout = pwdView.findViewById(R.id.ak_layout);
        ImageView close = pwdView.findViewById(R.id.close);
        TextView noNum = pwdView.findViewById(R.id.noNum);
        TextView tv_pop_title = pwdView.findViewById(R.id.tv_pop_title);
        TextView set = pwdView.findViewById(R.id.set);
        TextView wx = pwdView.findViewById(R.id.wx);
        TextView againset = pwdView.findViewById(R.id.againset);
        final RelativeLayout roo1 = pwdView.findViewById(R.id.root_);
        final PwdintercepeterView roo2 = pwdView.findViewById(R.id.root_1);
        set.setText(LanguageUtils.getTrans("77266P", ""));
        tv_pop_title.setText(LanguageUtils.getTrans("77266P", ""));
        againset.setText(LanguageUtils.getTrans("77267P", ""));
        wx.setText(LanguageUtils.getTrans("77341P", ""));
        dead.setText(LanguageUtils.getTrans("77570P", ""));
        noNum.setText(LanguageUtils.getTrans("77569P", ""));


        passView = pwdView.findViewById(R.id.passView);
        passViewtwo = pwdView.findViewById(R.id.passViewTwo);

        passView.initStyle(R.drawable.edit_num_bg, PayPwdEditText.PWD_LENGTH, 0.33f, R.color.pop_title_text,
                R.color.pop_title_text, 20);
        passViewtwo.initStyle(R.drawable.edit_num_bg, PayPwdEditText.PWD_LENGTH, 0.33f, R.color.pop_title_text,
                R.color.pop_title_text, 20);

        passView.setFocus();
        roo1.setBackgroundResource(R.drawable.pop_button_bg_pwd);
        // At start the keyboard is raised for the first input, using the height that
        // setFocusAndHeight returns; roo1's highlight matches that state. Every
        // setSafeKeyBoardShow call here passes R.id.passViewTwo and R.id.ll_p_bg, whichever input
        // raised the keyboard.
        aklayout.setSafeKeyBoardShow(true, R.id.passViewTwo, R.id.ll_p_bg, passView.setFocusAndHeight());

        //设置键盘随软键盘移动监听
        passView.setSafeEditKeyBoardListener(new SafeEditTextUtils.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                JniLib1642059715.cV(this, s, start, before, count, 2946);
            }

            @Override
            public void onKeyBoardShow(safeEditText editText, boolean keyboardTitleShow, int height) {
                // Showing the first keyboard restarts the whole entry: it highlights roo1, sets
                // roo2's flag through setFou, clears both inputs and every stored value, and hides
                // the dead and noNum messages.
                if (keyboardTitleShow) {
                    roo2.setFou(true);
                    roo1.setBackgroundResource(R.drawable.pop_button_bg_pwd);
                    passView.clearText();
                    pwdText1 = null;
                    one_pwd = "";
                    pwd = "";
                    passViewtwo.clearText();
                    pwdText2 = null;
                    pwd2 = "";
                    dead.setVisibility(View.INVISIBLE);
                    noNum.setVisibility(View.GONE);
                } else {
                    roo1.setBackgroundResource(0);
                    // On hide, roo1 loses its highlight either way, but the layout is lowered only
                    // if this input was the last to raise the keyboard.
                    if (!(showId == passView.getId())) {
                        return;
                    }
                }
                showId = passView.getId();
                aklayout.setSafeKeyBoardShow(keyboardTitleShow, R.id.passViewTwo, R.id.ll_p_bg, height);
            }
        });
        //设置键盘随软键盘移动监听
        passViewtwo.setSafeEditKeyBoardListener(new SafeEditTextUtils.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                JniLib1642059715.cV(this, s, start, before, count, 2947);
            }

            @Override
            public void onKeyBoardShow(safeEditText editText, boolean keyboardTitleShow, int height) {
                // Showing the second keyboard clears only the second input and its values, so the
                // first entry survives a new attempt at confirmation.
                if (keyboardTitleShow) {
                    roo2.setBackground(pwdView.getResources().getDrawable(R.drawable.pop_button_bg_pwd));
                    passViewtwo.clearText();
                    pwdText2 = null;
                    pwd2 = "";
                } else {
                    roo2.setBackgroundResource(0);
                    if (!(showId == passViewtwo.getId())) {
                        return;
                    }
                }
                showId = passViewtwo.getId();
                aklayout.setSafeKeyBoardShow(keyboardTitleShow, R.id.passViewTwo, R.id.ll_p_bg, height);
            }
        });
        passView.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                JniLib1642059715.cV(this, str, 2948);
            }
        });
        passViewtwo.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                JniLib1642059715.cV(this, str, 2949);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JniLib1642059715.cV(this, v, 2950);
            }
        });
    }

    @Override
    public void show() {
        // Shown centred over the hosting activity's window, with no offset.
        this.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private boolean equalsPwd(String pwd, String pwd2) {
        return JniLib1642059715.cZ(this, pwd, pwd2, 2956);
    }

    @Override
    public void showErrorDialog(String title, String message) {
        JniLib1642059715.cV(this, title, message, 2954);
    }

    @Override
    public void showToast(String message) {
        JniLib1642059715.cV(this, message, 2955);
    }

    /**
     * Initialised after the superclass constructor returns, so it is still null during any call
     * that constructor makes into this class.
     */
    private BindSetPasswordContract.Presenter mPresenter = new BindSetPasswordPresenter(this);

    @Override
    public void dismiss() {
        JniLib1642059715.cV(this, 2952);
    }

    /**
     * 设置弹窗以外阴影
     */
    private void popOutShadow() {
        JniLib1642059715.cV(this, 2957);
    }

    @Override
    public void postPwdSuccess(BindCard card) {
        JniLib1642059715.cV(this, card, 2953);
    }

}
