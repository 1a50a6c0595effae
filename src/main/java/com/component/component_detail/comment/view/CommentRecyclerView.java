/*
 * RecyclerView that asks for the next page once a downward scroll shows the last adapter item. The
 * owner sets hasMore after each page. The owner also sets lastRequestIsSuccess back to true when a
 * request returns. Until that happens, no further load is started.
 */
package com.component.component_detail.comment.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 评论列表：滚到最后一条时，若还有下一页且上一次请求已返回，就调用 OnLoadMoreListener 加载下一页。
 */
public class CommentRecyclerView extends RecyclerView {

    public boolean hasMore;
    /**
     * Starts true so the first load can fire. onScrolled sets it to false each time it calls the
     * listener.
     */
    public boolean lastRequestIsSuccess = true;
    public OnLoadMoreListener onLoadMoreListener;

    public CommentRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CommentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setLastRequestIsSuccess(boolean lastRequestIsSuccess) {
        this.lastRequestIsSuccess = lastRequestIsSuccess;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Upward scrolls and zero-distance passes (dy <= 0) are ignored. So are states with no
        // more pages, an open request or no listener.
        if (dy <= 0 || !hasMore || !lastRequestIsSuccess || onLoadMoreListener == null) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        Adapter adapter = getAdapter();
        // Only LinearLayoutManager offers findLastVisibleItemPosition, so other managers never
        // load more.
        if (!(layoutManager instanceof LinearLayoutManager) || adapter == null) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // Example: with 20 items, last visible position 19 gives 19 >= 19, so the next page is
        // requested.
        if (lastVisible >= adapter.getItemCount() - 1) {
            // 请求返回前不再重复加载
            lastRequestIsSuccess = false;
            onLoadMoreListener.onLoadMore();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
