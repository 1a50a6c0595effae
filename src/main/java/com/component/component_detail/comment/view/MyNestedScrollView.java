/*
 * NestedScrollView that forwards each change of scroll position, with the new and old offsets, to
 * a single listener.
 */
package com.component.component_detail.comment.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView 把每次滚动告诉 OnScrollChangedListener（用来在滚到底部时加载下一页回复）。
 */
public class MyNestedScrollView extends NestedScrollView {

    /**
     * Only one listener is held; setting another replaces it, and null stops the reports.
     */
    public OnScrollChangedListener onScrollChangedListener;

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    /**
     * super runs first so NestedScrollView's own scroll bookkeeping is done before the listener
     * reads the view. l and t are the new horizontal and vertical offsets, and oldl and oldt the
     * previous ones.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(MyNestedScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
