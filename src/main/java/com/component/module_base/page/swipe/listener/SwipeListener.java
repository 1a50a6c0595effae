package com.component.module_base.page.swipe.listener;

import com.component.module_base.page.swipe.SmartSwipeWrapper;
import com.component.module_base.page.swipe.SwipeConsumer;

/**
 * Swipe events of a consumer (directions are SwipeConsumer.DIRECTION_*). Part of the module's
 * swipe package (the SmartSwipe library's API shape, written for the calls this app makes).
 */
public interface SwipeListener {

    void onSwipeStart(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction);

    void onSwipeProcess(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction, boolean settling, float progress);

    void onSwipeRelease(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction, float xVelocity, float yVelocity, float progress);

    void onSwipeOpened(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction);

    void onSwipeClosed(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction);
}
