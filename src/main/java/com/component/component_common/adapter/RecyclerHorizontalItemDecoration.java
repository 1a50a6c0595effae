/*
 * Puts a right gap of rightSpace and a bottom gap of bottomSpace after each item of a horizontal
 * RecyclerView list. By default the item at the last adapter position gets no offsets, so the list
 * ends flush. Calling setJudgeLastColumn(false) gives every item the gap.
 */
package com.component.component_common.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向
 */
public class RecyclerHorizontalItemDecoration extends RecyclerView.ItemDecoration {
    public final Context mContext;
    public final int rightSpace;
    public int bottomSpace = 0;
    public boolean isJudgeLastColumn = true;

    public RecyclerHorizontalItemDecoration(Context context, int rightSpace) {
        super();
        this.mContext = context;
        this.rightSpace = rightSpace;
    }

    /**
     * 是否判断是否为最后一列（最后一列不设置间距）
     *
     * @param judgeLastColumn
     */
    public void setJudgeLastColumn(boolean judgeLastColumn) {
        isJudgeLastColumn = judgeLastColumn;
    }

    /**
     * 设置底部间距
     *
     * @param spaceBottom
     */
    public void setBottomSpace(int spaceBottom) {
        this.bottomSpace = spaceBottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base call zeroes outRect, which is what leaves the last item with no offsets when
        // the branch below skips outRect.set.
        super.getItemOffsets(outRect, view, parent, state);
        if (!isJudgeLastColumn){
            outRect.set(0, 0, rightSpace, bottomSpace);
        }else {
            // An adapter must be attached here, because its item count is read on every call while
            // the check is on.
            int count = parent.getAdapter().getItemCount();
            int index = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            if (!isLastColumn(index, count)) {
                outRect.set(0, 0, rightSpace, bottomSpace);
            }
        }

    }

    /**
     * True for position itemCount - 1 and beyond. With 5 items only position 4 matches, and with
     * an empty adapter every position does.
     */
    public final boolean isLastColumn(int position, int itemCount) {
        return position + 1 >= itemCount;
    }
}
