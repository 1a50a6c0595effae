/*
 * Callbacks the view model calls when a request ends: the order result is read from the page
 * model, the ticket info arrives as an argument.
 */
package com.component.component_mine.activity.orderRecord;

import com.component.component_mine.activity.orderRecord.model.HmvodUserInfoModel;
import com.component.module_base.page.PageView;

public interface OrderRecordPageView extends PageView {

    /**
     * 获取biz的订单记录数据
     */
    void onFetchOrderRecordDataObserver();

    /**
     * 获取互动点播数量
     */
    void onFetchHmvodTicketCountDataObserver(HmvodUserInfoModel model);
}
