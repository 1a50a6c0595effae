/*
 * Wraps the search-history DAO so that each database call runs off the main thread and reports
 * back to an OnSearchHistoryWordListener on the main thread. Queries are RxJava Flowables and
 * writes are Completables, each subscribed on a new thread and observed on the Android main
 * thread. Every listener call is null-checked, so a null listener simply drops the outcome. A
 * query that finds nothing completes without emitting, so the listener hears neither success nor
 * failure. sortRecord puts the latest-words result in newest-first order.
 */
package com.component.component_home.activity.search.db.repository;

import android.annotation.SuppressLint;
import android.content.Context;

import com.component.component_home.activity.search.db.SearchHistoryWordDataBase;
import com.component.component_home.activity.search.db.callback.OnSearchHistoryWordListener;
import com.component.component_home.activity.search.db.dao.SearchHistoryWordDao;
import com.component.component_home.activity.search.db.entity.SearchHistoryWord;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchHistoryWordRepository {

    /**
     * Taken from the database in the constructor and reused by every call on this instance.
     */
    public final SearchHistoryWordDao searchHistoryWordDao;

    public SearchHistoryWordRepository(Context context) {
        SearchHistoryWordDataBase searchHistoryWordDataBase =
                SearchHistoryWordDataBase.getInstance(context);
        searchHistoryWordDao = searchHistoryWordDataBase.getSearchHistoryWordDao();
    }

    /**
     * Fetches the rows from getLatest16HistoryWords, sorts them by saveTime in descending order
     * and passes the list to onQueryAllHistoryWordSuccess. Any exception from the DAO or the sort
     * goes to onFail instead.
     */
    @SuppressLint("CheckResult")
    public void queryLatest16HistoryWord(final OnSearchHistoryWordListener listener) {
        Flowable.create(new FlowableOnSubscribe<List<SearchHistoryWord>>() {
            @Override
            public void subscribe(FlowableEmitter<List<SearchHistoryWord>> e) throws Exception {
                List<SearchHistoryWord> allHistoryWords = searchHistoryWordDao.getLatest16HistoryWords();
                // A null or empty result completes the stream without onNext, so neither listener
                // callback fires.
                if (allHistoryWords == null) {
                    e.onComplete();
                    return;
                }

                if (allHistoryWords.size() == 0) {
                    e.onComplete();
                    return;
                }
                // Sorting runs on the worker thread, before the list is handed to the main thread.
                sortRecord(allHistoryWords);
                e.onNext(allHistoryWords);
            }
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SearchHistoryWord>>() {
                    @Override
                    public void accept(List<SearchHistoryWord> searchHistoryWords) throws Exception {
                        if (listener != null) {
                            listener.onQueryAllHistoryWordSuccess(searchHistoryWords);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onFail();
                        }
                    }
                });
    }

    /**
     * Looks up a single row by its name key and passes it to onQueryHistoryWordSuccess; an
     * exception during the lookup calls onFail.
     */
    @SuppressLint("CheckResult")
    public void queryHistoryWordByName(final String name,
                                       final OnSearchHistoryWordListener listener) {
        Flowable.create(new FlowableOnSubscribe<SearchHistoryWord>() {
            @Override
            public void subscribe(FlowableEmitter<SearchHistoryWord> e) throws Exception {
                SearchHistoryWord searchHistoryWord =
                        searchHistoryWordDao.getHistoryWordByName(name);
                // If no row has this name, the stream completes quietly and no listener method is
                // called.
                if (searchHistoryWord == null) {
                    e.onComplete();
                    return;
                }
                e.onNext(searchHistoryWord);
            }
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchHistoryWord>() {
                    @Override
                    public void accept(SearchHistoryWord searchHistoryWord) throws Exception {
                        if (listener != null) {
                            listener.onQueryHistoryWordSuccess(searchHistoryWord);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onFail();
                        }
                    }
                });
    }

    /**
     * Inserts all given words in one DAO call on a new thread. onSuccess fires on the main thread
     * after the call returns, and onFail fires if it throws. What happens when a name already
     * exists is decided by the DAO's insert.
     */
    public void insertHistoryWord(final OnSearchHistoryWordListener listener, final SearchHistoryWord... searchHistoryWords) {
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                searchHistoryWordDao.insert(searchHistoryWords);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFail();
                        }
                    }
                });
    }

    /**
     * Removes every history row with deleteAll and reports completion or failure in the same way
     * as insertHistoryWord.
     */
    public void deleteAllHistoryWord(final OnSearchHistoryWordListener listener) {
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                searchHistoryWordDao.deleteAll();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFail();
                        }
                    }
                });
    }

    /**
     * Sorts the list in place so that the largest saveTime comes first. Lists with fewer than two
     * entries are left unchanged.
     */
    public final void sortRecord(List<SearchHistoryWord> allHistoryWords) {
        if (allHistoryWords.size() < 2) {
            return;
        }
        Collections.sort(allHistoryWords, new Comparator<SearchHistoryWord>() {
            @Override
            public int compare(SearchHistoryWord o1, SearchHistoryWord
                    o2) {
                long time = o1.getSaveTime();
                long time2 = o2.getSaveTime();
                // Example: saveTimes 100 for o1 and 200 for o2 give diff 100, so the method
                // returns 1 and the older o1 is placed after o2, giving [200, 100]. Equal times
                // return 0, and Collections.sort is stable, so those words keep their DAO order.
                long diff = time2 - time;
                if (diff > 0) {
                    return 1;
                } else if (diff < 0) {
                    return -1;
                }
                return 0;
            }
        });
    }
}
