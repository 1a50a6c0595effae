/*
 * Callback with empty default bodies, so callers override only the outcomes they need: plain
 * success or failure, a single history word lookup, or the list of history words.
 */
package com.component.component_home.activity.search.db.callback;

import com.component.component_home.activity.search.db.entity.SearchHistoryWord;

import java.util.List;

public class OnSearchHistoryWordListener {
    public void onSuccess() {
    }

    public void onFail() {
    }

    public void onQueryHistoryWordSuccess(SearchHistoryWord word) {
    }

    public void onQueryAllHistoryWordSuccess(List<SearchHistoryWord> wordList) {
    }
}
