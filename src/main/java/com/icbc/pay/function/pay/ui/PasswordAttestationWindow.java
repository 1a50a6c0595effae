/*
 * A popup for the payment-password step, bound both ways to its presenter in the constructor. When
 * the password field reports finished input, the password goes to attestationPassword together
 * with PROTSENO and LSTCARDNO, both read from PayHelper.mFirstResponse. The presenter answers
 * through the View methods: success, card-info and SMS jumps close the popup, a password quota
 * clears the input, and a quota dialog appears only as a toast of its content.
 */
package com.icbc.pay.function.pay.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.icbc.library.R;
import com.icbc.pay.common.base.BaseCommonPopWindow;
import com.icbc.pay.common.manager.PromptManager;
import com.icbc.pay.common.view.PayPwdEditText;
import com.icbc.pay.function.pay.PayHelper;
import com.icbc.pay.function.pay.contract.PasswordAttestationContract;
import com.icbc.pay.language.utils.LanguageUtils;

/**
 * The payment password step: the six digits go to the presenter, which answers through the
 * PasswordAttestationContract.View calls.
 */
public class PasswordAttestationWindow extends BaseCommonPopWindow implements PasswordAttestationContract.View {
    private PayPwdEditText etPassWord;
    private PasswordAttestationContract.Presenter mPresenter;

    public PasswordAttestationWindow(Context context, PasswordAttestationContract.Presenter presenter) {
        super(context);
        mPresenter = presenter;
        // The presenter learns its view here, so it can call back even when the popup is never
        // shown.
        presenter.setView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_code_pay_password_attestation;
    }

    @Override
    public void onViewCreated(View view) {
        TextView title = view.findViewById(R.id.tv_pop_title);
        title.setText(LanguageUtils.getTrans("77938P", ""));
        view.findViewById(R.id.ib_close).setOnClickListener(v -> dismiss());
        etPassWord = view.findViewById(R.id.et_pass_word);
        etPassWord.initStyle(R.drawable.edit_num_bg, PayPwdEditText.PWD_LENGTH, 0.33f, R.color.pop_title_text, R.color.pop_title_text, 20);
        etPassWord.setOnTextFinishListener(password -> {
            // mPresenter is always set by the constructor; the check only matters if the presenter
            // passed in was null.
            if (mPresenter != null) {
                mPresenter.attestationPassword(password, getProtseno(), getDefaultPayment());
            }
        });
    }

    @Override
    public void show() {
        // Precondition: mContext must be an Activity, or the cast throws ClassCastException.
        // SelectionCardWindow unwraps its context instead.
        showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Focus is set after the popup is on screen, ready for input.
        etPassWord.setFocus();
    }

    @Override
    public String getDefaultPayment() {
        // Null when the pay flow has not stored a first response, or when the stored one has no
        // LSTCARDNO.
        return PayHelper.mFirstResponse == null ? null : PayHelper.mFirstResponse.getLSTCARDNO();
    }

    @Override
    public String getProtseno() {
        return PayHelper.mFirstResponse == null ? null : PayHelper.mFirstResponse.getPROTSENO();
    }

    @Override
    public void showQuotaDialog(String title, String content) {
        // The title argument is not shown.
        PromptManager.getInstance().showToast(mContext, content);
    }

    @Override
    public void clearPwd() {
        etPassWord.clearText();
    }

    @Override
    public void paySuccess(Object data) {
        dismiss();
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void showPasswordQuotaDialog() {
        // Only empties the field so that the password can be typed again; the popup stays open.
        clearPwd();
    }

    @Override
    public void jumpCardInformation() {
        dismiss();
    }

    @Override
    public void jumpSmsInformation(Object data) {
        dismiss();
    }

    @Override
    public boolean isDirectLinkFlg() {
        // Always false for this window.
        return false;
    }

    @Override
    public void showToast(String message) {
        PromptManager.getInstance().showToast(mContext, message);
    }
}
