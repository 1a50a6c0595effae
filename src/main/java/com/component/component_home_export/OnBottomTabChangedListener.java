package com.component.component_home_export;

/**
 * 底部切换 Tab 监听
 */
public interface OnBottomTabChangedListener {

    /**
     * tag is compared with getMallTabName to detect the mall tab.
     */
    void onBottomTabChanged(String tag);
}
