package com.component.module_base.view.indicator.buildins.commonnavigator.abs;

/**
 * A title of the navigator: told when it is selected / deselected and how far the pager is
 * leaving / entering it.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
