/*
 * A FrameLayout that routes a touch gesture to whichever of its registered consumers claims it.
 * onInterceptTouchEvent asks the consumers in the order they were added and records the first that
 * accepts as activeConsumer. onTouchEvent then feeds that consumer until the finger lifts or the
 * gesture is cancelled. On each layout pass, every consumer is given the wrapper's size.
 */
package com.component.module_base.page.swipe;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame around a swipeable content view: it hands touch events to its consumers and lets
 * the consumer that took the gesture move the content (and its header/footer views).
 */
public class SmartSwipeWrapper extends FrameLayout {

    /**
     * Set by setContentView; consumers read it through contentView() to check whether the content
     * can still scroll.
     */
    public View contentView;
    public final List<SwipeConsumer> consumers = new ArrayList<>();
    public SwipeConsumer activeConsumer;

    public SmartSwipeWrapper(Context context) {
        super(context);
    }

    /**
     * Adds the view as a child that fills the wrapper; the view must not already have a parent, or
     * addView throws.
     */
    public void setContentView(View contentView) {
        this.contentView = contentView;
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Adds a consumer and returns it, so its settings can follow in a chain.
     */
    public <T extends SwipeConsumer> T addConsumer(T consumer) {
        // Attaching gives the consumer this wrapper and the platform touch slop; the order of
        // adding decides priority when several consumers could take the same gesture.
        consumers.add(consumer);
        consumer.onAttachToWrapper(this);
        return consumer;
    }

    public void removeConsumer(SwipeConsumer consumer) {
        consumers.remove(consumer);
        // Clearing the active reference stops events from going to a removed consumer in the
        // middle of a gesture.
        if (activeConsumer == consumer) {
            activeConsumer = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the active consumer is dragging, every further event stays here instead of
        // reaching the children.
        if (activeConsumer != null && activeConsumer.isDragging()) {
            return true;
        }
        // The first consumer in list order that claims the move wins, and later ones are not
        // asked.
        for (SwipeConsumer consumer : consumers) {
            if (consumer.shouldIntercept(ev)) {
                activeConsumer = consumer;
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (activeConsumer != null) {
            boolean handled = activeConsumer.onTouchEvent(event);
            // The gesture ends on up or cancel, so the next down starts a fresh search for a
            // consumer.
            if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                activeConsumer = null;
            }
            return handled;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The sizes passed are the wrapper's width and height; for example, left 0 and right 1080
        // give a width of 1080.
        for (SwipeConsumer consumer : consumers) {
            consumer.onLayout(right - left, bottom - top);
        }
    }
}
