/*
 * Stand-in for recyclerview-swipe's SwipeMenuItemClickListener
 * (com.yanzhenjie.recyclerview.swipe): told when a button of an open swipe menu is tapped.
 */
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge);
}
