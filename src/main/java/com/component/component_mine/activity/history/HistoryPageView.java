/*
 * Callbacks HistoryActivity implements for a fetched history page, a deleted row and a reset of
 * selection state.
 */
package com.component.component_mine.activity.history;

import com.component.module_base.page.PageView;

public interface HistoryPageView extends PageView {

    void onFetchHistoryDataObserver();

    void onDeleteHistoryObserver(int position);

    void onResetSelectStatusObserver();

}
