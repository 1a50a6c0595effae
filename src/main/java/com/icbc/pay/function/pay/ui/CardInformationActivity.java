/*
 * Collects a card's three-character security code and expiry date, enables the next button only
 * while both pass their checks, and hands the encrypted code and the date to a presenter. onCreate
 * inflates the layout and calls viewCreated, which wires the views, the secure-input callbacks and
 * the expiry-date watcher. Each input callback updates codeOk or termOk and then refreshes the
 * button through changeNextButtonBg. On a click of next, both values are checked again, a progress
 * dialog is shown and CardInformationPresenter.sendCardInformation is called, with results coming
 * back through paySuccess, showErrorDialog and showToast.
 */
package com.icbc.pay.function.pay.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.manager.PromptManager;
import com.icbc.pay.common.utils.SafeEditTextUtils;
import com.icbc.pay.common.utils.ViewUtil;
import com.icbc.pay.function.pay.bean.SendPasswordBean;
import com.icbc.pay.function.pay.contract.CardInformationContract;
import com.icbc.pay.function.pay.presenter.CardInformationPresenter;
import com.icbc.pay.function.pay.widgets.AdaptKeyboardLayout;
import com.icbc.pay.language.utils.LanguageUtils;
import com.safeview.safeEditText;

public class CardInformationActivity extends BaseActivity implements CardInformationContract.View, View.OnClickListener {
    private safeEditText safetyCode;
    private TextView tv_title1;
    private EditText termValidity;
    /**
     * Validity flags for the two inputs; both start false, so the button begins disabled, and each
     * flag is rewritten only by its own input's callback.
     */
    private boolean codeOk, termOk;
    private Button next;
    private AdaptKeyboardLayout akLayout;
    private CardInformationContract.Presenter mPresenter;
    private TextView afetyCodeText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_card_information);
        viewCreated();
    }

    public void viewCreated() {
        TextView tvPopTitle = findViewById(R.id.tv_pop_title);
        tvPopTitle.setText(LanguageUtils.getTrans("77564P",""));
        next = findViewById(R.id.bt_next);
        akLayout = findViewById(R.id.ak_layout);

        safetyCode = findViewById(R.id.et_safety_code);
        tv_title1 = findViewById(R.id.tv_title1);
        termValidity = findViewById(R.id.et_term_validity);
        afetyCodeText = findViewById(R.id.tv_afety_code);

        findViewById(R.id.ib_back).setOnClickListener(this);
        next.setOnClickListener(this);
        afetyCodeText.setOnClickListener(this);
        int action = 3;      //安全控件动作
        // Runs before any input arrives, so the button starts disabled with the inactive
        // background while codeOk and termOk are still false.
        changeNextButtonBg(false);

        setInternation();
        // The presenter is created before the inputs are wired; the next-button branch of onClick
        // calls it directly.
        mPresenter = new CardInformationPresenter(this);
        SafeEditTextUtils.initSafeEditText(action, R.color.white, safetyCode, this, new SafeEditTextUtils.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 安全控件会回调
                if (TextUtils.isEmpty(s)){
                    codeOk = false;
                }else{
                    // The trimmed text must be exactly three characters: "12 " trims to "12" and
                    // clears codeOk, while "123" sets it.
                    if (s.toString().trim().length() == 3){
                        codeOk = true;
                    }else {
                        codeOk = false;
                    }
                }
                // The button state comes from codeOk and termOk only, whatever argument is passed.
                changeNextButtonBg(false);
            }

            @Override
            public void onKeyBoardShow(safeEditText currEditText, boolean isShow, int keyBoardHeight) {
                // Showing the secure keyboard empties the field, so any earlier code must be typed
                // again in full.
                if (isShow)
                    safetyCode.setText("");
                // Lets the layout make room for the keyboard, given its height and the ids of the
                // code field and its background container.
                akLayout.setSafeKeyBoardShow(isShow, R.id.et_safety_code, R.id.ll_li_bg, keyBoardHeight);
            }
        });

        // 输入框监听逻辑
        termValidity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                JniLib1642059715.cV(this, s, start, count, after, 3339);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // termOk follows checkDateExpiration on the raw text at every change.
                if (SafeEditTextUtils.checkDateExpiration(s.toString())) {
                    termOk = true;
                } else {
                    termOk = false;
                }
                changeNextButtonBg(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void changeNextButtonBg(boolean flag) {
        // Focusability, enabled state and background all follow the same codeOk && termOk
        // condition.
        next.setFocusable(codeOk && termOk);
        next.setEnabled(codeOk && termOk);
        if (codeOk && termOk) {
            next.setBackgroundResource(R.drawable.pop_button_bg);
        } else {
            next.setBackgroundResource(R.drawable.pop_button_bg_f);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that ViewUtil.isFastDoubleClick flags are dropped before any branch runs, so a
        // quick double tap on next cannot send the card data twice.
        if (ViewUtil.isFastDoubleClick(v))
            return;

        int id = v.getId();
        if (id == R.id.bt_next) {
            //下一步
            String safetyCodeText = safetyCode.getText().toString().trim();
            String termV = termValidity.getText().toString().trim();
            // Both inputs are checked again even though the button is enabled only after they
            // passed; the date is checked first, so when both are wrong only the date message
            // appears.
            if (!SafeEditTextUtils.checkDateExpiration(termV)) {
                showToast(LanguageUtils.getTrans("77271P",""));
                return;
            }
            if (safetyCodeText.length() != 3){
                showToast(LanguageUtils.getTrans("77272P",""));
                return;
            }
            // 数据都检查后调用下边的方法
            String[] encryptedForms = SafeEditTextUtils.getPwdText(safetyCode);
            // The date is split into the first two characters as the month and the rest as the
            // year, so "0927" gives month "09" and year "27" and is sent as "2709".
            String month = termV.substring(0, 2);
            String year = termV.substring(2);
            PromptManager.getInstance().showProgressDialog(this);
            // Elements 1, 3 and 2 of the getPwdText array are passed, in that order, as the first
            // three arguments, followed by the year-then-month string.
            mPresenter.sendCardInformation(encryptedForms[1], encryptedForms[3], encryptedForms[2], year+month);
        } else if (id == R.id.tv_afety_code) {
            showhint();
        } else if (id == R.id.ib_back) {
            finish();
        }
    }

    private void setInternation() {
        JniLib1642059715.cV(this, 3345);
    }

    /**
     * Popup explaining where the security code is found; it is opened through showhint when
     * tv_afety_code is clicked.
     */
    HintCardNumWindow hintWindow;
    private void showhint() {
        JniLib1642059715.cV(this, 3346);
    }

    @Override
    public void onDestroy() {
        JniLib1642059715.cV(this, 3341);
    }

    @Override
    public void paySuccess(SendPasswordBean bean) {
        JniLib1642059715.cV(this, bean, 3342);
    }

    @Override
    public void showErrorDialog(String msg) {
        JniLib1642059715.cV(this, msg, 3343);
    }

    @Override
    public void showToast(String msg) {
        JniLib1642059715.cV(this, msg, 3344);
    }
}
