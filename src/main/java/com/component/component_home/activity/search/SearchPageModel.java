/*
 * Holds the search screen's latest hot words, search result and history list. SearchPageViewModel
 * writes these fields and SearchActivity reads them through pageModel(). Every field starts
 * non-null, so a read made before any response sees an empty object rather than null.
 */
package com.component.component_home.activity.search;

import com.component.component_home.activity.search.db.entity.SearchHistoryWord;
import com.component.component_home.activity.search.model.SearchHotWordsModel;
import com.component.component_home.activity.search.model.SearchResultModel;
import com.component.module_base.page.PageModel;

import java.util.ArrayList;
import java.util.List;

public class SearchPageModel implements PageModel {

    public SearchHotWordsModel searchHotWordsModel;

    public SearchResultModel searchResultModel;

    public List<SearchHistoryWord> searchHistoryWordList;

    public SearchHistoryWord searchHistoryWord;

    public SearchPageModel() {
        this.searchHotWordsModel = new SearchHotWordsModel();
        this.searchResultModel = new SearchResultModel();
        this.searchHistoryWordList = new ArrayList<>();
        this.searchHistoryWord = new SearchHistoryWord();
    }

    public SearchHotWordsModel getSearchHotWordsModel() {
        return searchHotWordsModel;
    }

    /**
     * Replaces the reference with the response as is; the activity null-checks it along with its
     * data before use.
     */
    public void setSearchHotWordsModel(SearchHotWordsModel searchHotWordsModel) {
        this.searchHotWordsModel = searchHotWordsModel;
    }

    public SearchResultModel getSearchResultModel() {
        return searchResultModel;
    }

    public void setSearchResultModel(SearchResultModel searchResultModel) {
        this.searchResultModel = searchResultModel;
    }

    public List<SearchHistoryWord> getSearchHistoryWordList() {
        return searchHistoryWordList;
    }

    /**
     * Copies into the existing list instead of replacing it, so a reference obtained from
     * getSearchHistoryWordList sees the new words. A null argument makes addAll throw.
     */
    public void setSearchHistoryWordList(List<SearchHistoryWord> searchHistoryWords) {
        this.searchHistoryWordList.clear();
        this.searchHistoryWordList.addAll(searchHistoryWords);
    }

    public SearchHistoryWord getSearchHistoryWord() {
        return searchHistoryWord;
    }

    public void setSearchHistoryWord(SearchHistoryWord searchHistoryWord) {
        this.searchHistoryWord = searchHistoryWord;
    }
}
