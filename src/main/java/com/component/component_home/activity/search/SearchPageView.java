/*
 * Callbacks the view model invokes after a hot-word, result or history load, or a history insert
 * or clear, succeeds.
 */
package com.component.component_home.activity.search;

import com.component.module_base.page.PageView;

public interface SearchPageView extends PageView {

    void onHotWordsDataObserver();

    void onSearchResultDataObserver();

    void onQueryLatest16HistoryWordDataObserver();
    void onDeleteAllHistoryWordObserver();
    void onInsertHistoryWordObserver();
}
