/*
 * Empty page model; the bill-pay page keeps no state of its own.
 */
package com.component.component_mine.activity.vip.internetBillPay;

import com.component.module_base.page.PageModel;

public class InternetBillPayPageModel implements PageModel {

}
