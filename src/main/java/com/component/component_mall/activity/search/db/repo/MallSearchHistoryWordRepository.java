/*
 * Wraps the Room DAO for search history so that each read and write runs off the main thread, and
 * its outcome comes back on the main thread through an OnMallSearchHistoryWordListener. Each
 * public method builds its own one-shot RxJava chain: the work runs on Schedulers.newThread(), the
 * result is delivered through AndroidSchedulers.mainThread(), and the listener is null-checked
 * before any callback. A query that finds nothing completes without calling the listener at all,
 * so the caller hears neither success nor failure. The latest-words query is reordered
 * newest-first by sortRecord before it is handed over.
 */
package com.component.component_mall.activity.search.db.repo;

import android.annotation.SuppressLint;
import android.content.Context;

import com.component.component_mall.activity.search.db.MallSearchHistoryWordDataBase;
import com.component.component_mall.activity.search.db.callback.OnMallSearchHistoryWordListener;
import com.component.component_mall.activity.search.db.dao.MallSearchHistoryWordDao;
import com.component.component_mall.activity.search.db.entity.MallSearchHistoryWord;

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

/**
 * Description: 中转仓库
 */
public class MallSearchHistoryWordRepository {

    /**
     * The only state the repository holds. It is looked up once per instance and shared by all the
     * chains below.
     */
    public final MallSearchHistoryWordDao mallSearchHistoryWordDao;

    /**
     * The DAO comes from MallSearchHistoryWordDataBase.getInstance with the given context. No
     * database work happens here, only in the chains.
     */
    public MallSearchHistoryWordRepository(Context context) {
        mallSearchHistoryWordDao = MallSearchHistoryWordDataBase.getInstance(context).getSearchHistoryWordDao();
    }

    /**
     * 按时间查询最近历史记录
     * @param listener 搜索回调
     */
    @SuppressLint("CheckResult")
    public void queryLatest16HistoryWord(final OnMallSearchHistoryWordListener listener) {
        // The Flowable emits at most one list and then completes. LATEST backpressure matters
        // little with a single item.
        Flowable.create(new FlowableOnSubscribe<List<MallSearchHistoryWord>>() {
            @Override
            public void subscribe(FlowableEmitter<List<MallSearchHistoryWord>> emitter) throws Exception {
                // This DAO call runs on the newThread worker, not the caller's thread, because
                // subscribeOn moves the whole subscribe body there.
                List<MallSearchHistoryWord> searchHistoryWords = mallSearchHistoryWordDao.getLatest16HistoryWords();
                // A null or empty result only completes the stream. The success consumer never
                // runs, and neither does onFail, so the listener gets no callback for an empty
                // history.
                if (searchHistoryWords == null || searchHistoryWords.size() == 0) {
                    emitter.onComplete();
                } else {
                    // Sorted in place before emission, descending by saveTime. For example,
                    // saveTimes 100, 300, 200 become 300, 200, 100.
                    sortRecord(searchHistoryWords);
                    emitter.onNext(searchHistoryWords);
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MallSearchHistoryWord>>() {
                    @Override
                    public void accept(List<MallSearchHistoryWord> query) throws Exception {
                        if (listener != null) {
                            listener.onQueryAllHistoryWordSuccess(query);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Any exception thrown by the DAO inside subscribe arrives here, already
                    // switched to the main thread, and is reported only as onFail without the
                    // throwable.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onFail();
                        }
                    }
                });
    }

    /**
     * 按name查询历史记录
     * @param name 搜索的名字
     * @param listener 搜索回调
     */
    @SuppressLint("CheckResult")
    public void queryHistoryWordByName(final String name, final OnMallSearchHistoryWordListener listener) {
        // Same one-shot pattern as the latest-words query, but for the single row whose primary
        // key equals name.
        Flowable.create(new FlowableOnSubscribe<MallSearchHistoryWord>() {
            @Override
            public void subscribe(FlowableEmitter<MallSearchHistoryWord> emitter) throws Exception {
                MallSearchHistoryWord mallPlayRecord = mallSearchHistoryWordDao.getHistoryWordByName(name);
                // No row for that name means completion only, so onQueryHistoryWordSuccess is not
                // called and the listener cannot tell "absent" from "still running".
                if (mallPlayRecord == null) {
                    emitter.onComplete();
                } else {
                    emitter.onNext(mallPlayRecord);
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MallSearchHistoryWord>() {
                    @Override
                    public void accept(MallSearchHistoryWord query) throws Exception {
                        if (listener != null) {
                            listener.onQueryHistoryWordSuccess(query);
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
     * 插入或更新历史数据
     * @param listener 数据回调
     * @param searchHistoryWords 历史数据
     */
    public void insertHistoryWord(final OnMallSearchHistoryWordListener listener, final MallSearchHistoryWord...searchHistoryWords) {
        // Completable.fromAction runs the insert once on a new thread. Completion or an exception
        // is then routed to onSuccess or onFail on the main thread.
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                // The varargs array is passed straight to the DAO. A call with no words passes an
                // empty array.
                mallSearchHistoryWordDao.insert(searchHistoryWords);
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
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
                        // Any exception from the DAO insert ends up here as a bare onFail.
                        if (listener != null) {
                            listener.onFail();
                        }
                    }
                });
    }

    /**
     * 删除MallHistoryWord表
     * @param listener 数据回调
     */
    public void deleteAllHistoryWord(final OnMallSearchHistoryWordListener listener) {
        // Same Completable pattern as the insert, with deleteAll as the action. Success is
        // reported through the same onSuccess callback, so a listener shared by both calls cannot
        // tell which operation finished.
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                mallSearchHistoryWordDao.deleteAll();
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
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
     * 记录排序（按保存时间从新到旧）
     * @param playRecordList 原始数据
     */
    public final void sortRecord(List<MallSearchHistoryWord> playRecordList) {
        // Lists of zero or one element are already ordered. The list itself must be non-null,
        // since size() is called on it.
        if (playRecordList.size() < 2) {
            return;
        }
        Collections.sort(playRecordList, new Comparator<MallSearchHistoryWord>() {
            @Override
            public int compare(MallSearchHistoryWord o1, MallSearchHistoryWord o2) {
                // A positive delta means o2 is newer, so returning 1 places o1 after o2, which
                // sorts newest first. For example, o1 at 100 and o2 at 300 give a delta of 200, so
                // o2 comes first. Returning only the sign avoids narrowing the long delta to int.
                // Collections.sort is stable, so rows with equal saveTime keep the DAO's order.
                long delta = o2.getSaveTime() - o1.getSaveTime();
                if (delta > 0) {
                    return 1;
                } else if (delta < 0) {
                    return -1;
                }
                return 0;
            }
        });
    }
}
