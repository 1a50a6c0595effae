/*
 * Spaces items in a two-column grid. Each position in the second column gets a left gap of
 * `space`. Every row except the final one gets a bottom gap: `space`, or `bottomSpace` once
 * `setBottomSpace` has turned the override on.
 */
package com.component.component_home.fragment.home.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpanCount2SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int space,bottomSpace;
    public boolean resetBottomSpace = false;
    public GridSpanCount2SpaceItemDecoration(int space) {
        this.space = space;
    }

    public void setBottomSpace(boolean resetBottomSpace, int bottomSpace) {
        this.resetBottomSpace = resetBottomSpace;
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = 2;
        outRect.left = space;
        // Even layout positions form the left column, so they get no left gap. With 5 items,
        // positions 0, 2 and 4 have left = 0, while positions 1 and 3 have left = space.
        if (parent.getChildLayoutPosition(view) % spanCount == 0) {
            outRect.left = 0;
        }

        // The count comes from the adapter rather than from `state`, so the parent must have an
        // adapter attached when offsets are computed.
        int itemCount = parent.getAdapter().getItemCount();
        if (isLastColumn(parent.getChildLayoutPosition(view), itemCount)) {
            outRect.bottom = 0;
        } else {
            if (resetBottomSpace) {
                outRect.bottom = bottomSpace;
            } else {
                outRect.bottom = space;
            }
        }
    }

    /**
     * Tells whether a position lies in the final row of the two-column grid. With 4 items,
     * positions 2 and 3 qualify (>= 2). With 5 items, only position 4 qualifies (> 3).
     */
    public final boolean isLastColumn(int currentItemPosition, int itemCount) {
        if (itemCount % 2 == 0) {
            return currentItemPosition >= (itemCount - 2);
        } else {
            return currentItemPosition > (itemCount - 2);
        }
    }
}
