/*
 * Runs each read and write of the collect table off the main thread through RxJava and reports the
 * result to an IDatabaseHandleListener. Each call subscribes on a new thread from
 * Schedulers.newThread and makes one CollectionDao call there. It then switches to the Android
 * main thread to notify the listener. The full-list query is sorted newest first by sortCollection
 * before delivery. A single shared instance, created lazily by getInstance, holds the DAO taken
 * from the CollectionDatabase singleton.
 */
package com.component.component_mine_export.db.collect;

import android.annotation.SuppressLint;
import android.content.Context;

import com.component.component_mine_export.db.IDatabaseHandleListener;
import com.lanmerel.tv.framework.MainLooper;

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

public class CollectionRepository {
    public static CollectionRepository collectionRepository;

    public final CollectionDao collectionDao;

    /**
     * Double-checked creation on the class lock. The context matters only on the first call; later
     * calls return the existing instance and ignore their argument.
     */
    public static CollectionRepository getInstance(Context mContext) {
        if (collectionRepository == null) {
            synchronized (CollectionRepository.class) {
                if (collectionRepository == null) {
                    collectionRepository = new CollectionRepository(mContext);
                }
            }
        }
        return collectionRepository;
    }

    public CollectionRepository(Context context) {
        // The DAO comes from the shared database singleton, so the repository and any other user
        // of that singleton work on the same DAO and database file.
        this.collectionDao = CollectionDatabase.getInstance(context).getCollectionDao();
    }

    /**
     * query all collect list data by Flowable
     */
    @SuppressLint("CheckResult")
    public void queryAllCollect(IDatabaseHandleListener<CollectionModel> listener) {

        Flowable.create(new FlowableOnSubscribe<List<CollectionModel>>() {
            @Override
            public void subscribe(FlowableEmitter<List<CollectionModel>> e) throws Exception {
                // Runs on the thread chosen by subscribeOn, which keeps the blocking DAO read off
                // the main thread.
                List<CollectionModel> list = collectionDao.getAllCollects();

                // A null or empty result is reported as a failure, not as an empty success. onFail
                // is handed to MainLooper.post_ and the stream completes without onNext, so
                // onQueryAllSuccess is never called with an empty list.
                if (list == null || list.size() == 0) {
                    MainLooper.post_(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onFail();
                        }
                    });
                    e.onComplete();
                    return;
                }
                e.onNext(list);
            }
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CollectionModel>>() {
                    @Override
                    public void accept(List<CollectionModel> collectionModels) throws Exception {
                        // Sorting happens in place on the main thread, on the list the DAO
                        // returned, before the listener sees it. If a collectTime cannot be
                        // parsed, RxJava routes the exception thrown inside this consumer to the
                        // error consumer, so the listener receives onFail instead.
                        sortCollection(collectionModels);
                        if (listener != null) listener.onQueryAllSuccess(collectionModels);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Also reached when the DAO call throws on the worker thread.
                        if (listener != null) listener.onFail();
                    }
                });
    }

    /**
     * query collect data by Flowable
     */
    @SuppressLint("CheckResult")
    public void queryCollectById(String collectId, IDatabaseHandleListener<CollectionModel> listener) {

        Flowable.create(new FlowableOnSubscribe<CollectionModel>() {
            @Override
            public void subscribe(FlowableEmitter<CollectionModel> e) throws Exception {
                CollectionModel collectionModel = collectionDao.getCollectById(collectId);

                // A missing row counts as a failure, so onQuerySuccess only ever receives a
                // non-null model.
                if (collectionModel == null) {
                    MainLooper.post_(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onFail();
                        }
                    });
                    e.onComplete();
                    return;
                }
                e.onNext(collectionModel);
            }
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CollectionModel>() {
                    @Override
                    public void accept(CollectionModel collectionModel) throws Exception {
                        if (listener != null) listener.onQuerySuccess(collectionModel);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) listener.onFail();
                    }
                });
    }

    /**
     * saveCollectionData
     */
    public void insertCollect(CollectionModel collectionModel, IDatabaseHandleListener<CollectionModel> listener) {
        // fromAction runs the insert once per subscription. The observer receives onComplete only
        // if insert returned without throwing; otherwise it receives onError.
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                collectionDao.insert(collectionModel);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    // The Disposable is not kept, so a write that has started cannot be cancelled
                    // from this class.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        if (listener != null) listener.onSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) listener.onFail();
                    }
                });
    }

    /**
     * deleteOneCollect
     */
    public void deleteCollect(CollectionModel collectionModel, IDatabaseHandleListener<CollectionModel> listener) {
        // Follows the same thread switch and callbacks as insertCollect, with the DAO delete call
        // in place of insert.
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                collectionDao.delete(collectionModel);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        if (listener != null) listener.onSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) listener.onFail();
                    }
                });
    }

    /**
     * deleteAllCollect
     */
    public void deleteAllCollect(IDatabaseHandleListener<CollectionModel> listener) {
        // Removes rows through the DAO's deleteAll. onSuccess means only that the call returned
        // without throwing.
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                collectionDao.deleteAll();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        if (listener != null) listener.onSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) listener.onFail();
                    }
                });
    }

    // sorts by collect time, newest first
    public final void sortCollection(List<CollectionModel> collectionModels) {
        // A null list is accepted and ignored, and lists with zero or one element are left as they
        // are.
        if (collectionModels != null && collectionModels.size() >= 2) {
            Collections.sort(collectionModels, new Comparator<CollectionModel>() {
                @Override
                public int compare(CollectionModel lhs, CollectionModel rhs) {
                    long times1 = Long.parseLong(lhs.getCollectTime());
                    long times2 = Long.parseLong(rhs.getCollectTime());
                    // Example: an lhs time of 100 and an rhs time of 200 give a diff of 100, so
                    // compare returns 1 and lhs sorts after rhs, putting the larger time first.
                    // Equal times return 0, and because Collections.sort is stable, equal entries
                    // keep their DAO order.
                    long diff = times2 - times1;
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
}
