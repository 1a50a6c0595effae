/*
 * Page view contract for the filter page; it adds nothing to PageView.
 */
package com.component.component_mall.activity.filter;

import com.component.module_base.page.PageView;

public interface MallFilterPageView extends PageView {
}
