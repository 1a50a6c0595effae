/*
 * Empty page model for the filter page; it holds no state.
 */
package com.component.component_mall.activity.filter;

import com.component.module_base.page.PageModel;

public class MallFilterPageModel implements PageModel {
}
