/*
 * Item touch listener that feeds every touch event of a RecyclerView to a gesture detector. Single
 * taps and long presses are mapped to the child under the finger, and subclasses receive that
 * child's ViewHolder together with the data list given at construction. Interception always
 * returns false, so scrolling and the children's own click handling carry on as usual.
 */
package com.component.component_detail.comment.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView 的条目点击/长按：按触摸位置找到条目的 ViewHolder，连同数据列表交给 onItemClick / onItemLongClick。
 */
public abstract class OnRecyclerItemClickListener<T> implements RecyclerView.OnItemTouchListener {

    /**
     * Same list reference as the one passed in, so changes the owner makes to it are seen by the
     * callbacks.
     */
    public final List<T> data;
    public final RecyclerView recyclerView;
    public final GestureDetectorCompat gestureDetector;

    public OnRecyclerItemClickListener(List<T> data, RecyclerView recyclerView) {
        this.data = data;
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap on padding or on space between children finds no ViewHolder and triggers
                // no callback. The tap is still reported as handled.
                RecyclerView.ViewHolder vh = findViewHolder(e);
                if (vh != null) {
                    onItemClick(vh, OnRecyclerItemClickListener.this.data);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                RecyclerView.ViewHolder vh = findViewHolder(e);
                if (vh != null) {
                    onItemLongClick(vh, OnRecyclerItemClickListener.this.data);
                }
            }
        });
    }

    /**
     * Event coordinates are taken as RecyclerView-local, which is what findChildViewUnder expects.
     * Returns null when no child is under the point.
     */
    public RecyclerView.ViewHolder findViewHolder(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        return child == null ? null : recyclerView.getChildViewHolder(child);
    }

    /**
     * Returning false never claims the gesture, yet the detector still sees the whole event stream
     * from down to up, which it needs to tell a tap from a long press.
     */
    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Subclasses read the item's position from vh and use it with data as they see fit.
     */
    public abstract void onItemClick(RecyclerView.ViewHolder vh, List<T> data);

    public abstract void onItemLongClick(RecyclerView.ViewHolder vh, List<T> data);
}
