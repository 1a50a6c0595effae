/*
 * Empty view contract for the news tab, extending PageView unchanged.
 */
package com.component.component_home.fragment.news;

import com.component.module_base.page.PageView;

public interface HomeNewsTabPageView extends PageView {
}
