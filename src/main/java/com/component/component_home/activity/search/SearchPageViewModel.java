/*
 * Runs the search screen's network and database work: hot words and search results come over HTTP,
 * and history words come through SearchHistoryWordRepository. Each successful load stores its data
 * in the shared SearchPageModel, posts that model to modelMutableLiveData, then calls the matching
 * SearchPageView method directly. Failed loads post null and call nothing on the view. History
 * inserts and deletes leave the model alone and only notify the view, which then refetches or
 * clears its chips.
 */
package com.component.component_home.activity.search;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_home.HomeConstant;
import com.component.component_home.activity.search.db.callback.OnSearchHistoryWordListener;
import com.component.component_home.activity.search.db.entity.SearchHistoryWord;
import com.component.component_home.activity.search.db.repository.SearchHistoryWordRepository;
import com.component.component_home.activity.search.model.SearchHotWordsModel;
import com.component.component_home.activity.search.model.SearchResultModel;
import com.component.module_base.page.PageViewModel;

import java.util.List;

public class SearchPageViewModel extends PageViewModel<SearchPageView, SearchPageModel> {

    /**
     * Set to the page model after each successful load and to null after a failed one.
     */
    public MutableLiveData<SearchPageModel> modelMutableLiveData;

    public SearchHistoryWordRepository historyWordRepository;

    public SearchPageViewModel(@NonNull Application application, @NonNull SearchPageView pageView, @NonNull SearchPageModel pageModel) {
        super(application, pageView, pageModel);
        this.modelMutableLiveData = new MutableLiveData<>();

        historyWordRepository = new SearchHistoryWordRepository(application);
    }

    @Override
    public SearchPageView pageView() {
        return pageView;
    }

    @Override
    public SearchPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<SearchPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    public void fetchHotWordsData() {
        HttpRequestManager.getInstance().httpGetRequest(HomeConstant.HOME_SEARCH_HOT_WORDS_URL, SearchHotWordsModel.class, new HttpRequestManager.OnHttpRequestListener<SearchHotWordsModel>() {
            @Override
            public void onRequestSuccess(SearchHotWordsModel obj) {
                pageModel().setSearchHotWordsModel(obj);
                // LiveData.setValue throws when called off the main thread, so this relies on the
                // HTTP listener calling back on the main thread; the same holds for every other
                // setValue here.
                modelMutableLiveData.setValue(pageModel());
                pageView().onHotWordsDataObserver();
            }

            @Override
            public void onRequestFail(int code, String msg) {
                modelMutableLiveData.setValue(null);
            }
        });
    }

    public void fetchLatest16HistoryWordsData() {

        historyWordRepository.queryLatest16HistoryWord(new OnSearchHistoryWordListener() {
            @Override
            public void onQueryAllHistoryWordSuccess(List<SearchHistoryWord> words) {
                super.onQueryAllHistoryWordSuccess(words);
                // The fetched words replace the model's history list in place before the view
                // redraws from it.
                pageModel().setSearchHistoryWordList(words);
                modelMutableLiveData.setValue(pageModel());
                pageView().onQueryLatest16HistoryWordDataObserver();
            }

            @Override
            public void onFail() {
                super.onFail();
                modelMutableLiveData.setValue(null);
            }
        });

    }

    /**
     * A null argument is ignored. The hot-word fields are copied into a new history entity stamped
     * with the current time. After a successful insert the view refetches history, and a failed
     * insert is dropped without notice.
     */
    public void updateLocalHistoryWords(SearchHotWordsModel.DataBean.HotwordsBean specialHotWords) {

        if (specialHotWords == null)
            return;

        SearchHistoryWord wordBean = new SearchHistoryWord();
        wordBean.setId(specialHotWords.getId());
        wordBean.setIsSpecial(specialHotWords.getIsSpecial());
        wordBean.setJsonUrl(specialHotWords.getJsonUrl());
        wordBean.setJumpType(specialHotWords.getJumpType());
        wordBean.setName(specialHotWords.getName());
        wordBean.setSearchVolume(specialHotWords.getSearchVolume());
        wordBean.setSpecialUrl(specialHotWords.getSpecialUrl());
        wordBean.setSaveTime(System.currentTimeMillis());

       historyWordRepository.insertHistoryWord(new OnSearchHistoryWordListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                pageView().onInsertHistoryWordObserver();
            }

            @Override
            public void onFail() {
                super.onFail();
            }
        }, wordBean);
    }

    public void deleteAllHistoryWordsData() {
        historyWordRepository.deleteAllHistoryWord(new OnSearchHistoryWordListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                // The view only clears its chips; the model's history list keeps the old words
                // until the next fetch replaces them.
                pageView().onDeleteAllHistoryWordObserver();
            }

            @Override
            public void onFail() {
                super.onFail();
            }
        });
    }

    /**
     * Expects a fully built and encoded URL, as toSearch supplies. A successful response replaces
     * the previous result in the model before the view is told.
     */
    public void fetchSearchResultData(String url) {

         /*
          请求网络获取搜索结果
         */
        HttpRequestManager.getInstance().httpGetRequest(url, SearchResultModel.class, new HttpRequestManager.OnHttpRequestListener<SearchResultModel>() {
            @Override
            public void onRequestSuccess(SearchResultModel obj) {
                pageModel().setSearchResultModel(obj);
                modelMutableLiveData.setValue(pageModel());
                pageView().onSearchResultDataObserver();
            }

            @Override
            public void onRequestFail(int code, String msg) {
                modelMutableLiveData.setValue(null);
            }
        });

    }

}
