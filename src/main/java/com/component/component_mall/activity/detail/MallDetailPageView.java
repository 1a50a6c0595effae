/*
 * Page view contract for the detail page; it adds nothing to PageView.
 */
package com.component.component_mall.activity.detail;

import com.component.module_base.page.PageView;

public interface MallDetailPageView extends PageView {
}
