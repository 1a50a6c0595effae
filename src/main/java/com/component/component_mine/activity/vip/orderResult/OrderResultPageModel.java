/*
 * Empty page model that OrderResultActivity passes to its view model.
 */
package com.component.component_mine.activity.vip.orderResult;

import com.component.module_base.page.PageModel;

public class OrderResultPageModel implements PageModel {


    public OrderResultPageModel() {
    }
}
