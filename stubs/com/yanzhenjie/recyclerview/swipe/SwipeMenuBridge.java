/*
 * Stand-in for recyclerview-swipe's SwipeMenuBridge (com.yanzhenjie.recyclerview.swipe): handed to
 * SwipeMenuItemClickListener for a tapped menu button; names the row's adapter position and closes
 * the open menu.
 */
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenuBridge {

    private final SwipeMenuRecyclerView recyclerView;
    private final int adapterPosition;

    SwipeMenuBridge(SwipeMenuRecyclerView recyclerView, int adapterPosition) {
        this.recyclerView = recyclerView;
        this.adapterPosition = adapterPosition;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void closeMenu() {
        recyclerView.closeOpenMenu();
    }
}
