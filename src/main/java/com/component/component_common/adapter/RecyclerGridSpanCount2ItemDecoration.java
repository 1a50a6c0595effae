/*
 * Adds spacing to the items of a two-column RecyclerView grid. Every item gets a bottom gap, and
 * only items at odd layout positions get a left gap, so the first column sits flush. The bottom
 * gap is space unless setBottomSpace switched on a separate value.
 */
package com.component.component_common.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 两列网格间距
 * getItemOffsets：为每个 ItemView 设置间距
 * rect.left    表示左间距
 * rect.bottom    表示底部间距
 */
public class RecyclerGridSpanCount2ItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 间距
     */
    public int space;
    /**
     * 底部间距
     */
    public int bottomSpace;

    public boolean resetBottomSpace = false;

    public RecyclerGridSpanCount2ItemDecoration(int space) {
        this.space = space;
    }

    public void setBottomSpace(boolean resetBottomSpace,int bottomSpace) {
        this.resetBottomSpace = resetBottomSpace;
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 第一列左侧不设置间距
        outRect.left = space;
        // Even positions (0, 2, 4) form the first column, so they lose the left gap set just
        // above, while odd positions keep it.
        if (parent.getChildLayoutPosition(view) % 2 ==0){
            outRect.left = 0;
        }
        if (resetBottomSpace){
            outRect.bottom = bottomSpace;
        }else {
            outRect.bottom = space;
        }
    }

    /**
     * True for the last two indices when count is even (count 6 gives 4 and 5), and only for the
     * last index when count is odd (count 5 gives 4).
     */
    public final boolean isLastColumn(int indexOfParent,int count){
        boolean isLast = false;
        //首先判断是否是偶数
        if (count%2 ==0){
            isLast = indexOfParent >= (count -2);
        }else {
            isLast = indexOfParent >(count -2);
        }
        return isLast;
    }
}
