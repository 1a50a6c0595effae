/*
 * ToggleButton with the same focus decoration as FocusButton. While the view is focused, onDraw
 * first paints the normal toggle and then draws one icon in a 33-pixel square near the top. The
 * square is computed in a Rect held by the instance, and the drawable is loaded once in init.
 */
package com.lanmerel.tv.log.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.lanmerel.tv.log.R;

/**
 * @See FocusButton
 */

public class FocusToggleButton extends ToggleButton {

    Rect rect;
    Drawable focusDrawable;

    public FocusToggleButton(Context context) {
        super(context);
        init();
    }

    public FocusToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor after super, so getContext is already set; the drawable is
     * fetched once here rather than on each frame.
     */
    public final void init(){
        rect = new Rect();

        focusDrawable = getContext().getResources().getDrawable(R.drawable.emo_im_yelling);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(isFocused()){//draw focus drawable

            getDrawingRect(rect);

            // Integer half of (width minus 33) gives the left edge. For example, a drawing rect
            // 0..80 gives left 23 and right 56, and bottom is top plus 33.
            rect.left = (rect.right-rect.left-33)/2;
            rect.right = rect.left+33;
            rect.bottom = rect.top + 33;

            UIUtil.drawDrawableAt(canvas,rect,focusDrawable);
        }

    }
}
