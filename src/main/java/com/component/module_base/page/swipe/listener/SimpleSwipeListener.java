/*
 * Each of the five SwipeListener callbacks is implemented with an empty body, so a subclass can
 * override only the events it cares about and inherit no-ops for the rest.
 */
package com.component.module_base.page.swipe.listener;

import com.component.module_base.page.swipe.SmartSwipeWrapper;
import com.component.module_base.page.swipe.SwipeConsumer;

/**
 * SwipeListener with empty methods: override only what is needed.
 */
public class SimpleSwipeListener implements SwipeListener {

    @Override
    public void onSwipeStart(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
    }

    /**
     * Left empty like the others; a subclass that needs drag or settle progress overrides this
     * method alone.
     */
    @Override
    public void onSwipeProcess(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction, boolean settling, float progress) {
    }

    @Override
    public void onSwipeRelease(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction, float xVelocity, float yVelocity, float progress) {
    }

    @Override
    public void onSwipeOpened(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
    }

    @Override
    public void onSwipeClosed(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
    }
}
