/*
 * Holds the latest history response; it starts as an empty NetHistoryModel and may be replaced
 * through the setter, so HistoryActivity still checks it for null.
 */
package com.component.component_mine.activity.history;

import com.component.component_mine.activity.history.model.NetHistoryModel;
import com.component.module_base.page.PageModel;

public class HistoryPageModel implements PageModel {

    //历史记录数据模型
    public NetHistoryModel netHistoryModel = new NetHistoryModel();

    public NetHistoryModel getNetHistoryModel() {
        return netHistoryModel;
    }

    public void setNetHistoryModel(NetHistoryModel netHistoryModel) {
        this.netHistoryModel = netHistoryModel;
    }
}
