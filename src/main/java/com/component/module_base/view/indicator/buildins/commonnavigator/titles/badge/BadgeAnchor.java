package com.component.module_base.view.indicator.buildins.commonnavigator.titles.badge;

/**
 * 坐标系
 *
 */
public enum BadgeAnchor {
    /**
     * BadgeRule pairs one of these anchors with an integer offset. The enum itself carries no
     * position data.
     */
    LEFT,                   // 相对于目标的左侧
    TOP,                    // 相对于目标的顶部
    RIGHT,                  // 相对于目标的右侧
    BOTTOM,                 // 相对于目标的底部
    CONTENT_LEFT,           // 相对于内容的左侧
    CONTENT_TOP,            // 相对于内容的顶部
    CONTENT_RIGHT,          // 相对于内容的右侧
    CONTENT_BOTTOM,         // 相对于内容的底部
    CENTER_X,               // 相对于目标水平居中
    CENTER_Y,               // 相对于目标垂直居中
    LEFT_EDGE_CENTER_X,     // 相对于目标的左侧居中
    TOP_EDGE_CENTER_Y,      // 相对于目标的顶部居中
    RIGHT_EDGE_CENTER_X,    // 相对于目标的右侧居中
    BOTTOM_EDGE_CENTER_Y    // 相对于目标的底部居中
}
