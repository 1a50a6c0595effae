/*
 * A page view contract that adds nothing to PageView.
 */
package com.component.component_mine.activity.web;

import com.component.module_base.page.PageView;

public interface CommonWebPageView extends PageView {
}
