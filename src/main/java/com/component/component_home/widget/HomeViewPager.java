/*
 * ViewPager that decides, on each touch, whether its parent may take over the gesture. The pager
 * handles the event first. Parent interception is then blocked on a press and on mostly horizontal
 * moves, but released when the user drags past the first or last page. lastX and lastY carry the
 * previous raw touch point between events.
 */
package com.component.component_home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 自定义ViewPager
 */
public class HomeViewPager extends ViewPager {

    public static final String TAG = "HomeViewPager";
    public float lastX = 0;
    public float lastY = 0;

    public HomeViewPager(@NonNull Context context) {
        super(context);
    }

    public HomeViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float newX,newY,newAverageX,newAverageY;
        newX = ev.getRawX();
        newY = ev.getRawY();

        // The pager's own result is returned unchanged; the switch below only changes parent
        // interception.
        boolean originResult = super.dispatchTouchEvent(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            //前面的条件是划动的同时处于第一条item并且还要向右划或处于最后条目并且向左划
            case MotionEvent.ACTION_MOVE:
                if (getAdapter() != null) {
                    newAverageX = newX - lastX;
                    newAverageY = newY - lastY;

                    //当前水平划动的距离不小于垂直划动
                    if (Math.abs(0.0f + newAverageX) >= Math.abs(0.0f + newAverageY)) {
                        if ((getCurrentItem() == 0 && newAverageX > 0)
                                || (getCurrentItem() == (getAdapter().getCount() - 1) && newAverageX < 0)) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                break;
            default:
                break;
        }

        //上一个触点的位置
        lastX = newX;
        lastY = newY;

        return originResult;
    }
}
