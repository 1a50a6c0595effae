/*
 * Image span that keeps its drawable centred on the middle line of the surrounding text. getSize
 * widens the line's font metrics so a drawable taller than the text still fits. draw then moves
 * the canvas so the drawable's centre lands on that same middle line. Both methods read the
 * drawable's bounds, so the bounds must be set before the span is measured.
 */
package com.component.component_detail.blacknut.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 与文字垂直居中对齐的 ImageSpan（展开/收起箭头）。
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    /**
     * Returns rect.right as the width, so the bounds are expected to start at left 0. Example:
     * ascent -30 and descent 10 give fontHeight 40 and centerY -10. A 60px drawable then sets
     * ascent to min(-30, -40) = -40 and descent to max(10, 20) = 20, so the line grows. Top and
     * bottom are copied so the line height matches.
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fontFm = paint.getFontMetricsInt();
            int fontHeight = fontFm.descent - fontFm.ascent;
            int drawableHeight = rect.height();
            int centerY = fontFm.ascent + fontHeight / 2;
            fm.ascent = Math.min(fontFm.ascent, centerY - drawableHeight / 2);
            fm.descent = Math.max(fontFm.descent, centerY + drawableHeight / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return rect.right;
    }

    /**
     * y is the baseline, and (descent + ascent) / 2 is the offset of the text's middle from it.
     * With -30 and 10 that is -10, so a 60px drawable gets transY = y - 10 - 30 = y - 40.
     * save/restore keeps the translation from leaking into later drawing.
     */
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // 以文字的中线为准，把图片放在中间
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
