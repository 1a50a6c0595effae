/*
 * Holds the latest order query result: the view model stores the response, or null on failure, and
 * the activity reads it.
 */
package com.component.component_mine.activity.orderRecord;

import com.component.component_mine.activity.orderRecord.model.OrderRecordModel;
import com.component.module_base.page.PageModel;

public class OrderRecordPageModel implements PageModel {

    /**
     * Starts as an empty model, not null; null appears only after a failed request.
     */
    public OrderRecordModel orderRecordModel = new OrderRecordModel();

    public OrderRecordModel getOrderRecordModel() {
        return orderRecordModel;
    }

    public void setOrderRecordModel(OrderRecordModel orderRecordModel) {
        this.orderRecordModel = orderRecordModel;
    }
}
