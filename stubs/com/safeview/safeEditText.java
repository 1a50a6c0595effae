// Stand-in for com.safeview.safeEditText, the ICBC SDK's secure-keyboard input field (a closed
// library, not served). Here it is a plain EditText on the system keyboard: it reports the
// keyboard showing with focus, and encrypts nothing.
package com.safeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class safeEditText extends EditText {
    private int keyboardAction;
    private OnKeyBoardListener keyBoardListener;

    public interface OnKeyBoardListener {
        void onKeyBoardShow(safeEditText editText, boolean show, int keyBoardHeight);
    }

    public safeEditText(Context context) {
        this(context, null);
    }

    public safeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnFocusChangeListener((v, hasFocus) -> {
            if (keyBoardListener != null) {
                keyBoardListener.onKeyBoardShow(this, hasFocus, 0);
            }
        });
    }

    public void setKeyboardAction(int action) {
        this.keyboardAction = action;
    }

    public void setOnKeyBoardListener(OnKeyBoardListener listener) {
        this.keyBoardListener = listener;
    }

    public void closeKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        clearFocus();
    }

    /**
     * The secure keyboard's output forms (encrypted with the bank's key). Nothing is encrypted
     * here: four empty forms.
     */
    public String[] getEncryptedText() {
        return new String[]{"", "", "", ""};
    }
}
