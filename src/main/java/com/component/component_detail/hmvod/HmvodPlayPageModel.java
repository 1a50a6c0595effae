/*
 * Empty page model given to the view model; it holds no state.
 */
package com.component.component_detail.hmvod;

import com.component.module_base.page.PageModel;

public class HmvodPlayPageModel implements PageModel {



}
