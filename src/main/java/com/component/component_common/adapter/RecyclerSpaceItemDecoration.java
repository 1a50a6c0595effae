package com.component.component_common.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between the items of a linear list: space after every item but the last, along the
 * list's orientation (0 horizontal, 1 vertical); with includeEdge, edgeSpace before the first
 * and after the last item.
 */
public class RecyclerSpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;
    public final int edgeSpace;
    public final boolean includeEdge;
    public final int orientation;

    public RecyclerSpaceItemDecoration(int space, int edgeSpace, boolean includeEdge, int orientation) {
        this.space = space;
        this.edgeSpace = edgeSpace;
        this.includeEdge = includeEdge;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        boolean first = position == 0;
        boolean last = position == count - 1;
        int start = first && includeEdge ? edgeSpace : 0;
        int end = last ? (includeEdge ? edgeSpace : 0) : space;
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(start, 0, end, 0);
        } else {
            outRect.set(0, start, 0, end);
        }
    }
}
