/*
 * Drives the mall search page: it builds paged search requests against the mall API, turns each
 * result template into a one-element MallData.Component, and hands the list to MallSearchPageView
 * through onSearch or onSearchMore. search must run before searchMore and changeSortBy, because it
 * stores the key, sort flag and page that they reuse. Every search also saves the keyword through
 * the history repository and, once that insert succeeds, reloads the history list for the view.
 * Hot tags are fetched separately, and only the first group's children reach the view.
 */
package com.component.component_mall.activity.search;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;
import android.volley.ext.HttpCallback;
import android.volley.ext.HttpRequest;
import android.volley.ext.ResponseExtra;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_mall.activity.search.db.callback.OnMallSearchHistoryWordListener;
import com.component.component_mall.activity.search.db.entity.MallSearchHistoryWord;
import com.component.component_mall.activity.search.db.repo.MallSearchHistoryWordRepository;
import com.component.component_mall.activity.search.model.SearchHotTagsModel;
import com.component.component_mall.model.MallData;
import com.component.component_mall.model.ext.Search;
import com.component.module_base.page.PageViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanmerel.tv.log.L;

import java.util.ArrayList;
import java.util.List;

import lanmerel.tv.cache.CacheHelper;
import lanmerel.tv.json.JSON;

public class MallSearchPageViewModel extends PageViewModel<MallSearchPageView, MallSearchPageModel> {

    public static final String TAG = "MallSearchPageViewModel";

    public MallSearchHistoryWordRepository historyWordRepository;
    public MutableLiveData<MallSearchPageModel> modelMutableLiveData = new MutableLiveData<>();
    /**
     * Keyword of the last search call, which searchMore and changeSortBy reuse.
     */
    public String key;
    /**
     * Sort flag sent as sortby: true gives popularity, false gives latest.
     */
    public boolean popOrLatest;
    /**
     * Page size written into the limit query parameter of every search request.
     */
    public final int LIMIT = 20;
    /**
     * Zero-based page of the last requested results. search resets it to 0, searchMore increments
     * it before building its URL, and the searchMore failure callback may roll it back. volatile
     * makes each write visible to whichever thread runs the callbacks.
     */
    public volatile int page = 0;

    public MallSearchPageViewModel(@NonNull Application application, @NonNull MallSearchPageView pageView, @NonNull MallSearchPageModel pageModel) {
        super(application, pageView, pageModel);
        // Every history query, insert and delete made by this view model goes through this one
        // repository.
        this.historyWordRepository = new MallSearchHistoryWordRepository(application);
    }

    @Override
    public MallSearchPageView pageView() {
        return pageView;
    }

    @Override
    public MallSearchPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<MallSearchPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    /**
     * Loads the latest 16 history words and passes them to the view.
     */
    @SuppressWarnings("unchecked")
    public void fetchHistoryKeys() {
        // Results arrive through the listener; only a successful query reaches the view, and a
        // failure sends nothing to it.
        historyWordRepository.queryLatest16HistoryWord(new OnMallSearchHistoryWordListener<MallSearchHistoryWord>() {
            @Override
            public void onQueryAllHistoryWordSuccess(List<MallSearchHistoryWord> historyWords) {
                super.onQueryAllHistoryWordSuccess(historyWords);
                pageView.onHistoryKeys(historyWords);
            }

            @Override
            public void onFail() {
                super.onFail();
            }
        });
    }

    /**
     * Deletes all history words.
     */
    public void delHistoryKeys() {
        // The view is told through onHistoryKeysDeleted only when the delete succeeds.
        historyWordRepository.deleteAllHistoryWord(new OnMallSearchHistoryWordListener<MallSearchHistoryWord>() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                pageView.onHistoryKeysDeleted();
            }

            @Override
            public void onFail() {
                super.onFail();
            }
        });
    }

    /**
     * Searches from the first page.
     *
     * @param key
     * @param popOrLatest true sorts by popularity, false by latest
     */
    public void search(String key, boolean popOrLatest) {
        // The language is read from the disk cache once per call. "en_US" selects the English text
        // fields; any other value, including a missing one, selects the zh_TW fields.
        final String lang = CacheHelper.getDisk().getAsString("LANG");
        this.key = key;
        this.popOrLatest = popOrLatest;
        // Storing the key, the sort flag and page 0 before the request lets a later searchMore ask
        // for page 1 of this same query.
        this.page = 0;

        // The keyword is saved before the request is sent, so it is kept even if the search fails.
        updateSearchHistoryWords(key);

        // This list is filled only on success; on failure the view receives it empty.
        final List<MallData.Component> components = new ArrayList<>();

        // Example: key "tea cup" with popOrLatest true gives
        // keyword=tea%20cup&limit=20&page=0&sortby=popularity. Uri.encode escapes the keyword so
        // spaces or & cannot break the query string.
        String url = String.format("https://www.mall.example/api/search?keyword=%s&limit=%d&page=%d&sortby=%s&lang=zh_TW&order=desc&category=all", Uri.encode(key), LIMIT, page, popOrLatest ? "popularity" : "latest");

        L.e(TAG, "search:" + url);

        HttpRequest.proxy().
                url(url).
                callback(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String result, ResponseExtra responseExtra) {
                        super.onSuccess(result, responseExtra);
                        // Each template becomes one component holding a single element, laid out
                        // as a mall item whose detail layout is CTM_Mall_Detail.
                        Search search = JSON.fromJson(result, Search.class);
                        for (int i = 0; i < search.getTemplates().size(); i++) {
                            Search.TemplatesBean itemBean = search.getTemplates().get(i);
                            MallData.Component component = new MallData.Component();
                            component.setLayout("CTM_Category_Mall_Item");
                            component.setElements(new ArrayList<MallData.Component.Element>());
                            MallData.Component.Element element = new MallData.Component.Element();
                            element.setItemId(itemBean.getId());
                            if (TextUtils.equals(lang, "en_US")) {
                                element.setTitle(itemBean.getSource().getCouponName().getEn());
                                element.setSummary(itemBean.getSource().getDescription().getEn());
                                element.setMerchantName(itemBean.getSource().getMerchantName().getEn());
                                element.setUsage(itemBean.getSource().getTandC().getEn());
                                element.setOriginPrice(itemBean.getSource().getOriginal().getEn());
                                element.setSalePrice(itemBean.getSource().getSale().getEn());

                            } else {
                                element.setTitle(itemBean.getSource().getCouponName().getZh_TW());
                                element.setSummary(itemBean.getSource().getDescription().getZh_TW());
                                element.setMerchantName(itemBean.getSource().getMerchantName().getZh_TW());
                                element.setUsage(itemBean.getSource().getTandC().getZh_TW());
                                element.setOriginPrice(itemBean.getSource().getOriginal().getZh_TW());
                                element.setSalePrice(itemBean.getSource().getSale().getZh_TW());
                            }
                            String imgUrl = itemBean.getSource().getImg();
                            if (!TextUtils.isEmpty(imgUrl)) {
                                if (!imgUrl.contains("https://www.mall.example")) {
                                    imgUrl = "https://www.mall.example" + imgUrl;
                                }
                                element.setContentImage(imgUrl);
                            }
                            // The numeric amount is stored in its string form.
                            element.setFee(String.valueOf(itemBean.getSource().getAmount()));
                            element.setLayout("CTM_Mall_Detail");
                            element.setFrontLink(itemBean.getFrontLink());

                            component.getElements().add(element);
                            components.add(component);
                        }

                        // popOrLatest here is this call's parameter, so the view gets the sort
                        // that produced these results even if the field has changed since.
                        pageView.onSearch(components, popOrLatest);

                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg, ResponseExtra responseExtra) {
                        super.onFail(errorCode, errorMsg, responseExtra);

                        // Every search ends in exactly one onSearch call; here the list is empty.
                        pageView.onSearch(components, popOrLatest);
                    }
                }).

                perform();
    }

    /**
     * Saves the search word and reloads the history.
     */
    public final void updateSearchHistoryWords(final String key) {
        MallSearchHistoryWord word = new MallSearchHistoryWord();
        word.setName(key);
        // The word is stamped with the current time in milliseconds.
        word.setSaveTime(System.currentTimeMillis());
        // Once the insert succeeds, the history is reloaded, so the view's list includes the word
        // just searched.
        historyWordRepository.insertHistoryWord(new OnMallSearchHistoryWordListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                fetchHistoryKeys();
            }

            @Override
            public void onFail() {
                super.onFail();
            }
        }, word);
    }

    /**
     * Changes the sort order and searches again.
     *
     * @param popOrLatest
     */
    public void changeSortBy(boolean popOrLatest) {
        // search sets this field as well. This call reruns the stored keyword from page 0, which
        // also saves the keyword to history again.
        this.popOrLatest = popOrLatest;
        search(this.key, popOrLatest);
    }

    /**
     * Loads the next page of the current search.
     */
    public void searchMore() {
        // The language is chosen the same way as in search.
        final String lang = CacheHelper.getDisk().getAsString("LANG");
        // page is incremented before the URL is built. requestedPage keeps this value so the
        // failure callback can tell whether page has moved on since.
        page++;
        final int requestedPage = page;
        final List<MallData.Component> components = new ArrayList<>();

        String url = String.format("https://www.mall.example/api/search?keyword=%s&limit=%d&page=%d&sortby=%s&lang=zh_TW&order=desc&category=all", Uri.encode(key), LIMIT, page, popOrLatest ? "popularity" : "latest");

        HttpRequest.proxy().
                url(url).
                callback(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String result, ResponseExtra responseExtra) {
                        super.onSuccess(result, responseExtra);
                        Search search = JSON.fromJson(result, Search.class);
                        for (int i = 0; i < search.getTemplates().size(); i++) {
                            Search.TemplatesBean itemBean = search.getTemplates().get(i);
                            MallData.Component component = new MallData.Component();
                            component.setLayout("CTM_Category_Mall_Item");
                            component.setElements(new ArrayList<MallData.Component.Element>());

                            MallData.Component.Element element = new MallData.Component.Element();
                            element.setItemId(itemBean.getId());
                            if (TextUtils.equals(lang, "en_US")) {
                                element.setTitle(itemBean.getSource().getCouponName().getEn());
                                element.setSummary(itemBean.getSource().getDescription().getEn());
                                element.setUsage(itemBean.getSource().getTandC().getEn());
                                element.setMerchantName(itemBean.getSource().getMerchantName().getEn());
                                element.setOriginPrice(itemBean.getSource().getOriginal().getEn());
                                element.setSalePrice(itemBean.getSource().getSale().getEn());
                            } else {
                                element.setTitle(itemBean.getSource().getCouponName().getZh_TW());
                                element.setSummary(itemBean.getSource().getDescription().getZh_TW());
                                element.setUsage(itemBean.getSource().getTandC().getZh_TW());
                                element.setMerchantName(itemBean.getSource().getMerchantName().getZh_TW());
                                element.setOriginPrice(itemBean.getSource().getOriginal().getZh_TW());
                                element.setSalePrice(itemBean.getSource().getSale().getZh_TW());
                            }

                            String imgUrl = itemBean.getSource().getImg();
                            // Only null is skipped here. A path without the host gets it prefixed,
                            // and a path that already contains the host is used as is.
                            if (imgUrl != null) {
                                element.setContentImage(imgUrl.contains("https://www.mall.example") ? imgUrl : "https://www.mall.example" + imgUrl);
                            }
                            element.setFee(String.valueOf(itemBean.getSource().getAmount()));
                            element.setLayout("CTM_Mall_Detail");
                            element.setFrontLink(itemBean.getFrontLink());

                            component.getElements().add(element);
                            components.add(component);
                        }

                        // The conversion matches search, but the results go to onSearchMore
                        // instead of onSearch.
                        pageView.onSearchMore(components, popOrLatest);

                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg, ResponseExtra responseExtra) {
                        super.onFail(errorCode, errorMsg, responseExtra);

                        // page is rolled back only if no other call has changed it. If page 2
                        // fails while page is still 2, page returns to 1 and the next searchMore
                        // asks for page 2 again. If a new search reset page to 0 meanwhile, it
                        // stays 0.
                        if (page == requestedPage) {
                            page--;
                        }
                        pageView.onSearchMore(components, popOrLatest);
                    }
                }).

                perform();
    }

    /**
     * Loads the hot search tags and passes the children of the first group to the view.
     */
    public void fetchHotWordsData() {

        HttpRequest.proxy().
                url("https://www.mall.example/api/front/searchtags").
                callback(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String result, ResponseExtra responseExtra) {
                        super.onSuccess(result, responseExtra);
                        // Gson parses the response as a JSON array of tag groups.
                        List<SearchHotTagsModel> hotTagsModel = new Gson().fromJson(result, new TypeToken<List<SearchHotTagsModel>>() {
                        }.getType());
                        // A null or empty list returns without any view callback, whereas a failed
                        // request passes null to the view.
                        if (hotTagsModel == null || hotTagsModel.size() == 0) {
                            return;
                        }
                        // Only the first group's children are passed on; any later groups are
                        // dropped.
                        pageView().onSearchHotTagsDataObserver(hotTagsModel.get(0).getChildren());
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg, ResponseExtra responseExtra) {
                        super.onFail(errorCode, errorMsg, responseExtra);
                        pageView().onSearchHotTagsDataObserver(null);
                    }
                }).

                perform();
    }

}
