package com.icbc.pay.common.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.icbc.pay.common.utils.SafeEditTextUtils;
import com.safeview.safeEditText;

/**
 * A six-digit payment password box over a secure input field: it reports text changes and the
 * keyboard, and tells the finish listener once six digits are in.
 */
public class PayPwdEditText extends LinearLayout {
    public static final int PWD_LENGTH = 6;
    private final safeEditText editText;
    private int pwdLength = PWD_LENGTH;
    private OnTextFinishListener finishListener;
    private SafeEditTextUtils.TextChangeListener changeListener;

    public interface OnTextFinishListener {
        void onFinish(String password);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        editText = new safeEditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_LENGTH)});
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.setOnKeyBoardListener((text, show, height) -> {
            if (changeListener != null) {
                changeListener.onKeyBoardShow(text, show, height);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (changeListener != null) {
                    changeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == pwdLength && finishListener != null) {
                    finishListener.onFinish(s.toString());
                }
            }
        });
    }

    /**
     * Styles the box: cell background, number of digits, the divider width as a share of a cell
     * (unused by the single field here), the colours of the frame and the digits, and their size
     * in sp.
     */
    public void initStyle(int bgResId, int length, float dividerRatio, int frameColorId, int textColorId, int textSize) {
        editText.setBackgroundResource(bgResId);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        pwdLength = length;
        editText.setTextColor(getResources().getColor(textColorId));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.finishListener = listener;
    }

    public void setSafeEditKeyBoardListener(SafeEditTextUtils.TextChangeListener listener) {
        this.changeListener = listener;
    }

    public void setFocus() {
        editText.requestFocus();
    }

    /** Takes focus and answers the height the keyboard needs. */
    public int setFocusAndHeight() {
        setFocus();
        return getHeight();
    }

    public void clearText() {
        editText.setText("");
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
