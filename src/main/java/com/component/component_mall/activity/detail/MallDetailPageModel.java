/*
 * Empty page model for the item detail page; it holds no state.
 */
package com.component.component_mall.activity.detail;

import com.component.module_base.page.PageModel;

public class MallDetailPageModel implements PageModel {
}
