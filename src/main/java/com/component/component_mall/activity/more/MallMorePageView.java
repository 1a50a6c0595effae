/*
 * Page view contract for the list page; it adds nothing to PageView.
 */
package com.component.component_mall.activity.more;

import com.component.module_base.page.PageView;

public interface MallMorePageView extends PageView {
}
