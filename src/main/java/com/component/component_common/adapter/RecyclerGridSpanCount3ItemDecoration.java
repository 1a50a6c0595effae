/*
 * Adds spacing to the items of a three-column RecyclerView grid. Items at positions divisible by
 * three get no left gap, and the rest get space. The bottom gap comes from one of three values:
 * lastColumnBottomSpace for final-row items when isJudgeLastColumn is on, otherwise bottomSpace
 * when setBottomSpace enabled it, otherwise space. The setters only store fields, which
 * getItemOffsets reads on each call.
 */
package com.component.component_common.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 三列网格间距
 * getItemOffsets：为每个 ItemView 设置间距
 * rect.left    表示左间距
 * rect.bottom    表示底部间距
 */
public class RecyclerGridSpanCount3ItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 间距
     */
    public int space;
    /**
     * 底部间距
     */
    public int bottomSpace;
    /**
     * 最后一行底部间距
     */
    public int lastColumnBottomSpace;
    /**
     * 重设置底部间距
     */
    public boolean resetBottomSpace = false;
    /**
     * 是否判断是否为最后一行（最后一行使用 lastColumnBottomSpace 作为底部间距）
     */
    public boolean isJudgeLastColumn = true;

    public RecyclerGridSpanCount3ItemDecoration(int space) {
        this.space = space;
    }

    public void setBottomSpace(boolean resetBottomSpace,int bottomSpace) {
        this.resetBottomSpace = resetBottomSpace;
        this.bottomSpace = bottomSpace;
    }

    public void setJudgeLastColumn(boolean judgeLastColumn) {
        isJudgeLastColumn = judgeLastColumn;
    }

    public void setLastColumnBottomSpace(int lastColumnBottomSpace) {
        this.lastColumnBottomSpace = lastColumnBottomSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 第一列左侧不设置间距
        if (parent.getChildLayoutPosition(view) % 3 ==0){
            outRect.left = 0;
        }
        else {
            outRect.left = space;
        }
        // With the final-row check off, every row gets the same bottom gap.
        if (!isJudgeLastColumn){
            if (resetBottomSpace){
                outRect.bottom = bottomSpace;
            }else {
                outRect.bottom = space;
            }
        }else {
            // Needs an attached adapter to get the item count. The check is on by default and
            // lastColumnBottomSpace starts at 0, so without setLastColumnBottomSpace the last row
            // has no bottom gap. With 7 items, only position 6 counts as the last row.
            if (isLastColumn(parent.getChildLayoutPosition(view),parent.getAdapter().getItemCount())) {
                outRect.bottom = lastColumnBottomSpace;
            } else {
                if (resetBottomSpace){
                    outRect.bottom = bottomSpace;
                }else {
                    outRect.bottom = space;
                }
            }
        }
    }

    /**
     * 三个一组
     * @param indexOfParent
     * @param count
     * @return
     */
    public final boolean isLastColumn(int indexOfParent,int count){
        // When count is a multiple of 3, the last three positions match (count 9 gives 6, 7 and
        // 8). Otherwise positions from count minus count%3 match (count 8 gives 6 and 7).
        boolean isLast = false;
        //首先判断是否是3个一组
        if (count%3 ==0){
            isLast = indexOfParent >= (count -3);
        }else {
            isLast = indexOfParent >= (count - count%3);
        }
        return isLast;
    }
}
