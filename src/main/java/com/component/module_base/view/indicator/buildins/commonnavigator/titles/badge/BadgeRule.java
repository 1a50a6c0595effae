/*
 * Holds one placement rule for a badge: a BadgeAnchor naming the edge or center to align to, plus
 * an integer offset from it, both public and changeable after construction.
 */
package com.component.module_base.view.indicator.buildins.commonnavigator.titles.badge;

/**
 * 描述规则，确定位置
 *
 */
public class BadgeRule {
    public BadgeAnchor mAnchor;
    public int mOffset;

    public BadgeRule(BadgeAnchor anchor, int offset) {
        mAnchor = anchor;
        mOffset = offset;
    }

    public BadgeAnchor getAnchor() {
        return mAnchor;
    }

    public void setAnchor(BadgeAnchor anchor) {
        mAnchor = anchor;
    }

    public int getOffset() {
        return mOffset;
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }
}
