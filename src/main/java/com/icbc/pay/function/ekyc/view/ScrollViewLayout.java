package com.icbc.pay.function.ekyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling container of a web page with secure input fields.
 */
public class ScrollViewLayout extends ScrollView {

    public ScrollViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
