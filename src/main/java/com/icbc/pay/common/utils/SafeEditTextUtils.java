package com.icbc.pay.common.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.safeview.safeEditText;

import java.util.Calendar;

/**
 * Sets up the secure input fields and reads them.
 */
public class SafeEditTextUtils {

    public interface TextChangeListener {
        void onKeyBoardShow(safeEditText editText, boolean show, int keyBoardHeight);

        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    /**
     * Configures the field (action: the keyboard kind; the colour of its text) and reports its
     * keyboard and text changes to the listener.
     */
    public static void initSafeEditText(int action, int colorRes, safeEditText editText, Context context,
                                        TextChangeListener listener) {
        editText.setTextColor(context.getResources().getColor(colorRes));
        editText.setKeyboardAction(action);
        editText.setOnKeyBoardListener((text, show, height) -> {
            if (listener != null) {
                listener.onKeyBoardShow(text, show, height);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The secure field's output: the forms the secure keyboard encrypts with the bank's key. The
     * stand-in keyboard encrypts nothing, so the forms are empty.
     */
    public static String[] getPwdText(safeEditText editText) {
        return editText.getEncryptedText();
    }

    /**
     * An expiry date "MMYY" that is well formed and not yet past (this month still counts).
     */
    public static boolean checkDateExpiration(String mmyy) {
        if (mmyy == null || !mmyy.matches("\\d{4}")) {
            return false;
        }
        int month = Integer.parseInt(mmyy.substring(0, 2));
        int year = 2000 + Integer.parseInt(mmyy.substring(2));
        if (month < 1 || month > 12) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int nowYear = now.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH) + 1;
        return year > nowYear || (year == nowYear && month >= nowMonth);
    }
}
