/*
 * Stand-in for SmartRefreshHorizontal (com.scwang.smart.refresh.horizontal), which the registry
 * does not serve (only the refresh-layout kernel). It is the served SmartRefreshLayout holding a
 * horizontally scrolling list: the content counts as at its start or end by its horizontal scroll,
 * so refresh is offered when the list can scroll no further left and load-more when it can scroll
 * no further right. The pull gesture itself is the kernel's.
 */
package com.scwang.smart.refresh.horizontal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

public class SmartRefreshHorizontal extends SmartRefreshLayout {

    public SmartRefreshHorizontal(Context context) {
        this(context, null);
    }

    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                return !content.canScrollHorizontally(-1);
            }

            @Override
            public boolean canLoadMore(View content) {
                return !content.canScrollHorizontally(1);
            }
        });
    }
}
