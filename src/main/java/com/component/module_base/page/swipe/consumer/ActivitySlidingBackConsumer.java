package com.component.module_base.page.swipe.consumer;

import android.app.Activity;
import android.view.View;

import com.component.module_base.page.swipe.SwipeConsumer;

/**
 * Slide back: a swipe from the screen's edge moves the activity's content with the finger;
 * released past half the width (or flung) it slides out and the swipe counts as opened (the
 * listener finishes the activity), else it slides back.
 */
public class ActivitySlidingBackConsumer extends SwipeConsumer {

    public final Activity activity;

    public ActivitySlidingBackConsumer(Activity activity) {
        this.activity = activity;
        this.edgeSize = (int) (24 * activity.getResources().getDisplayMetrics().density);
    }

    @Override
    public int openDistance(int direction) {
        if (wrapper == null) {
            return 0;
        }
        return (direction == DIRECTION_TOP || direction == DIRECTION_BOTTOM) ? wrapper.getHeight() : wrapper.getWidth();
    }

    @Override
    public void onDistanceChanged() {
        View content = contentView();
        if (content == null) {
            return;
        }
        switch (direction) {
            case DIRECTION_LEFT:
                content.setTranslationX(distance);
                break;
            case DIRECTION_RIGHT:
                content.setTranslationX(-distance);
                break;
            case DIRECTION_TOP:
                content.setTranslationY(distance);
                break;
            case DIRECTION_BOTTOM:
                content.setTranslationY(-distance);
                break;
            default:
                content.setTranslationX(0);
                content.setTranslationY(0);
                break;
        }
    }
}
