/*
 * Keeps touch moves inside a RecyclerView or hands them to its parent, deciding once per gesture.
 * On ACTION_DOWN it blocks parent interception and resets the direction; the first move whose
 * horizontal and vertical deltas differ fixes the gesture as horizontal or vertical. Later moves
 * go to handleHorizontal or handleVertical, which release the parent when the list cannot scroll
 * on that axis but can on the other, or when it sits at an edge in the drag direction and the
 * Intercepted callback agrees. A scroll listener added in init tracks which end is reached,
 * exposed by getState.
 */
package com.component.component_detail.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ItemRecyclerView extends RecyclerView {
    public static final String TAG = "ItemRecyclerView";
    /**
     * Written only by the scroll listener from init; starts as MIDDLE.
     */
    public ScrollState scrollState = ScrollState.MIDDLE;//滚动状态
    /**
     * Reset on every ACTION_DOWN and fixed by the first move with unequal deltas.
     */
    public ScrollType scrollType = ScrollType.NONE;//初次滑动是水平滑动 还是 垂直滑动
    /**
     * Optional; when null the parent never gets the gesture back at an edge.
     */
    public Intercepted intercepted;

    /**
     * Raw coordinates of the previous event, so each delta covers one event step.
     */
    public float lastX = 0;
    public float lastY = 0;

    public ItemRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public ItemRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ScrollState getState() {
        return scrollState;
    }

    public void setIntercepted(Intercepted intercepted) {
        this.intercepted = intercepted;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw screen coordinates, so deltas do not shift if this view moves during the gesture.
        float x = ev.getRawX();
        float y = ev.getRawY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every gesture starts undecided with the parent kept from intercepting.
                scrollType = ScrollType.NONE;
                //按下时先请求父容器不拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - lastX;
                float deltaY = y - lastY;
                float absX = Math.abs(deltaX) + 0;
                float absY = Math.abs(deltaY) + 0;
                if (scrollType == ScrollType.NONE) {
                    // Example: dx 12, dy 5 makes the gesture horizontal for all its remaining
                    // moves.
                    if (absX > absY) {//横向
                        scrollType = ScrollType.HORIZONTAL;
                        handleHorizontal(deltaX);
                    } else if (absX < absY) {//竖向
                        scrollType = ScrollType.VERTICAL;
                        handleVertical(deltaY);
                    } else {
                        // Equal deltas, such as both zero, leave the type undecided and let the
                        // parent intercept; the next move tries again.
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else if (scrollType == ScrollType.HORIZONTAL) {
                    //横向
                    handleHorizontal(deltaX);
                } else if (scrollType == ScrollType.VERTICAL) {
                    //竖向
                    handleVertical(deltaY);
                }
                break;
            default:
                break;
        }
        // Saved after every event, including DOWN, so the first move is measured from the
        // touch-down point.
        lastX = x;
        lastY = y;
        // The event is always passed on; the handlers only change whether the parent may
        // intercept, and their return values are unused here.
        return super.dispatchTouchEvent(ev);
    }

    //可否水平滑动
    public boolean isHorizontally() {
        LayoutManager layoutManager = getLayoutManager();

        if (layoutManager == null) {
            return false;
        }

        return layoutManager.canScrollHorizontally();
    }

    //可否垂直滑动
    public boolean isVertically() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return false;
        }

        return layoutManager.canScrollVertically();
    }

    //是否第一行是否可见
    public boolean isFirstCompletelyVisible() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        // Only LinearLayoutManager and its subclasses are answered; any other manager yields
        // false.
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() == 0;
        }
        return false;
    }

    //是否最后一行可见
    public boolean isLastCompletelyVisible() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        int itemCount = layoutManager.getItemCount();
        if (layoutManager instanceof LinearLayoutManager) {
            // With no items both sides are -1, RecyclerView.NO_POSITION, so an empty list reports
            // true.
            return ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == itemCount - 1;
        }
        return false;
    }


    /**
     * Drag direction passed to Intercepted when an edge is reached.
     */
    public enum Direction {LEFT, TOP, RIGHT, BOTTOM}

    /**
     * 初次滑动方向
     */
    public enum ScrollType {
        NONE, HORIZONTAL, VERTICAL
    }

    /**
     * 滚动到的极限状态
     */
    public enum ScrollState {
        MIDDLE,//中间
        FAR_LEFT,//最左侧
        FAR_TOP,//顶部
        FAR_RIGHT,//最右侧
        FAR_BOTTOM,//底部
    }

    /**
     * Return true to let the parent take over the gesture in the given direction.
     */
    public interface Intercepted {
        boolean needDisallowIntercepted(Direction direction);
    }

    /**
     * Positive deltaX (finger moving right) at the start edge, or negative at the end edge, asks
     * the callback; e.g. at the left end deltaX +8 asks with RIGHT. Zero delta meets both edge
     * tests and asks with LEFT. Returns true only when the parent is released; a declining
     * callback leaves the earlier request in place.
     */
    public final boolean handleHorizontal(float deltaX) {
        if (isHorizontally()) {
            //1.可横向滑动 且已达到极限,1.1父容器否需要继续消耗？
            if ((!canScrollHorizontally(-1) && deltaX >= 0)||(!canScrollHorizontally(1) && deltaX <= 0)) {
                if (intercepted != null && intercepted.needDisallowIntercepted(deltaX > 0 ? Direction.RIGHT:Direction.LEFT)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                }
            } else {
                //要在RecyclerView中进行消耗,请求父容器不拦截
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else if (isVertically()) {
            //2.不可水平，但可纵向滚动,父容器需要继续消耗
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }
    /**
     * Vertical mirror of handleHorizontal: positive deltaY at the top asks with BOTTOM, negative
     * at the bottom asks with TOP; a list that scrolls only horizontally releases the parent.
     */
    public final boolean handleVertical(float deltaY) {
        if (isVertically()) {
            //1.可纵向滑动 且已达到极限,1.1父容器否需要继续消耗？
            if ((!canScrollVertically(-1) && deltaY >= 0)||(!canScrollVertically(1) && deltaY <= 0)) {
                if (intercepted != null && intercepted.needDisallowIntercepted(deltaY > 0 ? Direction.BOTTOM:Direction.TOP)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                }
            } else {
                //要在RecyclerView中进行消耗,请求父容器不拦截
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else if (isHorizontally()) {
            //2.不可纵向，但可水平滚动,父容器需要继续消耗
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }

    /**
     * Called from each constructor; recomputes scrollState after every scroll for
     * LinearLayoutManager lists only.
     */
    public final void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LayoutManager layoutManager = getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    int firstVisibleItemPosition = manager.findFirstCompletelyVisibleItemPosition();
                    int lastVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
                    // The first-item test wins, so a list whose first and last items are both
                    // fully visible reports FAR_LEFT or FAR_TOP.
                    if (firstVisibleItemPosition == 0) {
                        if (layoutManager.canScrollHorizontally()) {
                            scrollState = ScrollState.FAR_LEFT;
                        } else {
                            scrollState = ScrollState.FAR_TOP;
                        }
                    } else if (lastVisibleItemPosition == layoutManager.getItemCount() - 1) {
                        if (layoutManager.canScrollHorizontally()) {
                            scrollState = ScrollState.FAR_RIGHT;
                        } else {
                            scrollState = ScrollState.FAR_BOTTOM;
                        }
                    } else {
                        scrollState = ScrollState.MIDDLE;
                    }
                }
            }
        });
    }
}
