/*
 * Callback through which IHomeService.fetchServerTime delivers the fetched time as a long.
 */
package com.component.component_home_export.listener;

public interface OnFetchServerTimeListener {

    void onFetchServerTime(long timeMillis);
}
