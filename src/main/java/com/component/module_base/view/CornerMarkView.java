package com.component.module_base.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The corner badge on a poster: a short text on a rounded colour patch. Colours come from the
 * server as "#RRGGBB" / "#AARRGGBB"; a colour that can't be parsed keeps the current one.
 */
public class CornerMarkView extends AppCompatTextView {

    /**
     * One drawable is kept per view, so setCornerMarkBgColor recolours it in place and the corner
     * radius stays.
     */
    public final GradientDrawable background = new GradientDrawable();

    public CornerMarkView(Context context) {
        this(context, null);
    }

    public CornerMarkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerMarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are dp times density: at density 3, the radius is 9px and the padding 12px by 3px.
        background.setCornerRadius(3 * density);
        background.setColor(Color.parseColor("#FF8E64F7"));
        setBackground(background);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setTextColor(Color.WHITE);
        int padH = (int) (4 * density);
        int padV = (int) (1 * density);
        setPadding(padH, padV, padH, padV);
    }

    public void setCornerMarkBgColor(String bgColor) {
        Integer color = parse(bgColor);
        if (color != null) {
            background.setColor(color);
            setBackground(background);
        }
    }

    public void setCornerMarkTxt(String text, String textColor) {
        setText(text);
        Integer color = parse(textColor);
        if (color != null) {
            setTextColor(color);
        }
    }

    public static Integer parse(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        try {
            // For example, "FF5A5A" becomes "#FF5A5A". Color.parseColor throws
            // IllegalArgumentException on a form it can't read, and that is caught below.
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
