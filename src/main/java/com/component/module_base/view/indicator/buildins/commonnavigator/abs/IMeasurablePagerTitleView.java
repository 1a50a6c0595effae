package com.component.module_base.view.indicator.buildins.commonnavigator.abs;

/**
 * A title that knows its content's (text's) bounds inside itself.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
