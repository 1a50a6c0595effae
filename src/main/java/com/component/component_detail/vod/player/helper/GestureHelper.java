/*
 * Turns raw touch events into drag callbacks locked to one direction per gesture. onTouchEvent
 * first reports a finger lift to the listener, as onActionUp after a horizontal drag or
 * onSingleClickUpEvent when no scroll happened, then feeds the event to a GestureDetector whose
 * callbacks are this class. onDown resets the direction to NONE; the first onScroll picks left,
 * right, up or down from the larger total displacement, and every later scroll of the same gesture
 * is reported in that direction only. Vertical drags get no lift callback.
 */
package com.component.component_detail.vod.player.helper;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureHelper extends GestureDetector.SimpleOnGestureListener {

    public static final String TAG = "GestureHelper";

    public GestureDetector gestureDetector;
    public OnGestureDetectListener onGestureDetectListener;

    /**
     * Null until the first onDown; a lift seen before then matches no branch and reports nothing.
     */
    public Direction currentDirection;

    public GestureHelper(Context ctx, OnGestureDetectListener listener) {
        // A null context is rejected at once with a RuntimeException.
        if (ctx == null) throw new RuntimeException("");
        this.gestureDetector = new GestureDetector(ctx.getApplicationContext(), this);
        // Long press is off, so holding still does not end the detector's scroll tracking with a
        // long-press event.
        this.gestureDetector.setIsLongpressEnabled(false);
        this.onGestureDetectListener = listener;
    }

    public boolean onTouchEvent(MotionEvent e) {

        // The lift is checked before the detector sees it, while currentDirection still describes
        // the gesture that is ending; it is reset only by the next down.
        if (e.getAction() == MotionEvent.ACTION_UP) {
            if (currentDirection == Direction.LEFT || currentDirection == Direction.RIGHT) {
                if (onGestureDetectListener != null) onGestureDetectListener.onActionUp(e);
            } else if (currentDirection == Direction.NONE) {
                // NONE means no scroll since the last down, so the lift counts as a tap.
                if (onGestureDetectListener != null) onGestureDetectListener.onSingleClickUpEvent();
            }
        }

        // The return value is the detector's handled flag for this event.
        return gestureDetector.onTouchEvent(e);
    }

    @Override
    public boolean onContextClick(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e1 == null || e2 == null) {
            return true;
        }
        float x = e2.getX() - e1.getX();
        float absX = Math.abs(x);

        float y = e2.getY() - e1.getY();
        float absY = Math.abs(y);
        // Example: a drag from (100,100) to (40,120) gives x=-60, y=20, factor=3, so it is
        // horizontal and LEFT. If both offsets are zero the factor is NaN, the test fails and the
        // gesture falls to DOWN.
        float factor = absX / absY;

        // the first scroll of a gesture fixes its direction
        if (currentDirection == Direction.NONE) {
            if (factor > 1) {
                if (x < 0) {
                    // Passes the total offset x (negative for left) and -distanceX, which is the
                    // step since the previous scroll event, positive to the right.
                    notifyOnLeft(e1, e2, x, -distanceX);
                    currentDirection = Direction.LEFT;
                } else {
                    notifyOnRight(e1, e2, x, -distanceX);
                    currentDirection = Direction.RIGHT;
                }
            } else {
                if (y < 0) {
                    // -y makes an upward drag's total offset positive; distanceY is positive for
                    // an upward step.
                    notifyOnUp(e1, e2, -y, distanceY);
                    currentDirection = Direction.UP;
                } else {

                    // Here -y is negative, since y is positive for a downward drag.
                    notifyOnDown(e1, e2, -y, distanceY);
                    currentDirection = Direction.DOWN;
                }

            }
        } else {
            // Once set, the direction is not re-evaluated even if the finger changes course.
            switch (currentDirection) {

                case LEFT:
                    notifyOnLeft(e1, e2, x, -distanceX);
                    break;
                case RIGHT:
                    notifyOnRight(e1, e2, x, -distanceX);
                    break;
                case UP:
                    notifyOnUp(e1, e2, -y, distanceY);
                    break;
                case DOWN:
                    notifyOnDown(e1, e2, -y, distanceY);
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        super.onShowPress(e);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Every new touch-down clears the locked direction, so each gesture chooses its own.
        currentDirection = Direction.NONE;
        return false;
    }

    /**
     * The notify methods drop the event silently when no listener is set.
     */
    public final void notifyOnLeft(MotionEvent e1, MotionEvent e2, float distance, float velocity) {
        if (onGestureDetectListener == null) return;
        onGestureDetectListener.onLeft(e1, e2, distance, velocity);
    }

    public final void notifyOnRight(MotionEvent e1, MotionEvent e2, float distance, float velocity) {
        if (onGestureDetectListener == null) return;
        onGestureDetectListener.onRight(e1, e2, distance, velocity);
    }

    public final void notifyOnUp(MotionEvent e1, MotionEvent e2, float distance, float velocity) {
        if (onGestureDetectListener == null) return;
        onGestureDetectListener.onUp(e1, e2, distance, velocity);
    }

    public final void notifyOnDown(MotionEvent e1, MotionEvent e2, float distance, float velocity) {
        if (onGestureDetectListener == null) return;
        onGestureDetectListener.onDown(e1, e2, distance, velocity);
    }

    /**
     * NONE holds between the touch-down and the first scroll of a gesture.
     */
    public enum Direction {LEFT, RIGHT, UP, DOWN, NONE}

    /**
     * Callbacks for directional drags, the lift after a horizontal drag, and a plain tap.
     */
    public interface OnGestureDetectListener {
        void onLeft(MotionEvent e1, MotionEvent e2, float distance, float velocity);

        void onRight(MotionEvent e1, MotionEvent e2, float distance, float velocity);

        void onUp(MotionEvent e1, MotionEvent e2, float distance, float velocity);

        void onDown(MotionEvent e1, MotionEvent e2, float distance, float velocity);

        void onActionUp(MotionEvent e);

        void onSingleClickUpEvent();
    }
}
