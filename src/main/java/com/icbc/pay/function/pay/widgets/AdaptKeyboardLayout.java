package com.icbc.pay.function.pay.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Makes room for the secure keyboard: while it shows, the container is lifted so the edited field
 * stays above it; when it hides, the lift is undone.
 */
public class AdaptKeyboardLayout extends LinearLayout {

    public AdaptKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSafeKeyBoardShow(boolean show, int editId, int containerId, int keyBoardHeight) {
        View container = findViewById(containerId);
        View edit = findViewById(editId);
        if (container == null) {
            container = this;
        }
        if (!show || edit == null || keyBoardHeight <= 0) {
            container.setTranslationY(0);
            return;
        }
        int[] loc = new int[2];
        edit.getLocationInWindow(loc);
        int editBottom = loc[1] + edit.getHeight() - (int) container.getTranslationY();
        int visibleBottom = getRootView().getHeight() - keyBoardHeight;
        container.setTranslationY(Math.min(0, visibleBottom - editBottom));
    }
}
