/*
 * Base callback for database work whose methods all do nothing, so subclasses override only the
 * outcomes they handle.
 */
package com.component.component_mine_export.db;

import java.util.List;

/**
 * Description: 处理最终的数据
 */
public class IDatabaseHandleListener<T> {

    public void onSuccess() {
    }

    public void onFail() {

    }

    public void onQuerySuccess(T data) {

    }

    public void onQueryAllSuccess(List<T> dataList) {
    }
}
