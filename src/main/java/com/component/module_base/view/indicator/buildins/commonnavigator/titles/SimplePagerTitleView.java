/*
 * A single-line, centred text title with 10 dp side padding that switches straight between
 * normalColor and selectedColor on selection and ignores scroll progress. Its content bounds are
 * the text's width and height centred in the view, measured from the paint on each call.
 */
package com.component.module_base.view.indicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.component.module_base.view.indicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * A text title: the selected colour when selected, the normal colour otherwise. Its content
 * bounds are its text's, centred in the view.
 */
public class SimplePagerTitleView extends AppCompatTextView implements IMeasurablePagerTitleView {

    /**
     * Both colours are 0 until set, and they are applied only when a selection event arrives, so a
     * change shows at the next event.
     */
    public int selectedColor;
    public int normalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    public int textWidth() {
        Paint paint = getPaint();
        CharSequence text = getText();
        // measureText gives the text's advance width, while textHeight uses the tight bounds of
        // the drawn glyphs.
        return text == null ? 0 : (int) paint.measureText(text.toString());
    }

    public int textHeight() {
        Rect bound = new Rect();
        CharSequence text = getText();
        if (text == null) {
            return 0;
        }
        getPaint().getTextBounds(text.toString(), 0, text.length(), bound);
        return bound.height();
    }

    @Override
    public int getContentLeft() {
        // Centred about the view's middle: a view 200 wide with text 80 wide gives content from 60
        // to 140.
        return getWidth() / 2 - textWidth() / 2;
    }

    @Override
    public int getContentTop() {
        return getHeight() / 2 - textHeight() / 2;
    }

    @Override
    public int getContentRight() {
        return getWidth() / 2 + textWidth() / 2;
    }

    @Override
    public int getContentBottom() {
        return getHeight() / 2 + textHeight() / 2;
    }
}
