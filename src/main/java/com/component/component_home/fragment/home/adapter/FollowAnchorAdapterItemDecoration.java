/*
 * Sets horizontal gaps between items of a horizontal RecyclerView. It converts dp values to pixels
 * for each call. The first item gets 16 dp on its left, middle items get 28 dp, and the last item
 * gets 28 dp on its left plus 12 dp on its right.
 */
package com.component.component_home.fragment.home.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmerel.tv.framework.screen.ScreenFit;

/**
 * 关注直播适配器的间隔处理类
 */
public class FollowAnchorAdapterItemDecoration extends RecyclerView.ItemDecoration {

    public Context mContext;

    public FollowAnchorAdapterItemDecoration(Context context) {
        this.mContext = context;
    }

    @Override
    public void getItemOffsets (Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last-item test runs first, so a list with one item gets the last-item offsets (28 dp
        // left, 12 dp right) rather than the first-item 16 dp.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.set(ScreenFit.dp2px_(mContext, 28), 0, ScreenFit.dp2px_(mContext, 12), 0);
        } else if (parent.getChildAdapterPosition(view) == 0) {
            outRect.set(ScreenFit.dp2px_(mContext, 16), 0, 0, 0);
        } else {
            outRect.set(ScreenFit.dp2px_(mContext, 28), 0, 0, 0);
        }
    }

}
