/*
 * Callback contract through which the view model reports DU account check results to the page.
 */
package com.component.component_mine.activity.vip.internetBillPay;

import com.component.module_base.page.PageView;

public interface InternetBillPayPageView extends PageView {

    /**
     * DU账号校验结果回调
     */
    void onCheckDUAccountObserver(int code, String mes, String duNumber, String idNumber);

}
