/*
 * Popup that asks for a payment password during a code payment. The constructor binds the window
 * and its PasswordAttestationContract presenter to each other. onViewCreated finds the views and
 * wires the secure password field, and the completed entry leaves through that field's finish
 * listener. Most methods the presenter calls pass this window and their arguments, with a fixed
 * integer, to JniLib1642059715. These include dismiss, setData and the dialog and toast methods.
 * The static access$ methods expose the password field and the presenter to the dialog callbacks.
 */
package com.icbc.pay.function.qrcode.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseCommonPopWindow;
import com.icbc.pay.common.utils.SafeEditTextUtils;
import com.icbc.pay.common.utils.ViewUtil;
import com.icbc.pay.common.view.PayPwdEditText;
import com.icbc.pay.function.enucion.entity.MessContent;
import com.icbc.pay.function.pay.contract.PasswordAttestationContract;
import com.icbc.pay.function.pay.widgets.AdaptKeyboardLayout;
import com.icbc.pay.language.utils.LanguageUtils;
import com.safeview.safeEditText;

/**
 * 二维码支付 电子渠道密码验证
 */
public class CodePayPasswordAttestationWindow extends BaseCommonPopWindow implements View.OnClickListener, PasswordAttestationContract.View {
    private AdaptKeyboardLayout akLayout;
    private TextView tvShop;
    private TextView tvCurrency;
    private TextView tvNum;
    private TextView payType;
    private TextView tvPaymentMethod;
    private PayPwdEditText etPassWord;
    private PasswordAttestationContract.Presenter mPresenter;
    private MessContent mData;
    private String mDirectLinkFlg; // 是否是直联

    // Accessors reached by the dialog callbacks through the native layer
    public static PayPwdEditText access$100(CodePayPasswordAttestationWindow window) {
        return window.etPassWord;
    }

    public static PasswordAttestationContract.Presenter access$200(CodePayPasswordAttestationWindow window) {
        return window.mPresenter;
    }

    public CodePayPasswordAttestationWindow(Context context, PasswordAttestationContract.Presenter presenter) {
        super(context);
        this.mPresenter = presenter;
        // setView registers this window with the presenter, so presenter must be non-null, and the
        // window is reachable from the presenter as soon as construction ends.
        presenter.setView(this);
    }

    public void setDirectLinkFlg(String directLinkFlg) {
        this.mDirectLinkFlg = directLinkFlg;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_code_pay_password_attestation;
    }

    @Override
    public void onViewCreated(View convertView) {
        // super runs first. The lookups that follow expect convertView to hold these ids;
        // findViewById returns null for an absent id, which fails on first use.
        super.onViewCreated(convertView);
        akLayout = convertView.findViewById(R.id.ak_layout);
        TextView tvPopTitle = convertView.findViewById(R.id.tv_pop_title);
        tvPopTitle.setText(LanguageUtils.getTrans("77938P", ""));
        tvShop = convertView.findViewById(R.id.tv_shop);
        tvCurrency = convertView.findViewById(R.id.tv_currency);
        tvNum = convertView.findViewById(R.id.tv_num);
        payType = convertView.findViewById(R.id.pay_type);
        tvPaymentMethod = convertView.findViewById(R.id.tv_payment_method);
        etPassWord = convertView.findViewById(R.id.et_pass_word);
        convertView.findViewById(R.id.ib_close).setOnClickListener(this);
        etPassWord.initStyle(R.drawable.edit_num_bg, PayPwdEditText.PWD_LENGTH, 0.33f, R.color.pop_title_text, R.color.pop_title_text, 20);

        etPassWord.setSafeEditKeyBoardListener(new SafeEditTextUtils.TextChangeListener() {
            @Override
            public void onKeyBoardShow(safeEditText sv, boolean isShowKeyBroad, int softKeyBroadHeight) {
                // Keyboard visibility and height are handed to AdaptKeyboardLayout together with
                // the ids of the password field and its background, for the layout's keyboard
                // handling.
                akLayout.setSafeKeyBoardShow(isShowKeyBroad, R.id.et_pass_word, R.id.ll_p_bg, softKeyBroadHeight);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Inside this anonymous listener, this refers to the listener object, not the
                // window, so the listener is what JniLib1642059715.cV receives.
                JniLib1642059715.cV(this, s, start, before, count, 3501);
            }
        });
        etPassWord.setFocus();
        etPassWord.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String s) {
                // Receives the completed entry from PayPwdEditText; the entry and this listener go
                // to JniLib1642059715.cV.
                JniLib1642059715.cV(this, s, 3502);
            }
        });
    }

    @Override
    public void show() {
        // Shown centred over the hosting activity's window, with no offset.
        showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // ViewUtil.isFastDoubleClick drops rapid repeat clicks. Only the close button is handled,
        // and its dismiss goes through the overridden method below.
        if (ViewUtil.isFastDoubleClick(v)) {
            return;
        }
        if (v.getId() == R.id.ib_close) {
            dismiss();
        }
    }

    @Override
    public void clearPwd() {
        // etPassWord is assigned only in onViewCreated, so calling this before then throws
        // NullPointerException.
        etPassWord.clearText();
    }

    @Override
    public Context getContext() {
        // Returns the base popup's mContext, the same object that show casts to Activity.
        return mContext;
    }

    private void setUi() {
        JniLib1642059715.cV(this, 3515);
    }

    @Override
    public void dismiss() {
        // The close button and CodePayPasswordAttestationWindow$4 both call this override, so
        // every dismissal shown here goes through JniLib1642059715.cV.
        JniLib1642059715.cV(this, 3504);
    }

    @Override
    public String getDefaultPayment() {
        // The String comes from JniLib1642059715.cL through an unchecked cast.
        return (String) JniLib1642059715.cL(this, 3505);
    }

    @Override
    public String getProtseno() {
        return (String) JniLib1642059715.cL(this, 3506);
    }

    @Override
    public boolean isDirectLinkFlg() {
        // The answer comes from JniLib1642059715.cZ; mDirectLinkFlg holds the String given to
        // setDirectLinkFlg.
        return JniLib1642059715.cZ(this, 3507);
    }

    @Override
    public void jumpCardInformation() {
        JniLib1642059715.cV(this, 3508);
    }

    @Override
    public void jumpSmsInformation(Object o) {
        JniLib1642059715.cV(this, o, 3509);
    }

    @Override
    public void paySuccess(Object o) {
        JniLib1642059715.cV(this, o, 3510);
    }

    public void setData(MessContent data) {
        JniLib1642059715.cV(this, data, 3511);
    }

    @Override
    public void showPasswordQuotaDialog() {
        JniLib1642059715.cV(this, 3512);
    }

    @Override
    public void showQuotaDialog(String code, String msg) {
        JniLib1642059715.cV(this, code, msg, 3513);
    }

    @Override
    public void showToast(String message) {
        JniLib1642059715.cV(this, message, 3514);
    }
}
