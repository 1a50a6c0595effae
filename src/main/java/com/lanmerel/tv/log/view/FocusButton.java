/*
 * Button that draws an extra icon over its normal content while it has focus. init loads the
 * drawable once per instance, and onDraw fills a reused Rect with a 33-pixel square and hands it
 * to UIUtil.drawDrawableAt.
 */
package com.lanmerel.tv.log.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.lanmerel.tv.log.R;

public class FocusButton extends Button {

    /**
     * Reused on every focused draw; getDrawingRect overwrites it each time, so onDraw allocates
     * nothing.
     */
    Rect rect;
    Drawable focusDrawable;

    public FocusButton(Context context) {
        super(context);
        init();
    }

    public FocusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init(){
        rect = new Rect();

        focusDrawable = getContext().getResources().getDrawable(R.drawable.emo_im_yelling);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(isFocused()){//draw focus drawable

            getDrawingRect(rect);

            // The left edge is half of (width minus 33), using integer division. For example, a
            // drawing rect 0..120 gives left 43 and right 76, and the square keeps the rect's top.
            rect.left = (rect.right-rect.left-33)/2;
            rect.right = rect.left+33;
            rect.bottom = rect.top + 33;

            UIUtil.drawDrawableAt(canvas,rect,focusDrawable);
        }

    }
}
