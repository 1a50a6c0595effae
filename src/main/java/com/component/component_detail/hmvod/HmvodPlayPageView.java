/*
 * Page view contract this activity implements; it adds nothing to PageView.
 */
package com.component.component_detail.hmvod;

import com.component.module_base.page.PageView;

public interface HmvodPlayPageView extends PageView {


}
