package com.component.module_base.page.swipe;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.component.module_base.page.swipe.consumer.SlidingConsumer;
import com.component.module_base.page.swipe.listener.SimpleSwipeListener;

/**
 * Pull to refresh / pull up to load more around a content view, on a sliding consumer: the
 * header is the top drawer, the footer the bottom drawer. Pulled past the drawer's size and
 * released, the drawer stays open and the data loader is asked to refresh / load more; the
 * page calls finished(success) when the data is in, the drawer shows the result for the time
 * its onFinish returns and closes.
 */
public class SmartSwipeRefresh {

    public interface SmartSwipeRefreshDataLoader {
        void onRefresh(SmartSwipeRefresh smartSwipeRefresh);

        void onLoadMore(SmartSwipeRefresh smartSwipeRefresh);
    }

    public interface SmartSwipeRefreshHeader {
        View getView();

        /** Called once when set, horizontal for a sideways refresh. */
        void onInit(boolean horizontal);

        void onStartDragging();

        /** progress 1 = pulled exactly the drawer's size. */
        void onProgress(boolean dragging, float progress);

        /** The result is shown; returns how long (ms) it stays before closing. */
        long onFinish(boolean success);

        void onReset();

        void onDataLoading();
    }

    public interface SmartSwipeRefreshFooter extends SmartSwipeRefreshHeader {
        void setNoMoreData(boolean noMoreData);
    }

    public final SmartSwipeWrapper wrapper;
    public final SlidingConsumer consumer;
    public final boolean horizontal;
    public final boolean reverse;
    public SmartSwipeRefreshHeader header;
    public SmartSwipeRefreshFooter footer;
    public SmartSwipeRefreshDataLoader dataLoader;
    public boolean refreshEnabled = true;
    public boolean loadMoreEnabled = true;
    public boolean noMoreData;
    public boolean loading;

    /**
     * @param view            the content (a list) to wrap
     * @param consumer        the sliding consumer that moves it
     * @param horizontal      passed on to each drawer's onInit; the drawers stay at the top and bottom
     * @param reverse         header and footer swapped
     * @param sensitivity     finger-to-content movement, 0..1
     * @param overSwipeFactor how far past the drawer's size the content may be pulled (multiple)
     */
    public static SmartSwipeRefresh create(View view, SwipeConsumer consumer, boolean horizontal, boolean reverse,
                                           float sensitivity, float overSwipeFactor) {
        SlidingConsumer sliding = consumer instanceof SlidingConsumer ? (SlidingConsumer) consumer : new SlidingConsumer();
        SmartSwipeWrapper wrapper = SmartSwipe.wrap(view);
        wrapper.addConsumer(sliding);
        sliding.setSensitivity(sensitivity);
        sliding.setOverSwipeFactor(overSwipeFactor);
        sliding.openThreshold = 1f;
        return new SmartSwipeRefresh(wrapper, sliding, horizontal, reverse);
    }

    public SmartSwipeRefresh(SmartSwipeWrapper wrapper, SlidingConsumer consumer, boolean horizontal, boolean reverse) {
        this.wrapper = wrapper;
        this.consumer = consumer;
        this.horizontal = horizontal;
        this.reverse = reverse;
        consumer.addListener(new SimpleSwipeListener() {
            @Override
            public void onSwipeStart(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
                SmartSwipeRefreshHeader drawer = drawerOf(direction);
                if (drawer != null) {
                    drawer.onStartDragging();
                }
            }

            @Override
            public void onSwipeProcess(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction, boolean settling, float progress) {
                SmartSwipeRefreshHeader drawer = drawerOf(direction);
                if (drawer != null && !loading) {
                    drawer.onProgress(consumer.isDragging(), progress);
                }
            }

            @Override
            public void onSwipeOpened(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
                SmartSwipeRefreshHeader drawer = drawerOf(direction);
                if (drawer == null) {
                    return;
                }
                if (drawer == footer && noMoreData) {
                    SmartSwipeRefresh.this.consumer.smoothClose();
                    return;
                }
                loading = true;
                drawer.onDataLoading();
                if (dataLoader != null) {
                    if (drawer == header) {
                        dataLoader.onRefresh(SmartSwipeRefresh.this);
                    } else {
                        dataLoader.onLoadMore(SmartSwipeRefresh.this);
                    }
                }
            }

            @Override
            public void onSwipeClosed(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
                loading = false;
                SmartSwipeRefreshHeader drawer = drawerOf(direction);
                if (drawer != null) {
                    drawer.onReset();
                }
            }
        });
    }

    public int headerDirection() {
        return reverse ? SwipeConsumer.DIRECTION_BOTTOM : SwipeConsumer.DIRECTION_TOP;
    }

    public SmartSwipeRefreshHeader drawerOf(int direction) {
        if (direction == SwipeConsumer.DIRECTION_NONE) {
            return null;
        }
        return direction == headerDirection() ? header : footer;
    }

    public SmartSwipeRefresh setHeader(SmartSwipeRefreshHeader header) {
        this.header = header;
        attachDrawer(header, headerDirection());
        return this;
    }

    public SmartSwipeRefresh setFooter(SmartSwipeRefreshFooter footer) {
        this.footer = footer;
        attachDrawer(footer, headerDirection() == SwipeConsumer.DIRECTION_TOP
                ? SwipeConsumer.DIRECTION_BOTTOM : SwipeConsumer.DIRECTION_TOP);
        if (footer != null) {
            footer.setNoMoreData(noMoreData);
        }
        return this;
    }

    public void attachDrawer(SmartSwipeRefreshHeader drawer, int direction) {
        if (drawer == null) {
            return;
        }
        drawer.onInit(horizontal);
        View view = drawer.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                direction == SwipeConsumer.DIRECTION_TOP ? Gravity.TOP : Gravity.BOTTOM);
        // Under the content: the content slides away to uncover it.
        wrapper.addView(view, 0, lp);
        if (direction == SwipeConsumer.DIRECTION_TOP) {
            consumer.setTopDrawerView(view);
        } else {
            consumer.setBottomDrawerView(view);
        }
        applyEnabled();
    }

    public void applyEnabled() {
        int footerDirection = headerDirection() == SwipeConsumer.DIRECTION_TOP
                ? SwipeConsumer.DIRECTION_BOTTOM : SwipeConsumer.DIRECTION_TOP;
        consumer.enableDirection(headerDirection(), refreshEnabled && header != null);
        consumer.enableDirection(footerDirection, loadMoreEnabled && footer != null);
    }

    public SmartSwipeRefresh setDataLoader(SmartSwipeRefreshDataLoader dataLoader) {
        this.dataLoader = dataLoader;
        return this;
    }

    public SmartSwipeRefresh disableRefresh() {
        refreshEnabled = false;
        applyEnabled();
        return this;
    }

    public SmartSwipeRefresh enableRefresh() {
        refreshEnabled = true;
        applyEnabled();
        return this;
    }

    public SmartSwipeRefresh disableLoadMore() {
        loadMoreEnabled = false;
        applyEnabled();
        return this;
    }

    public SmartSwipeRefresh enableLoadMore() {
        loadMoreEnabled = true;
        applyEnabled();
        return this;
    }

    public SmartSwipeRefresh setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) {
            footer.setNoMoreData(noMoreData);
        }
        return this;
    }

    /**
     * Ends a refresh / load more: the open drawer shows the result, then closes.
     */
    public void finished(boolean success) {
        SmartSwipeRefreshHeader drawer = drawerOf(consumer.getDirection());
        if (drawer == null || !consumer.opened) {
            loading = false;
            return;
        }
        long delay = drawer.onFinish(success);
        wrapper.postDelayed(consumer::smoothClose, Math.max(0, delay));
    }
}
