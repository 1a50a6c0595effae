package com.component.module_base.page.swipe.consumer;

import android.view.View;

import com.component.module_base.page.swipe.SwipeConsumer;

/**
 * Sliding drawers: the content slides with the finger and uncovers the drawer view of that
 * side (top drawer for a pull down, bottom drawer for a pull up). The drawer moves with the
 * content times relativeMoveFactor (0: it stays in place under the content). Directions with a
 * drawer are enabled; a drawer is hidden while its side is closed.
 */
public class SlidingConsumer extends SwipeConsumer {

    public View topDrawerView;
    public View bottomDrawerView;
    /** How far past the drawer's size the content may be pulled, as a multiple of that size. */
    public float overSwipeFactor = 1f;
    public int defaultDrawerSize;

    public SlidingConsumer setTopDrawerView(View view) {
        this.topDrawerView = view;
        enableDirection(DIRECTION_TOP, view != null);
        hideDrawers();
        return this;
    }

    public SlidingConsumer setBottomDrawerView(View view) {
        this.bottomDrawerView = view;
        enableDirection(DIRECTION_BOTTOM, view != null);
        hideDrawers();
        return this;
    }

    public SlidingConsumer setOverSwipeFactor(float overSwipeFactor) {
        this.overSwipeFactor = Math.max(1f, overSwipeFactor);
        return this;
    }

    public View drawer(int dir) {
        return dir == DIRECTION_TOP ? topDrawerView : dir == DIRECTION_BOTTOM ? bottomDrawerView : null;
    }

    @Override
    public int openDistance(int dir) {
        View drawer = drawer(dir);
        int size = drawer == null ? 0 : drawer.getHeight();
        if (size <= 0 && drawer != null) {
            size = drawer.getMeasuredHeight();
        }
        if (size <= 0) {
            if (defaultDrawerSize == 0 && wrapper != null) {
                defaultDrawerSize = (int) (55 * wrapper.getResources().getDisplayMetrics().density);
            }
            size = defaultDrawerSize;
        }
        return size;
    }

    @Override
    public int maxDistance(int dir) {
        return (int) (openDistance(dir) * overSwipeFactor);
    }

    public void hideDrawers() {
        if (topDrawerView != null && !(direction == DIRECTION_TOP && distance > 0)) {
            topDrawerView.setVisibility(View.INVISIBLE);
        }
        if (bottomDrawerView != null && !(direction == DIRECTION_BOTTOM && distance > 0)) {
            bottomDrawerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDistanceChanged() {
        View content = contentView();
        if (content == null) {
            return;
        }
        int open = openDistance(direction);
        if (direction == DIRECTION_TOP) {
            content.setTranslationY(distance);
            if (topDrawerView != null) {
                topDrawerView.setVisibility(distance > 0 ? View.VISIBLE : View.INVISIBLE);
                topDrawerView.setTranslationY((distance - open) * relativeMoveFactor);
            }
        } else if (direction == DIRECTION_BOTTOM) {
            content.setTranslationY(-distance);
            if (bottomDrawerView != null) {
                bottomDrawerView.setVisibility(distance > 0 ? View.VISIBLE : View.INVISIBLE);
                bottomDrawerView.setTranslationY((open - distance) * relativeMoveFactor);
            }
        } else if (direction == DIRECTION_LEFT) {
            content.setTranslationX(distance);
        } else if (direction == DIRECTION_RIGHT) {
            content.setTranslationX(-distance);
        } else {
            content.setTranslationX(0);
            content.setTranslationY(0);
            hideDrawers();
        }
    }
}
