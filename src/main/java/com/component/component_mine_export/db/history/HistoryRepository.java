/*
 * Runs history-table reads and writes off the main thread and reports each outcome to an
 * IDatabaseHandleListener on the main thread. One shared instance holds the DAO taken from
 * HistoryDatabase. Each public operation wraps a single DAO call in an RxJava source that is
 * subscribed on a fresh thread and observed on the Android main thread. Results go to
 * onQueryAllSuccess, onQuerySuccess or onSuccess, while empty results and errors go to onFail, and
 * queryAllHistory sorts its list with sortHistory before handing it over.
 */
package com.component.component_mine_export.db.history;

import android.annotation.SuppressLint;
import android.content.Context;

import com.component.component_mine_export.db.IDatabaseHandleListener;
import com.lanmerel.tv.framework.MainLooper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HistoryRepository {

    /**
     * Fetched once in the constructor; every operation in this class goes through it.
     */
    public final HistoryDao historyDao;
    /**
     * Set lazily by getInstance; public and mutable, so other code can also read or replace it.
     */
    public static HistoryRepository historyRepository;

    /**
     * The first caller's Context is the one passed on to HistoryDatabase; later calls ignore their
     * argument and return the same instance.
     */
    public static HistoryRepository getInstance(Context context) {
        if (historyRepository == null) {
            synchronized (HistoryRepository.class) {
                if (historyRepository == null) {
                    historyRepository = new HistoryRepository(context);
                }
            }
        }
        return historyRepository;
    }

    public HistoryRepository(Context context) {
        historyDao = HistoryDatabase.getInstance(context).getHistoryDao();
    }

    /**
     * The Disposable from subscribe is not kept, hence the lint suppression, so the caller has no
     * handle to cancel the query.
     */
    @SuppressLint("CheckResult")
    public void queryAllHistory(final IDatabaseHandleListener<HistoryModel> listener) {
        // The lambda runs on a new thread; an exception thrown from getAllHistories is delivered
        // as onError and reaches listener.onFail on the main thread.
        Flowable.create((FlowableOnSubscribe<List<HistoryModel>>) e -> {
            List<HistoryModel> allHistories = historyDao.getAllHistories();
            // An empty or null result counts as failure: onFail is posted through MainLooper.post_
            // and the stream completes without a value, so onQueryAllSuccess is never called with
            // an empty list.
            if (allHistories == null || allHistories.size() == 0) {
                MainLooper.post_(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFail();
                        }
                    }
                });
                e.onComplete();
                return;
            }
            e.onNext(allHistories);
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(historyModels -> {
                    // Sorting runs on the main thread and reorders the DAO's list in place before
                    // it is handed over; if a historyTime fails to parse, the exception goes to
                    // the error consumer below and the listener gets onFail instead.
                    sortHistory(historyModels);
                    if (listener != null) {
                        listener.onQueryAllSuccess(historyModels);
                    }
                }, throwable -> {
                    if (listener != null) {
                        listener.onFail();
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void queryHistoryById(final String historyId, final IDatabaseHandleListener<HistoryModel> listener) {
        Flowable.create((FlowableOnSubscribe<HistoryModel>) e -> {
            HistoryModel historyModel = historyDao.getHistoryById(historyId);
            // A missing id is reported like an error: onFail is posted and the stream completes
            // without emitting.
            if (historyModel == null) {
                MainLooper.post_(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFail();
                        }
                    }
                });

                e.onComplete();
                return;
            }
            e.onNext(historyModel);
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(historyModel -> {
                    if (listener != null) {
                        listener.onQuerySuccess(historyModel);
                    }
                }, throwable -> {
                    if (listener != null) {
                        listener.onFail();
                    }
                });
    }

    public void insertHistory(HistoryModel historyModels, IDatabaseHandleListener<HistoryModel> listener) {
        // fromAction runs the DAO call on subscription; the new thread keeps disk work off the
        // caller, and observeOn moves onComplete or onError to the main thread.
        Completable.fromAction(() -> historyDao.insert(historyModels))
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

    public void deleteHistory(HistoryModel historyModels, IDatabaseHandleListener<HistoryModel> listener) {
        // Same flow as insertHistory; the DAO's result is not inspected, so onSuccess follows any
        // delete that does not throw.
        Completable.fromAction(() -> historyDao.delete(historyModels))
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

    public void deleteAllHistory(IDatabaseHandleListener<HistoryModel> listener) {
        // Passes the DAO method by reference; success and failure are reported as in
        // insertHistory.
        Completable.fromAction(historyDao::deleteAll)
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

    // Sorts newest first by the numeric history time.
    public final void sortHistory(List<HistoryModel> historyModels) {
        // Null, empty and single-element lists are already in order and are returned untouched.
        if (historyModels == null || historyModels.size() < 2) {
            return;
        }
        Collections.sort(historyModels, new Comparator<HistoryModel>() {
            @Override
            public int compare(HistoryModel o1, HistoryModel o2) {
                // Both times are parsed on every comparison; Long.parseLong throws
                // NumberFormatException on null or non-numeric text.
                long first = Long.parseLong(o1.getHistoryTime());
                long last = Long.parseLong(o2.getHistoryTime());
                // Returning 1 when the second time is larger puts later times first. For "100" and
                // "250", diff is 150, so 250 sorts ahead of 100. Equal times return 0, and since
                // Collections.sort is stable they keep their input order.
                long diff = last - first;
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
