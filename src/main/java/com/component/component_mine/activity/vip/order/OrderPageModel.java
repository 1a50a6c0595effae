/*
 * Empty page model that OrderActivity passes to its view model.
 */
package com.component.component_mine.activity.vip.order;

import com.component.module_base.page.PageModel;

public class OrderPageModel implements PageModel {


    public OrderPageModel() {
    }
}
