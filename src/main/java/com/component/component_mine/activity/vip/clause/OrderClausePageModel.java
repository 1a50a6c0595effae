/*
 * Holds no state; it only fills the page model type parameter of the order clause view model.
 */
package com.component.component_mine.activity.vip.clause;

import com.component.module_base.page.PageModel;

public class OrderClausePageModel implements PageModel {
}
