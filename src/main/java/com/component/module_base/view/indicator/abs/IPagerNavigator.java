package com.component.module_base.view.indicator.abs;

/**
 * What a MagicIndicator shows: it follows the pager's page events. Part of the module's
 * indicator package (the MagicIndicator library's API shape, written for this app's calls).
 */
public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    /** The adapter's data changed: rebuild. */
    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
