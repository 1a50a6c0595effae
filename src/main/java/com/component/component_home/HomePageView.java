/*
 * Empty view contract that fills HomeViewModel's view type parameter.
 */
package com.component.component_home;

import com.component.module_base.page.PageView;

public interface HomePageView extends PageView {
}
