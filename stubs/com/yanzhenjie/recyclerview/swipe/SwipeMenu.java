/*
 * Stand-in for recyclerview-swipe's SwipeMenu (com.yanzhenjie.recyclerview.swipe): the buttons of
 * one side of a row's swipe menu, in order.
 */
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    private final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        return items;
    }

    int getWidth() {
        int width = 0;
        for (SwipeMenuItem item : items) {
            width += Math.max(0, item.getWidth());
        }
        return width;
    }
}
