/*
 * Page view contract for the About screen, adding no callbacks.
 */
package com.component.component_mine.activity.about;

import com.component.module_base.page.PageView;

public interface AboutPageView extends PageView {
}
