/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's OnItemSwipeListener
 * (com.chad.library.adapter.base.listener), which no registry serves. Written from this app's
 * implementations: what a BaseItemDraggableAdapter reports while a row is swiped.
 */
package com.chad.library.adapter.base.listener;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemSwipeListener {

    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    /** The swipe ended (the row went back or was swiped out). */
    void clearView(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);
}
