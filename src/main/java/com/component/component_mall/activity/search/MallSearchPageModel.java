package com.component.component_mall.activity.search;

import com.component.module_base.page.PageModel;

/**
 * The search page keeps no state of its own here: history, hot tags and results go straight to
 * the view through MallSearchPageView.
 */
public class MallSearchPageModel implements PageModel {
}
