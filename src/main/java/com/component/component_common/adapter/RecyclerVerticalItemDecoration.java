/*
 * Adds a bottom gap of bottomSpace below each item of a vertical list and leaves left, top and
 * right at zero. By default the last adapter position gets nothing, so no gap trails the list.
 * Calling setJudgeLastColumn(false) spaces every item.
 */
package com.component.component_common.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 垂直底部间距
 */
public class RecyclerVerticalItemDecoration extends RecyclerView.ItemDecoration {
    public final Context mContext;
    public final int bottomSpace;
    public boolean isJudgeLastColumn = true;

    public RecyclerVerticalItemDecoration(Context context, int bottomSpace) {
        super();
        this.mContext = context;
        this.bottomSpace = bottomSpace;
    }

    /**
     * 是否判断是否为最后一项（最后一项不设置底部间距）
     *
     * @param judgeLastColumn
     */
    public void setJudgeLastColumn(boolean judgeLastColumn) {
        isJudgeLastColumn = judgeLastColumn;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Zeroes outRect first, so skipping outRect.set below leaves the last item with no bottom
        // gap.
        super.getItemOffsets(outRect, view, parent, state);
        if (!isJudgeLastColumn){
            outRect.set(0, 0, 0, bottomSpace);
        }else {
            int count = parent.getAdapter().getItemCount();
            int index = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            if (!isLastColumn(index, count)) {
                outRect.set(0, 0, 0, bottomSpace);
            }
        }
    }
    /**
     * With 10 items, only position 9 satisfies position + 1 >= itemCount.
     */
    public final boolean isLastColumn(int position, int itemCount) {
        return position + 1 >= itemCount;
    }
}
