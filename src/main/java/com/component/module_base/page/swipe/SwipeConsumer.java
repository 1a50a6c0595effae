/*
 * Runs one gesture as a chain of calls. shouldIntercept records the down point and, on a move past
 * the touch slop along the dominant axis, checks the enabled bits and canStart before calling
 * startDragging. startDragging cancels any settle, sets the direction and obtains a
 * VelocityTracker. onTouchEvent then adds each move times sensitivity through setDistance, which
 * clamps, moves the views and reports progress. On release it measures velocity and calls
 * onReleased, which animates open or closed through smoothTo. Only an animation that runs to its
 * end updates opened and notifies the listeners. The direction stays set until a close completes.
 */
package com.component.module_base.page.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.component.module_base.page.swipe.listener.SwipeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One kind of swipe on a SmartSwipeWrapper. It decides whether a touch gesture is its own
 * (an enabled direction, the content unable to scroll that way), follows the finger
 * (distance = finger movement x sensitivity, up to maxDistance) and, on release, settles open
 * (progress at or past openThreshold, or a fling) or closed, telling its listeners each step.
 * Subclasses move the views for a distance (onDistanceChanged).
 */
public abstract class SwipeConsumer {

    /**
     * Directions are distinct bits, so enabledDirections can hold several at once; NONE means no
     * bit is set.
     */
    public static final int DIRECTION_NONE = 0;
    /** A swipe from the left edge towards the right. */
    public static final int DIRECTION_LEFT = 1;
    /**
     * A swipe from the right edge towards the left.
     */
    public static final int DIRECTION_RIGHT = 2;
    /** A swipe from the top edge downwards (pull down). */
    public static final int DIRECTION_TOP = 4;
    /** A swipe from the bottom edge upwards (pull up). */
    public static final int DIRECTION_BOTTOM = 8;

    /**
     * Milliseconds for every settle animation, whatever distance is left to cover.
     */
    public static final long SETTLE_DURATION = 200;
    /**
     * Pixels per second along the swipe above which a release opens even below the threshold; for
     * example, 1500 px/s downward on a TOP swipe opens it at progress 0.2.
     */
    public static final float FLING_VELOCITY = 1000f;

    public SmartSwipeWrapper wrapper;
    public int enabledDirections;
    public float sensitivity = 1f;
    public float relativeMoveFactor = 0.5f;
    /**
     * The fraction of openDistance needed at release to settle open: with 0.5 and an open distance
     * of 200, a release at 100 px opens and one at 99 px closes, unless flung.
     */
    public float openThreshold = 0.5f;
    /**
     * When true, no new swipe can begin while a settle animation is running.
     */
    public boolean disableSwipeOnSettling;
    /**
     * Zero or less lets a horizontal swipe start anywhere; the edge limit applies to LEFT and
     * RIGHT only.
     */
    public int edgeSize;
    public final List<SwipeListener> listeners = new ArrayList<>();

    /**
     * Kept after release and reset to NONE only when a close animation completes, so getProgress
     * and the listeners still see it while settling.
     */
    public int direction = DIRECTION_NONE;
    /**
     * The pixels moved along the direction, kept within 0..maxDistance(direction) by setDistance.
     */
    public float distance;
    public boolean dragging;
    public boolean settling;
    /**
     * True only after an open animation finishes and false after a close finishes; while it is
     * true, no new gesture is intercepted.
     */
    public boolean opened;
    public float downX, downY, lastX, lastY;
    /**
     * A fallback until attached; onAttachToWrapper replaces it with the platform's scaled slop.
     */
    public int touchSlop = 16;
    public VelocityTracker velocityTracker;
    public ValueAnimator animator;

    public void onAttachToWrapper(SmartSwipeWrapper wrapper) {
        this.wrapper = wrapper;
        touchSlop = ViewConfiguration.get(wrapper.getContext()).getScaledTouchSlop();
    }

    public SwipeConsumer setRelativeMoveFactor(float factor) {
        // Values outside 0..1 are clamped, so 1.5 becomes 1.
        this.relativeMoveFactor = Math.max(0f, Math.min(1f, factor));
        return this;
    }

    public SwipeConsumer setSensitivity(float sensitivity) {
        // Clamped to 0..1: 0 means the finger never moves the content, and 0.5 moves it half as
        // far as the finger.
        this.sensitivity = Math.max(0f, Math.min(1f, sensitivity));
        return this;
    }

    public SwipeConsumer setDisableSwipeOnSettling(boolean disable) {
        this.disableSwipeOnSettling = disable;
        return this;
    }

    public SwipeConsumer addListener(SwipeListener listener) {
        // Null and duplicate listeners are ignored, so each one is notified at most once per
        // event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        return this;
    }

    public SwipeConsumer enableDirection(int dir, boolean enable) {
        // Sets or clears one bit without touching the others: starting from TOP|BOTTOM (12),
        // disabling TOP (4) leaves 8.
        enabledDirections = enable ? (enabledDirections | dir) : (enabledDirections & ~dir);
        return this;
    }

    public SwipeConsumer enableLeft() {
        return enableDirection(DIRECTION_LEFT, true);
    }

    public SwipeConsumer enableRight() {
        return enableDirection(DIRECTION_RIGHT, true);
    }

    public SwipeConsumer enableTop() {
        return enableDirection(DIRECTION_TOP, true);
    }

    public SwipeConsumer enableBottom() {
        return enableDirection(DIRECTION_BOTTOM, true);
    }

    public boolean isDragging() {
        return dragging;
    }

    public int getDirection() {
        return direction;
    }

    public float getProgress() {
        // Progress is distance over the open distance, so 150 of 100 gives 1.5; a non-positive
        // open distance yields 0 instead of dividing by zero.
        int open = openDistance(direction);
        return open <= 0 ? 0f : distance / open;
    }

    /** The distance at which the swipe counts as open, for a direction. */
    public abstract int openDistance(int direction);

    /** How far the swipe may go. */
    public int maxDistance(int direction) {
        // By default the swipe stops exactly at the open distance; subclasses may allow more.
        return openDistance(direction);
    }

    /** Moves the views for the current direction and distance. */
    public abstract void onDistanceChanged();

    public void onLayout(int width, int height) {
    }

    public View contentView() {
        return wrapper == null ? null : wrapper.getContentView();
    }

    /**
     * Whether a gesture in this direction may start here: the content can't scroll that way
     * (and, with an edge size, the gesture began at that edge).
     */
    public boolean canStart(int dir) {
        View content = contentView();
        // Without a wrapper or content view, no gesture can start.
        if (content == null) {
            return false;
        }
        switch (dir) {
            case DIRECTION_LEFT:
                // A negative scroll direction means towards the start, so a pull from the left may
                // start only when the content is already scrolled fully left.
                return (edgeSize <= 0 || downX <= edgeSize) && !content.canScrollHorizontally(-1);
            case DIRECTION_RIGHT:
                return (edgeSize <= 0 || downX >= wrapper.getWidth() - edgeSize) && !content.canScrollHorizontally(1);
            case DIRECTION_TOP:
                // Top and bottom ignore edgeSize; only whether the content is at its top or bottom
                // end matters.
                return !content.canScrollVertically(-1);
            case DIRECTION_BOTTOM:
                return !content.canScrollVertically(1);
            default:
                return false;
        }
    }

    public boolean shouldIntercept(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down only records the start point and never claims the gesture, so the
                // children still receive the press.
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                // No new swipe starts while opened, while settling if that is disabled, or when no
                // direction is enabled.
                if (opened || (settling && disableSwipeOnSettling) || enabledDirections == DIRECTION_NONE) {
                    return false;
                }
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                int dir = DIRECTION_NONE;
                // The dominant axis past the slop picks the direction: dx = 30 and dy = 10 with
                // slop 16 give LEFT, while dx equal to dy leaves NONE, so the check repeats on the
                // next move.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dir = dx > 0 ? DIRECTION_LEFT : DIRECTION_RIGHT;
                } else if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    dir = dy > 0 ? DIRECTION_TOP : DIRECTION_BOTTOM;
                }
                // The direction must be both enabled and allowed by canStart; otherwise the move
                // is left to the children.
                if (dir != DIRECTION_NONE && (enabledDirections & dir) != 0 && canStart(dir)) {
                    startDragging(dir, ev);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    public void startDragging(int dir, MotionEvent ev) {
        // Cancelling a running settle lets the finger catch the content mid-animation, and the
        // cancel leaves the opened state unchanged.
        if (animator != null) {
            animator.cancel();
        }
        direction = dir;
        dragging = true;
        // Moving lastX/lastY to the current point means the slop travelled before claiming does
        // not count as swipe distance.
        lastX = ev.getX();
        lastY = ev.getY();
        velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
        onStartDragging();
        // A copy of the list is iterated, so a listener may add or remove listeners without a
        // ConcurrentModificationException.
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            listener.onSwipeStart(wrapper, this, direction);
        }
    }

    public void onStartDragging() {
    }

    public boolean onTouchEvent(MotionEvent ev) {
        // Events that arrive before startDragging are not consumed.
        if (!dragging) {
            return false;
        }
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float delta;
                // delta is positive when moving along the swipe, so for RIGHT, lastX minus x makes
                // a leftward finger grow the distance.
                switch (direction) {
                    case DIRECTION_LEFT:
                        delta = ev.getX() - lastX;
                        break;
                    case DIRECTION_RIGHT:
                        delta = lastX - ev.getX();
                        break;
                    case DIRECTION_TOP:
                        delta = ev.getY() - lastY;
                        break;
                    default:
                        delta = lastY - ev.getY();
                        break;
                }
                lastX = ev.getX();
                lastY = ev.getY();
                // Example: at distance 40, a finger moving down 20 px on TOP with sensitivity 0.5
                // gives 50, which setDistance then clamps.
                setDistance(distance + delta * sensitivity, false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float xv = 0, yv = 0;
                if (velocityTracker != null) {
                    velocityTracker.computeCurrentVelocity(1000);
                    xv = velocityTracker.getXVelocity();
                    yv = velocityTracker.getYVelocity();
                    // The tracker is recycled and nulled, so each gesture obtains a fresh one.
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                // dragging is cleared before the listeners run, so they see a released state;
                // progress is read before any settling changes the distance.
                dragging = false;
                float progress = getProgress();
                for (SwipeListener listener : new ArrayList<>(listeners)) {
                    listener.onSwipeRelease(wrapper, this, direction, xv, yv, progress);
                }
                onReleased(xv, yv);
                return true;
            default:
                // Other actions, such as a second pointer, are consumed but move nothing.
                return true;
        }
    }

    public void setDistance(float value, boolean bySettling) {
        // Clamps before the subclass moves the views: 250 with a maximum of 200 becomes 200, and
        // -5 becomes 0.
        distance = Math.max(0f, Math.min(value, maxDistance(direction)));
        onDistanceChanged();
        float progress = getProgress();
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            listener.onSwipeProcess(wrapper, this, direction, bySettling, progress);
        }
    }

    /**
     * Settles open at or past the open threshold, or on a fling in the swipe's direction;
     * else closed.
     */
    public void onReleased(float xVelocity, float yVelocity) {
        float velocity;
        // The velocity is signed so that positive means moving along the swipe, so a fling back
        // against it never opens.
        switch (direction) {
            case DIRECTION_LEFT:
                velocity = xVelocity;
                break;
            case DIRECTION_RIGHT:
                velocity = -xVelocity;
                break;
            case DIRECTION_TOP:
                velocity = yVelocity;
                break;
            default:
                velocity = -yVelocity;
                break;
        }
        // Either condition opens: reaching the threshold, or moving faster than FLING_VELOCITY.
        if (getProgress() >= openThreshold || velocity > FLING_VELOCITY) {
            smoothOpen();
        } else {
            smoothClose();
        }
    }

    public void smoothOpen() {
        // opened and the opened callbacks follow only an animation that ran to its end.
        smoothTo(openDistance(direction), () -> {
            opened = true;
            onOpened();
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                listener.onSwipeOpened(wrapper, this, direction);
            }
        });
    }

    public void smoothClose() {
        // The direction is captured before animating, so the closed callbacks report it, and only
        // after them is it reset.
        final int dir = direction;
        smoothTo(0, () -> {
            opened = false;
            onClosed();
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                listener.onSwipeClosed(wrapper, this, dir);
            }
            direction = DIRECTION_NONE;
        });
    }

    public void onOpened() {
    }

    public void onClosed() {
    }

    public void smoothTo(float target, Runnable end) {
        if (animator != null) {
            animator.cancel();
        }
        // settling stays true until the animation ends or is cancelled, and shouldIntercept checks
        // it.
        settling = true;
        // Animates from the current distance, so each 200 ms settle covers whatever gap is left;
        // every frame goes through setDistance with bySettling true.
        animator = ValueAnimator.ofFloat(distance, target);
        animator.setDuration(SETTLE_DURATION);
        animator.addUpdateListener(a -> setDistance((Float) a.getAnimatedValue(), true));
        animator.addListener(new AnimatorListenerAdapter() {
            // Set on cancel because Android calls onAnimationEnd after onAnimationCancel; it keeps
            // the end action from running for an interrupted settle.
            public boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                settling = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                settling = false;
                if (!cancelled && end != null) {
                    end.run();
                }
            }
        });
        animator.start();
    }
}
